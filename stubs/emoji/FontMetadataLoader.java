// Stand-in for the emoji library's font metadata loader (outside code).
package emoji;

import android.content.Context;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public support.MetadataLoaderCallback callback;
    public fontprovider.FontProviderHelper fontProviderHelper;
    public Context context;

    /** Asks the font provider for the font. */
    public fonts.FontResult retrieveFontInfo() {
        throw new UnsupportedOperationException("gap");
    }

    /** Releases what the load held (callback, executor). */
    public void cleanUp() {
        throw new UnsupportedOperationException("gap");
    }
}
