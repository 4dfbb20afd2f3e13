/*
 * Single callback handed the non-null RefreshLayout whose refresh was requested.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshRequestListener {

    void onRefreshRequested(@NonNull RefreshLayout layout);
}
