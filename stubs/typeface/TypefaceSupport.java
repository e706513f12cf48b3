// Stand-in for the core library's typeface compat holder (outside code).
package typeface;

public class TypefaceSupport {
    public static support.TypefaceBuilder builder = new support.TypefaceBuilder();
}
