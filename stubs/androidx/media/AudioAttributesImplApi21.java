// Stand-in for androidx.media's API 21 audio-attributes wrapper (outside code).
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    // The platform attributes this wrapper holds.
    public final AudioAttributes attributes;

    public AudioAttributesImplApi21(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
