// Stand-in for the barcode library's bundled protobuf size helper (outside code).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class u0 {
    /** Number of bytes the value takes as an unsigned varint (1 to 5). */
    public static int a(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
