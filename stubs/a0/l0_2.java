// Stand-in for camera2-pipe's audio-restriction controller (outside code).
package a0;

import java.util.concurrent.CopyOnWriteArrayList;

public class l0_2 {
    /** The listeners that currently receive audio-restriction updates. */
    public final CopyOnWriteArrayList<g2_2> e_2 = new CopyOnWriteArrayList<>();
}
