// Stand-in for the media library's log helper (outside code).
package n2;

public class a_2 {
    public static void s(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
