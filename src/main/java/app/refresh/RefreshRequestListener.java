package app.refresh;

import app.annotations.NonNull;

import app.refresh.layout.RefreshLayout;

public interface RefreshRequestListener {

    /**
     * The layout is declared non-null, so implementations need no null check.
     */
    void onRefreshRequested(@NonNull RefreshLayout layout);
}
