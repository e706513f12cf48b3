/*
 * Presents a slice of a parent ImmutableSeq without copying, sharing the parent's backing array
 * and shifting every index by offset. For example, with offset 3 and length 4, get(2) reads
 * parent.get(5).
 */
package app.codec;

import f7.j9_2;

public final class SubListView extends ImmutableSeq {
    public final transient int offset;
    public final transient int length;
    public final ImmutableSeq parent;

    public SubListView(ImmutableSeq parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int internalArrayEnd() {
        // With parent start 10, offset 3 and length 4, the slice spans array positions 13 up to
        // 17.
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final ImmutableSeq subList(int fromIndex, int toIndex) {
        j9_2.b(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // The range is requested from the parent, shifted by offset. For example, subList(1, 2)
        // with offset 3 becomes parent.subList(4, 5).
        return this.parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        j9_2.a(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
