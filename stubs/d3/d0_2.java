// Stand-in for media3's RTSP authentication user info (outside code).
package d3;

public class d0_2 {
    public final String a;
    public final String b;

    public d0_2(String username, String password) {
        this.a = username;
        this.b = password;
    }
}
