/*
 * Shows the pull-up-to-load-more footer: an arrow, a progress spinner and a title line whose text
 * follows the refresh layout's state. Default strings are loaded once into static fields shared by
 * all instances. They are then copied into per-instance fields that styled attributes may replace.
 * The refresh layout drives the footer through onStateChanged, onFooterMoving and onFinish.
 * setNoMoreData sets a flag that keeps the no-more-data text in place and makes those three
 * callbacks skip their work until the flag is cleared.
 */
package org.welnovel.ui.moment.view.footer;

import constant.RefreshState;
import constant.SpinnerStyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.StyleableAttrs;
import org.welnovel.ui.moment.view.refresh.layout.internal.ArrowDrawable;
import org.welnovel.ui.moment.view.refresh.layout.internal.InternalFooterBase;
import org.welnovel.ui.moment.view.refresh.layout.internal.ProgressDrawable;
import org.welnovel.ui.moment.view.refresh.layout.util.DensityUtil;

import api.Footer;
import api.RefreshLayout;

public class LoadMoreFooter extends InternalFooterBase<LoadMoreFooter> implements Footer {
    /**
     * Shared default texts, filled lazily by the first footer constructed and reused by later
     * ones; assigning one before construction replaces that default for every footer built
     * afterwards.
     */
    public static String textPullToLoad = null;
    public static String textReleaseToLoad = null;
    public static String textLoading = null;
    public static String textWaitingForHeader = null;
    public static String textLoadSuccess = null;
    public static String textLoadFailed = null;
    public static String textNoMoreData = null;

    /**
     * Per-instance texts, seeded from the static defaults and replaced by any matching styled
     * attribute.
     */
    protected String pullText;
    protected String releaseText;
    protected String loadingText;
    protected String waitingText;
    protected String successText;
    protected String failureText;
    protected String noMoreDataText;
    /**
     * When true, the title stays on the no-more-data text, and state, moving and finish callbacks
     * do nothing.
     */
    protected boolean noMoreData;

    public LoadMoreFooter(Context context) {
        this(context, null, 0);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each lookup runs only while its static is still null, so each resource string is read
        // once rather than once per footer.
        if (textPullToLoad == null) {
            textPullToLoad = LocaleController.getString("pullToLoadMore", R.string.pullToLoadMore);
        }
        if (textReleaseToLoad == null) {
            textReleaseToLoad = LocaleController.getString("releaseToLoadMore", R.string.releaseToLoadMore);
        }
        if (textLoading == null) {
            textLoading = LocaleController.getString("footerLoading", R.string.footerLoading);
        }
        if (textWaitingForHeader == null) {
            textWaitingForHeader = LocaleController.getString("waitingForHeader", R.string.waitingForHeader);
        }

        if (textLoadSuccess == null) {
            textLoadSuccess = LocaleController.getString("loadMoreSuccess", R.string.loadMoreSuccess);
        }
        if (textLoadFailed == null) {
            textLoadFailed = LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed);
        }
        if (textNoMoreData == null) {
            textNoMoreData = LocaleController.getString("noMoreData", R.string.noMoreData);
        }

        ImageView arrowView = mArrowView;
        ImageView progressView = mProgressView;
        DensityUtil density = new DensityUtil();
        mTitleText.setTextColor(0xff666666);
        // The layout editor preview shows the loading text; at runtime the footer starts on the
        // pull text.
        mTitleText.setText(isInEditMode() ? textLoading : textPullToLoad);
        pullText = textPullToLoad;
        releaseText = textReleaseToLoad;
        loadingText = textLoading;
        waitingText = textWaitingForHeader;
        successText = textLoadSuccess;
        failureText = textLoadFailed;
        noMoreDataText = textNoMoreData;

        // The numeric indices below are positions in this styleable array, so the array's order
        // and these numbers must change together.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.StyleableIds.ClassicsFooter);

