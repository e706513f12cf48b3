// Stand-in for the core library's typeface builder (outside code).
package support;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceBuilder {
    public Typeface createFromFontInfo(Context context, fonts.FontResult[] fonts, int style) {
        throw new UnsupportedOperationException("gap");
    }
}
