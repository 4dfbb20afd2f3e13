/*
 * Drives the header's arrow, spinner, tick and text through the calls SwipeToLoadLayout makes.
 * onPrepare comes when a pull starts and onMove on each move. onRelease comes when the finger
 * lifts, followed by onRefresh if the pull went far enough or onReset if not. When the refresh
 * ends, onComplete is followed by onReset. Each of these states sets the images it needs visible
 * or gone, and onMove changes only the arrow's rotation and the text.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.fresh.SwipeRefreshTrigger;
import org.welnovel.ui.moment.componets.fresh.SwipeTrigger;

/**
 * Header of a SwipeToLoadLayout (layout_circle_header): an arrow while pulling, which turns when
 * a release would refresh, a spinner while refreshing and a tick when the refresh is complete.
 */
public class RefreshHeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {

    private ImageView ivArrow;
    private ImageView ivLoading;
    private ImageView ivSuccess;
    private TextView tvRefresh;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        // The four child views must exist in the inflated layout; onReset then puts them in the
        // pulling state before any touch arrives.
        super.onFinishInflate();
        ivArrow = findViewById(R.id.ivArrow);
        ivLoading = findViewById(R.id.ivLoading);
        ivSuccess = findViewById(R.id.ivSuccess);
        tvRefresh = findViewById(R.id.tvRefresh);
        ivArrow.setImageResource(R.drawable.icon_arrow_down);
        ivLoading.setImageResource(R.drawable.icon_loading_qq);
        ivSuccess.setImageResource(R.drawable.ic_ard_loading_success);
        onReset();
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(View.GONE);
        ivArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves made by code, such as setRefreshing(true), are ignored, so the text doesn't flip
        // to the release prompt while the spinner shows.
        if (automatic) {
            return;
        }
        // isComplete becomes true once the pull reaches the header's height, and the arrow then
        // points the other way.
        ivArrow.setRotation(isComplete ? 180 : 0);
        tvRefresh.setText(isComplete ? LocaleController.getString("ReleaseToRefresh", R.string.ReleaseToRefresh)
                : LocaleController.getString("PullToRefresh", R.string.PullToRefresh));
    }

    @Override
    public void onRelease() {
        ivArrow.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        ivArrow.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        tvRefresh.setText(LocaleController.getString("Loading", R.string.Loading));
    }

    @Override
    public void onComplete() {
        ivLoading.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);
        tvRefresh.setText(LocaleController.getString("RefreshComplete", R.string.RefreshComplete));
    }

    @Override
    public void onReset() {
        ivArrow.setRotation(0);
        ivArrow.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        tvRefresh.setText(LocaleController.getString("PullToRefresh", R.string.PullToRefresh));
    }
}
