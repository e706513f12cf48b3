/*
 * Maps an image or pixel format constant to its constant's name for log messages. Any value not
 * listed becomes UNKNOWN with the number in parentheses.
 */
package app.session;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;

/**
 * Display names of stream image formats for logs.
 */
public final class StreamFormat {
    private StreamFormat() {
    }

    public static String describe(int format) {
        switch (format) {
            case ImageFormat.JPEG:
                return "JPEG";
            case ImageFormat.YUV_420_888:
                return "YUV_420_888";
            case ImageFormat.PRIVATE:
                return "PRIVATE";
            case ImageFormat.RAW_SENSOR:
                return "RAW_SENSOR";
            case ImageFormat.JPEG_R:
                return "JPEG_R";
            case PixelFormat.RGBA_8888:
                return "RGBA_8888";
            default:
                // Unlisted values keep their number, so logs still show what was passed.
                return "UNKNOWN(" + format + ")";
        }
    }
}
