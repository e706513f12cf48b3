package app.codec;

public final class ItemSource extends IndexedIterator {
    public final int kind;

    public final ItemHolder source;

    public ItemSource (ItemHolder source, int kind){
        super (source);
        this.kind = kind;
        this.source = source;
    }

    // kind 0 reads the first item array, 1 wraps the index in a reference, anything else reads the second array.
    @Override
    public final Object elementAt(int index) {
        switch (kind) {
            case 1:
                // The index is not checked here; it is stored in the reference as given.
                return new ItemRef(source, index);
            case 0: {
                Object[] itemHolderItems = source.firstItems();
                // An index outside the array throws ArrayIndexOutOfBoundsException.
                return itemHolderItems[index];
            }
            default: {
                Object[] itemHolderItems = source.secondItems();
                return itemHolderItems[index];
            }
        }
    }
}
