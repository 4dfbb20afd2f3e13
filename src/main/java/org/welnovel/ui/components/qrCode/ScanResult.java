package org.welnovel.ui.components.qrCode;

/**
 * The text read from a QR code.
 */
public class ScanResult {

    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
