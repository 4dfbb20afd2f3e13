package org.welnovel.ui.moment.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of an ad row (layout_moment_ad_cycle): one ad a page. Its holder turns the pages on by
 * itself (setCurrentItem), as NearbyAdCycleViewHolder does.
 */
public class AdCycleViewPage extends ViewPager {

    public AdCycleViewPage(Context context) {
        super(context);
    }

    public AdCycleViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
