// Stand-in for the file_picker plugin's delegate (outside code): the save request and its pending Flutter result.
package r9;

import android.content.Context;

public class c_2 {
    /** The context (the activity) the picker works in. */
    public final Context X;
    /** The bytes to write into the saved document, or null. */
    public byte[] m0;
    /** Further inputs of the save request, handed on to r9.i.h. */
    public Object n0;
    public Object o0;
    /** The Flutter result that waits for this request, or null. */
    public pa.q_2 pendingResult;

    public c_2(Context context) {
        this.X = context;
    }

    /** Replies to the pending result with a value and clears it. */
    public void finishWithSuccess(Object value) {
        pa.q_2 result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.a(value);
        }
    }

    /** Replies to the pending result with an error and clears it. */
    public void finishWithError(String code, String message) {
        pa.q_2 result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.c(code, message, null);
        }
    }
}
