// Stand-in for the core library's font file mapper (outside code).
package support;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class BufferMapper {
    /** Maps the file behind the uri read-only; null when it cannot be opened as a file. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (!(stream instanceof FileInputStream)) {
                return null;
            }
            FileChannel channel = ((FileInputStream) stream).getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
