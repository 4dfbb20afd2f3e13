/*
 * Single callback reporting a RefreshLayout's transition from one non-null RefreshState to
 * another.
 */
package app.refresh;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface StateChangeListener {

    /**
     * RestrictTo limits callers to the library, its group and subclasses; lint flags other use,
     * while the compiler does not.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
