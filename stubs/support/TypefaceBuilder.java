// Stand-in for the core library's typeface builder (outside code): it builds the typeface from the first font the provider returned OK.
package support;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TypefaceBuilder {
    /** The typeface of the first font with result 0, in the given style; null when none can be read. */
    public Typeface createFromFontInfo(Context context, fonts.FontResult[] fonts, int style) {
        for (fonts.FontResult font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            File copy = null;
            try (InputStream in = context.getContentResolver().openInputStream(font.uri)) {
                copy = File.createTempFile("font", ".ttf", context.getCacheDir());
                try (FileOutputStream out = new FileOutputStream(copy)) {
                    in.transferTo(out);
                }
                return Typeface.create(Typeface.createFromFile(copy), style);
            } catch (IOException e) {
                return null;
            } finally {
                if (copy != null) {
                    copy.delete();
                }
            }
        }
        return null;
    }
}
