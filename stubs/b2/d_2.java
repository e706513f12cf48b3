// Stand-in for emoji2's default glyph checker (outside code).
package b2;

import android.graphics.Paint;
import android.text.TextPaint;

public class d_2 {
    /** Thread-local builder reused for the text whose glyph is checked. */
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();

    /** The paint that answers hasGlyph. */
    public final Paint a;

    public d_2() {
        this.a = new TextPaint();
    }
}
