/*
 * Builds a list row for a chat: a round avatar, a title, a link-styled subtitle and a clear button
 * whose click handler the caller passes in. The constructor lays the views out once, mirroring
 * every start and end offset when LocaleController.isRtl is set. bind then fills the views from a
 * TLRPC.Chat and stores the chat and a last-row flag. refreshAvatar reuses the stored chat, and
 * onMeasure reads the flag to add 12dp of height to the last row.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.LinkTextView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.URLSpanReplacement;
import org.welnovel.ui.components.LayoutHelper;

public class ChannelCell extends FrameLayout {

    private BackupImageView avatarView;
    private LinkTextView titleView;
    private LinkTextView subtitleView;
    private ImageView clearButton;
    private AvatarDrawable avatarDrawable = new AvatarDrawable();

    /**
     * Chat from the last bind, read by getChannel and refreshAvatar; it is null before any bind.
     */
    private TLRPC.Chat channel;
    /**
     * Set by bind; when true, onMeasure makes the row 72dp tall instead of 60dp.
     */
    private boolean isLast;

    public ChannelCell(Context context, View.OnClickListener clearAction) {
        super(context);

        avatarView = new BackupImageView(context);
        // A 24dp radius on the 48dp square view turns the avatar into a circle.
        avatarView.setRoundRadius(AndroidUtilities.dp(24.0f));
        addView(avatarView, LayoutHelper.createFrame(48, 48.0f, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRtl ? 0 : 12, 12, LocaleController.isRtl ? 12 : 0, 0));

        titleView = new LinkTextView(context);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(17);
        titleView.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The 73dp start margin clears the avatar's 12dp offset plus its 48dp width. The 62dp end
        // margin keeps the text clear of the clear button's 7dp offset plus its 48dp width.
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20.0f, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRtl ? 62 : 73, 15.5f, LocaleController.isRtl ? 73 : 62, 0));

        subtitleView = new LinkTextView(context);
        subtitleView.setTextSize(14);
        subtitleView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        subtitleView.setLinkTextColor(Theme.getColor("windowBackgroundWhiteLinkText"));
        subtitleView.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        addView(subtitleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20.0f, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRtl ? 62 : 73, 38.5f, LocaleController.isRtl ? 73 : 62, 0));

        clearButton = new ImageView(context);
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        clearButton.setImageResource(R.drawable.msg_panel_clear);
        clearButton.setOnClickListener(clearAction);
        clearButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayText"), PorterDuff.Mode.MULTIPLY));
        // The button sits at the edge opposite the avatar: on the left in RTL and on the right
        // otherwise.
        addView(clearButton, LayoutHelper.createFrame(48, 48.0f, (LocaleController.isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, LocaleController.isRtl ? 7 : 0, 12, LocaleController.isRtl ? 0 : 7, 0));
    }

    public TLRPC.Chat getChannel() {
        return channel;
    }

    public ImageView getClearButton() {
        return clearButton;
    }

    public LinkTextView getTitleView() {
        return titleView;
    }

    public LinkTextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * c must not be null, since its photo and title are read directly. A chat without a photo
     * yields a null location, so the avatar drawable is shown instead.
     */
    public void bind(TLRPC.Chat c, boolean divider) {
        TLRPC.ChatPhoto p = c.photo;
        TLRPC.FileLocation fileLocation = p != null ? p.photo_small : null;

        String file = MessagesController.linkPrefix + "/";

        channel = c;
        avatarDrawable.setInfo(c);
        titleView.setText(c.title);

        // The text is linkPrefix + "/" + username; a null username is appended as "null" by
        // Java string concatenation.
        SpannableStringBuilder s = new SpannableStringBuilder(file +c.username);
        // The span starts after the prefix and slash, so only the username is styled as a link.
        // For example, a prefix of "ab" gives "ab/" (length 3), and a username "xyz" is spanned
        // from 3 to 6.
        s.setSpan(new URLSpanReplacement(""), file.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subtitleView.setText(s);
        avatarView.setImage(fileLocation, "50_50", avatarDrawable);
        isLast = divider;
    }

    /**
     * Rebuilds the avatar drawable from the chat of the last bind and redraws the image view,
     * without setting a new image.
     */
    public void refreshAvatar(){
        avatarDrawable.setInfo(channel);
        avatarView.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the parent's size exactly; height is fixed at 60dp, or at 72dp for a row
        // bound with divider true.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(60 + (isLast ? 12 : 0)), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to the row directly instead of drawing it
        // through an offscreen layer.
        return false;
    }
}
