/*
 * Single callback handed the non-null RefreshLayout whose load was requested.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LoadRequestListener {

    void onLoadRequested(@NonNull RefreshLayout layout);
}
