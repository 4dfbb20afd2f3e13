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
import org.welnovel.ui.moment.componets.fresh.SwipeLoadMoreTrigger;
import org.welnovel.ui.moment.componets.fresh.SwipeTrigger;

/**
 * Footer of a SwipeToLoadLayout (layout_circle_footer): tells whether a release would load more,
 * shows a spinner while loading and a tick when the page has come.
 */
public class LoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private ImageView ivLoading;
    private ImageView ivSuccess;
    private TextView tvLoadMore;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivLoading = findViewById(R.id.ivLoading);
        ivSuccess = findViewById(R.id.ivSuccess);
        tvLoadMore = findViewById(R.id.tvLoadMore);
        ivLoading.setImageResource(R.drawable.icon_loading_qq);
        ivSuccess.setImageResource(R.drawable.ic_ard_loading_success);
        onReset();
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (automatic) {
            return;
        }
        tvLoadMore.setText(isComplete ? LocaleController.getString("releaseToLoadMore", R.string.releaseToLoadMore)
                : LocaleController.getString("pullToLoadMore", R.string.pullToLoadMore));
    }

    @Override
    public void onRelease() {
        tvLoadMore.setText(LocaleController.getString("Loading", R.string.Loading));
    }

    @Override
    public void onLoadMore() {
        ivSuccess.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        tvLoadMore.setText(LocaleController.getString("Loading", R.string.Loading));
    }

    @Override
    public void onComplete() {
        ivLoading.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);
        tvLoadMore.setText(LocaleController.getString("loadMoreSuccess", R.string.loadMoreSuccess));
    }

    @Override
    public void onReset() {
        ivLoading.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        tvLoadMore.setText(LocaleController.getString("pullToLoadMore", R.string.pullToLoadMore));
    }
}
