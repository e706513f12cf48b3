// Stand-in for a media3 track-selection class passed to the glyph checker and not kept (outside code).
package i8;

public class f_2 {
    public f_2() {}
}
