package app.refresh;

import app.annotations.NonNull;

import app.refresh.layout.RefreshLayout;

public interface LoadRequestListener {

    /**
     * This is the only abstract method, so a lambda can serve. The layout is declared non-null.
     */
    void onLoadRequested(@NonNull RefreshLayout layout);
}
