/*
 * Mirrors MediaController's playback in a 36 dp bar. While the bar is attached, it observes the
 * NotificationCenter of the parent fragment's account (account 0 without a fragment). Each start,
 * play-state or reset event runs checkPlayer, which refreshes the text and the play/pause glyph.
 * Only when visibility flips does checkPlayer show or hide the bar, set the fragment view's top
 * padding and move the linked bar.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The bar under the action bar that shows the audio being played: a play/pause button, the
 * author and title, and a button that stops the player. It shows itself while something plays and
 * pushes the screen's content down by its height.
 */
public class FragmentContextView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private final BaseFragment fragment;
    private final TextView playButton;
    private final TextView titleTextView;
    /**
     * The other bar of the screen, linked through setLinkedContextView: while it shows, this bar
     * keeps the room under it.
     */
    protected FragmentContextView secondaryView;
    /**
     * What checkPlayer last applied. It starts false to match the GONE set in the constructor, so
     * the first playing message counts as a change.
     */
    private boolean visible;
    /**
     * The padding last given to the fragment's view, in pixels.
     */
    protected float topPadding;

    public FragmentContextView(Context context, BaseFragment parentFragment, boolean location) {
        super(context);
        fragment = parentFragment;
        setTag(1);
        setBackgroundColor(Theme.getColor("inappPlayerBackground"));

        playButton = new TextView(context);
        playButton.setGravity(Gravity.CENTER);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        playButton.setTextColor(Theme.getColor("inappPlayerPlayPause"));
        // Acts on whatever message MediaController reports as playing at tap time and does nothing
        // when there is none. A paused message is played again; a playing one is paused.
        playButton.setOnClickListener(v -> {
            MessageObject messageObject = MediaController.getInstance().getPlayingMessageObject();
            if (messageObject == null) {
                return;
            }
            if (MediaController.getInstance().isMessagePaused()) {
                MediaController.getInstance().playMessage(messageObject);
            } else {
                MediaController.getInstance().pauseMessage(messageObject);
            }
        });
        addView(playButton, LayoutHelper.createFrame(36, 36, Gravity.TOP | Gravity.LEFT));

        titleTextView = new TextView(context);
        titleTextView.setMaxLines(1);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleTextView.setTextColor(Theme.getColor("inappPlayerTitle"));
        // The left and right margins keep the title between the two 36-wide buttons.
        addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 35, 0, 36, 0));

        TextView closeButton = new TextView(context);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setText("\u00d7");
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        closeButton.setTextColor(Theme.getColor("inappPlayerClose"));
        closeButton.setOnClickListener(v -> MediaController.getInstance().cleanupPlayer(true, true));
        addView(closeButton, LayoutHelper.createFrame(36, 36, Gravity.RIGHT | Gravity.TOP));

        // Stays hidden until checkPlayer finds a playing message.
        setVisibility(GONE);
    }

    /**
     * Two bars on one screen keep each other's top margin: when this one shows, the linked one
     * moves below it.
     */
    public void setLinkedContextView(FragmentContextView view) {
        secondaryView = view;
    }

    /**
     * Called on the linked bar with the height this bar now takes, 0 when hidden.
     */
    public void updateTopMargin(int top) {
        // Only margin-capable layout params can carry the offset. Before the bar has a parent, or
        // under other params, the call changes nothing.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).topMargin = top;
            requestLayout();
        }
    }

    @Keep
    public void setTopPadding(float value) {
        topPadding = value;
        // The padding goes on the fragment's whole view, pushing its content down by the bar's
        // height. Without a fragment or view, only the field is stored.
        View view = fragment != null ? fragment.getFragmentView() : null;
        if (view != null) {
            view.setPadding(0, (int) topPadding, 0, 0);
        }
    }

    @Keep
    public float getTopPadding() {
        return topPadding;
    }

    private int getAccount() {
        return fragment != null ? fragment.getCurrentAccount() : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.getInstance(getAccount()).addObserver(this, NotificationCenter.messagePlayingDidStarted);
        NotificationCenter.getInstance(getAccount()).addObserver(this, NotificationCenter.messagePlayingPlayStateChanged);
        NotificationCenter.getInstance(getAccount()).addObserver(this, NotificationCenter.messagePlayingDidReset);
        // Runs right after registering, because playback may have started or stopped while the bar
        // was detached and no events reached it.
        checkPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(getAccount()).removeObserver(this, NotificationCenter.messagePlayingDidStarted);
        NotificationCenter.getInstance(getAccount()).removeObserver(this, NotificationCenter.messagePlayingPlayStateChanged);
        NotificationCenter.getInstance(getAccount()).removeObserver(this, NotificationCenter.messagePlayingDidReset);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.messagePlayingDidStarted || id == NotificationCenter.messagePlayingPlayStateChanged
                || id == NotificationCenter.messagePlayingDidReset) {
            checkPlayer();
        }
    }

    private void checkPlayer() {
        MessageObject messageObject = MediaController.getInstance().getPlayingMessageObject();
        boolean show = messageObject != null;
        if (show) {
            String author = messageObject.getMusicAuthor();
            String title = messageObject.getMusicTitle();
            titleTextView.setText(TextUtils.isEmpty(author) ? title : author + " - " + title);
            // \u25b6 is the play triangle, \u2759\u2759 the pause bars.
            playButton.setText(MediaController.getInstance().isMessagePaused() ? "\u25b6" : "\u2759\u2759");
        }
        // The text is refreshed on every event, but padding and margin are touched only when
        // visibility flips; a pause, for example, changes just the glyph and returns here.
        if (show == visible) {
            return;
        }
        visible = show;
        setVisibility(show ? VISIBLE : GONE);
        // Example: when playback starts, the bar turns VISIBLE, the fragment view gets dp(36) top
        // padding and the linked bar gets a dp(36) top margin. A reset sets all three back to
        // GONE, 0 and 0.
        setTopPadding(show ? AndroidUtilities.dp(36) : 0);
        if (secondaryView != null) {
            secondaryView.updateTopMargin(show ? AndroidUtilities.dp(36) : 0);
        }
    }
}
