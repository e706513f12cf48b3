// Stand-in for media3's RTSP message utilities (outside code).
package d3;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class f0_2 {
    /** Request line: method, URI, version. */
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    /** Status line: status code, reason. */
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** Line separator of RTSP messages. */
    public static final String h = "\r\n";

    private static final String[] METHOD_NAMES = {
        null, "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };

    private f0_2() {
    }

    /** The method code of a method name. */
    public static int a(String method) {
        for (int code = 1; code < METHOD_NAMES.length; code++) {
            if (METHOD_NAMES[code].equals(method)) {
                return code;
            }
        }
        throw new IllegalArgumentException();
    }

    /** The method codes listed in a Public header; empty for null. */
    public static List<Integer> b(String publicHeader) {
        final List<Integer> methods = new ArrayList<>();
        if (publicHeader == null) {
            return methods;
        }
        for (String method : publicHeader.split(",\\s?")) {
            methods.add(a(method));
        }
        return methods;
    }

    /** Parses a Session header. */
    public static e0_2 c(String session) throws k2.i0_2 {
        // "id[;timeout=seconds]"; the timeout defaults to 60 seconds.
        final Matcher matcher = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?").matcher(session);
        if (!matcher.matches()) {
            throw k2.i0_2.b("Invalid Session header: " + session, null);
        }
        final e0_2 info = new e0_2();
        info.Y = matcher.group(1);
        info.X = matcher.group(2) == null ? 60000L : Long.parseLong(matcher.group(2)) * 1000L;
        return info;
    }

    /** The user info of a URI, or null when it has none. */
    public static d0_2 d(Uri uri) {
        final String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        final int colon = userInfo.indexOf(':');
        return new d0_2(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    /** Parses a WWW-Authenticate challenge. */
    public static o_2.AuthInfo e(String challenge) throws k2.i0_2 {
        // "Basic realm=..." or "Digest realm=..., nonce=..."; a realm is required.
        final Matcher matcher = Pattern.compile("(Basic|Digest) (.*realm=\"[^\"]*\".*)").matcher(challenge.trim());
        if (!matcher.matches()) {
            throw k2.i0_2.b("Invalid WWW-Authenticate header: " + challenge, null);
        }
        final o_2.AuthInfo info = new o_2.AuthInfo();
        info.X = matcher.group(1).equals("Digest") ? 2 : 1;
        return info;
    }

    /** The name of a method code. */
    public static String g(int method) {
        if (method < 1 || method >= METHOD_NAMES.length) {
            throw new IllegalStateException();
        }
        return METHOD_NAMES[method];
    }
}
