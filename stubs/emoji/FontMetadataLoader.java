// Stand-in for the emoji library's font metadata loader (outside code): it asks a font provider (a ContentProvider) for the font.
package emoji;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public support.MetadataLoaderCallback callback;
    public fontprovider.FontProviderHelper fontProviderHelper;
    public Context context;
    /** The font request: the provider's authority and the query sent to it. */
    public String authority;
    public String query;

    /** Asks the font provider for the font: its result code and file. No row is result 1 (font not found). */
    public fonts.FontResult retrieveFontInfo() {
        Uri base = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).build();
        String[] columns = {FontsContract.Columns.RESULT_CODE, FontsContract.Columns.FILE_ID};
        try (Cursor cursor = context.getContentResolver().query(base, columns, "query = ?", new String[] {query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return new fonts.FontResult(1, null);
            }
            Uri file = ContentUris.withAppendedId(base.buildUpon().appendPath("file").build(), cursor.getLong(1));
            return new fonts.FontResult(cursor.getInt(0), file);
        }
    }

    /** Releases what the load held: the callback. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
