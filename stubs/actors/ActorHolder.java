// Stand-in for camera-pipe's availability source holder (outside code): carries the availability event flow.
package actors;

public class ActorHolder {
    public final Object payload;

    public ActorHolder(Object payload) {
        this.payload = payload;
    }
}
