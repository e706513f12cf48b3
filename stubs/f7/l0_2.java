// Stand-in for the barcode-scanner plugin's device-orientation serializer (outside code).
package f7;

public final class l0_2 {
    private l0_2() {
    }

    /** Serializes an orientation to the text sent over the event channel: its own name. */
    public static String a(pa.e orientation) {
        return orientation.name();
    }
}
