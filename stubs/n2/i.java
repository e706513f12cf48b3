// Stand-in for the media library's listener event: one call per listener (outside code).
package n2;

public interface i {
    void a(Object listener);
}
