package app.refresh;

import app.annotations.ApiScope;
import app.annotations.NonNull;

import app.refresh.layout.RefreshLayout;
import app.refresh.state.RefreshState;

public interface StateChangeListener {

    /**
     * The scope annotation limits this method to the library group and to subclasses.
     */
    @ApiScope({ApiScope.Scope.LIBRARY, ApiScope.Scope.LIBRARY_GROUP,
            ApiScope.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