        // layoutParams belongs to the arrow view and arrowLp to the progress view; both casts
        // require the views to sit in a RelativeLayout, and both get the same right margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams arrowLp = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        layoutParams.rightMargin = arrowLp.rightMargin = ta.getDimensionPixelSize(4, density.toPx(20.0F));
        layoutParams.width = ta.getLayoutDimension(3, layoutParams.width);
        layoutParams.height = ta.getLayoutDimension(3, layoutParams.height);
        arrowLp.width = ta.getLayoutDimension(6, arrowLp.width);
        arrowLp.height = ta.getLayoutDimension(6, arrowLp.height);

        // Index 7, when present, sizes both views and overrides the separate sizes read just
        // above; when absent, each value passes through unchanged.
        layoutParams.width = ta.getLayoutDimension(7, layoutParams.width);
        layoutParams.height = ta.getLayoutDimension(7, layoutParams.height);
        arrowLp.width = ta.getLayoutDimension(7, arrowLp.width);
        arrowLp.height = ta.getLayoutDimension(7, arrowLp.height);

        // Absent attributes keep the current finish duration and spinner style; a stored style int
        // must be a valid SpinnerStyle ordinal, or the values() lookup throws
        // ArrayIndexOutOfBoundsException.
        mFinishDuration = ta.getInt(8, mFinishDuration);
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(1, mSpinnerStyle.ordinal())];


        // A supplied drawable replaces the built-in arrow, and mArrowDrawable is then not created
        // here; the progress view below follows the same rule.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // An attribute size is applied in raw pixels; without it, the one-argument setTextSize
        // applies 16 in that overload's default unit.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(17, DensityUtil.toPxStatic(16.0F)));
        } else {
            mTitleText.setTextSize(16);
        }
        if (ta.hasValue(9)) {
            super.setAccentColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setPrimaryColor(ta.getColor(0, 0));
        }
        // Each text attribute overrides only this footer's copy, never the shared static default.
        if (ta.hasValue(14)) {
            pullText = ta.getString(14);
        }
        if (ta.hasValue(16)) {
            releaseText = ta.getString(16);
        }
        if (ta.hasValue(12)) {
            loadingText = ta.getString(12);
        }
        if (ta.hasValue(15)) {
            waitingText = ta.getString(15);
        }
        if (ta.hasValue(11)) {
            successText = ta.getString(11);
        }
        if (ta.hasValue(10)) {
            failureText = ta.getString(10);
        }
        if (ta.hasValue(13)) {
            noMoreDataText = ta.getString(13);
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        ta.recycle();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the views: entering no-more-data hides the arrow and shows
        // noMoreDataText, and leaving it restores the pull text and the arrow. The method returns
        // true whether or not anything changed.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            ImageView arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        ImageView arrowView = mArrowView;
        // While no more data is flagged, state changes leave the title and arrow as they are.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            // None has no break: it shows the arrow again and then runs the PullUpToLoad branch,
            // which sets the pull text and turns the arrow to 180 degrees.
            case None:
                arrowView.setVisibility(View.VISIBLE);
            case PullUpToLoad:
                mTitleText.setText(pullText);
                arrowView.animate().rotation(180);
                break;
            // Both loading states hide the arrow and show the loading text.
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);
                arrowView.animate().rotation(0);
                break;
            // While the header refreshes, the footer shows the waiting text and hides the arrow.
            case Refreshing:
                mTitleText.setText(waitingText);
                arrowView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are forwarded only in the FixedBehind style; other styles ignore them.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public void onFooterMoving(@NonNull RefreshLayout refreshLayout, int offset, int footerHeight) {
        // While no more data is flagged, the base class gets no offset updates.
        if (!noMoreData) {
            super.onFooterMoving(refreshLayout, offset, footerHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With no more data, this returns 0 and skips both the result text and the base finish
        // handling; otherwise the title shows the success or failure text before the base class
        // result is returned.
        if (noMoreData) {
            return 0;
        }
        mTitleText.setText(success ? successText : failureText);
        return super.onFinish(refreshLayout, success);
    }


}
