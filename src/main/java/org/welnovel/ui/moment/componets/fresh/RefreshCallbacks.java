package org.welnovel.ui.moment.componets.fresh;

/**
 * This is the interface used to control any header/footer views.
 */
public interface RefreshCallbacks {
    /**
     * 
     * @param yScrolled
     *            The distance scrolled from the top of the pull to refresh layout
     * @param isComplete
     *            If the refreshing is completed
     * @param automatic
     *            If is not triggered by touching
     */
    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    /**
     * Called when your finger started touching the screen
     */
    void onPrepare();

    /**
     * Called when your finger continued touching the screen
     */
    void onHold();

    /**
     * Called when your finger continued touching the screen AND refreshing will happen if user continues
     */
    void onRelease();

    /**
     * Called when refreshing has been complete.
     */
    void onComplete();
}
