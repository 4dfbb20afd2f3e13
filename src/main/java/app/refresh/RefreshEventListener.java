/*
 * Joins the load-request and refresh-request callbacks into one interface without adding methods.
 */
package app.refresh;

public interface RefreshEventListener extends
        LoadRequestListener,
        RefreshRequestListener {
}
