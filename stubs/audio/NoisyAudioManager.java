// Stand-in for the media library's becoming-noisy manager (outside code).
package audio;

public class NoisyAudioManager {
    public Object context;
    public Object receiver;
    public boolean registered;
}
