/*
 * Callback contract that reports readiness and receives start and stop notifications.
 */
package app.callbacks;

public interface StateCallback {
    boolean isReady();

    void onStart();

    void onStop();
}
