// Stand-in for an R8-outlined three-part string concatenation (outside code).
package r;

public final class a_2 {
    private a_2() {}

    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
