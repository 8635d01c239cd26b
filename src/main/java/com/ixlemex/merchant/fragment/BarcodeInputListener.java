package com.ixlemex.merchant.fragment;

/**
 * Implemented by pages and hosts that take a barcode, whether scanned or typed.
 */
public interface BarcodeInputListener {
    /**
     * Invoked when the merchant has scanned a barcode or entered the barcode manually.
     */
    void onBarcodeScanned(String barcode);
}
