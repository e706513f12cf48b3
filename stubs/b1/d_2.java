// Stand-in for the Flutter embedding's key character combiner (outside code).
package b1;

public class d_2 {
    public d_2() {}

    /** The character a key's unicode value gives; this plain stand-in combines nothing. */
    public char a(int unicodeChar) {
        return (char) unicodeChar;
    }
}
