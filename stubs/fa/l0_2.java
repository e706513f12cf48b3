// Stand-in for the Flutter embedding's render-surface interface (outside code).
package fa;

public interface l0_2 {
    /** Attaches to a renderer. */
    void o(io.flutter.embedding.engine.renderer.l_2 renderer);

    /** Resumes rendering to the attached renderer. */
    void j();

    /** Detaches from the renderer. */
    void g();
}
