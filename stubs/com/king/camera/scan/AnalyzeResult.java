// Stands in for camera-scan of zxing-lite (com.github.jenly1314), whose helper libraries the
// registry does not serve.
package com.king.camera.scan;

/** What the analysis of one camera frame found. */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
