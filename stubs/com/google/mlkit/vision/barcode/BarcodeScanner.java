// Stand-in for the barcode library's scanner client (outside code).
package com.google.mlkit.vision.barcode;

public interface BarcodeScanner {
    void close();
}
