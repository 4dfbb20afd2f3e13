/*
 * Contract for banner indicators: they listen for page changes, take the page count and position,
 * expose their IndicatorConfig and return the view to display.
 */
package org.welnovel.ui.banner.indicator;

import android.view.View;

import androidx.annotation.NonNull;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;

public interface Indicator extends OnPageChangeListener {
    /**
     * count:banner item count
     * position: banner current item position
     */
    void setPageInfo(int count, int position);

    IndicatorConfig getConfig();

    @NonNull
    View getIndicatorView();
}
