// Stand-in for androidx.media's audio-attributes implementation interface (outside code).
package androidx.media;

public interface AudioAttributesImpl {
}
