// Stand-in for the barcode library's detector client (ML Kit host): it only counts its closes.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerClient implements BarcodeScanner {
    public int closed;

    @Override
    public void close() {
        closed++;
    }
}
