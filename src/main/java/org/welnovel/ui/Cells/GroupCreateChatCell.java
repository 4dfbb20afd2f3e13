/*
 * A 58dp row for a chat in a chat-picking list. It has a round avatar, a name line, a status line,
 * an optional checkbox over the avatar's lower right, and a divider drawn in onDraw. setObject
 * stores the chat with optional name and status overrides and calls update(0), which binds
 * everything. A non-zero mask in update is for refreshes: the row rebinds only if the avatar (bit
 * 2) or title (bit 1) differs from lastAvatar or lastName. All positions mirror for right-to-left
 * locales.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.SimpleTextView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.GroupCreateCheckBox;
import org.welnovel.ui.components.LayoutHelper;

public class GroupCreateChatCell extends FrameLayout {

    private SimpleTextView nameTextView;
    private SimpleTextView statusTextView;
    private BackupImageView avatarImageView;
    private AvatarDrawable avatarDrawable;
    private GroupCreateCheckBox checkBox;

    private CharSequence currentName;
    private CharSequence currentStatus;
    private Object currentObject;
    private String lastName;
    private int lastStatus;
    private TLRPC.FileLocation lastAvatar;

    /**
     * The divider is drawn by default. setNeedDevider(false) turns it off, for example on a list's
     * last row.
     */
    private boolean isNeedDevider = true;

    public void setNeedDevider(boolean need) {
        isNeedDevider = need;
    }

    /**
     * If needchecked is false, checkBox stays null, so setChecked must only be called on cells
     * built with needchecked true.
     */
    public GroupCreateChatCell(Context context, boolean needchecked) {
        super(context);
        // FrameLayout skips onDraw unless this flag is cleared, and the divider is drawn there.
        setWillNotDraw(false);

        avatarDrawable = new AvatarDrawable();

        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(22));
        // The 46dp avatar starts 11dp in and 6dp down, so it ends at 52dp, inside the 58dp row.
        addView(avatarImageView, LayoutHelper.createFrame(46, 46, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)
                | Gravity.TOP, LocaleController.isRTL ? 0 : 11, 6, LocaleController.isRTL ? 11 : 0, 0));

        nameTextView = new SimpleTextView(context);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setTextSize(15);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The 72dp start inset is the avatar's 11dp inset plus its 46dp width plus a 15dp gap. The
        // name sits 9dp from the top and the status at 34dp.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)
                | Gravity.TOP, LocaleController.isRTL ? 28 : 72, 9, LocaleController.isRTL ? 72 : 28, 0));

        statusTextView = new SimpleTextView(context);
        statusTextView.setTextSize(12);
        statusTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 72, 34, LocaleController.isRTL ? 72 : 28, 0));

        if (needchecked) {
            checkBox = new GroupCreateCheckBox(context);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.updateColors(context.getResources().getColor(R.color.color007ee5));
            // The 24dp box at 41dp in and 32dp down overlaps the avatar's lower edge, which spans
            // 11 to 57dp across and 6 to 52dp down.
            addView(checkBox, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 41, 32, LocaleController.isRTL ? 41 : 0, 0));
        }
    }

    public void setObject(TLObject object, CharSequence name, CharSequence status) {
        currentObject = object;
        currentStatus = status;
        currentName = name;
        // Mask 0 skips the change checks, so a new object is always fully bound.
        update(0);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent and the height is always 58dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58), MeasureSpec.EXACTLY));
    }

    public void recycle() {
        // Cancels a pending avatar load so a row reused for another chat does not get the old
        // image.
        avatarImageView.getImageReceiver().cancelLoadImage();
    }

    public void update(int mask) {
        // Nothing is bound without an object. Objects that are not a TLRPC.Chat are also ignored
        // below.
        if (currentObject == null) {
            return;
        }

        if (currentObject instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) currentObject;
            TLRPC.FileLocation photo = null;

            if (chat.photo != null) {
                photo = chat.photo.photo_small;
            }

            String newName = null;
            // With a mask, each flagged change is tested and the method returns unless at least
            // one really differs.
            if (mask != 0) {
                boolean continueUpdate = false;

                // bit 2: avatar changed
                if ((mask & 2) != 0) {
                    // The avatar counts as changed when exactly one of old and new is null, or
                    // both exist with different volume_id or local_id. For example, an old
                    // location of null and a new photo location means the chat gained a photo.
                    if (lastAvatar != null && photo == null || lastAvatar == null && photo != null || lastAvatar != null && photo != null && (lastAvatar.volume_id != photo.volume_id || lastAvatar.local_id != photo.local_id)) {
                        continueUpdate = true;
                    }
                }

                // bit 1: name changed
                if (!continueUpdate && currentName == null && lastName != null && (mask & 1) != 0) {
                    // The title is compared only when there is no name override and a title was
                    // shown before. newName is reused below, so the title is read once.
                    newName = chat.title;
                    if (!newName.equals(lastName)) {
                        continueUpdate = true;
                    }
                }

                if (!continueUpdate) {
                    return;
                }
            }
            avatarDrawable.setInfo(chat);
            // Stored so the next masked update can compare against it.
            lastAvatar = photo;

            // An override name clears lastName, which turns off the bit-1 title comparison for
            // later refreshes.
            if (currentName != null) {
                lastName = null;
                nameTextView.setText(currentName, true);
            } else {
                if (newName == null) {
                    newName = chat.title;
                }
                lastName = newName;
                nameTextView.setText(newName);
            }

            // An override status uses the offline text color. Otherwise the status uses the gray
            // color and is built from the chat.
            if (currentStatus != null) {
                statusTextView.setText(currentStatus, true);
                statusTextView.setTag("groupcreate_offlineText");
                statusTextView.setTextColor(Theme.getColor("groupcreate_offlineText"));
            } else {
                statusTextView.setTag("windowBackgroundWhiteGrayText");
                statusTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
                // With a member count, a channel that is not a megagroup gets the plural
                // "Subscribers" string and every other chat gets "Members". For example, 12 gives
                // the plural form for 12.
                if (chat.participants_count != 0) {
                    if (ChatObject.isChannel(chat) && !chat.megagroup) {
                        statusTextView.setText(LocaleController.formatPluralString("Subscribers", chat.participants_count));
                    } else {
                        statusTextView.setText(LocaleController.formatPluralString("Members", chat.participants_count));
                    }
                } else {
                    // Without a count, the label depends on whether the chat has a username
                    // (public) or not (private), and on whether it is a channel or a group.
                    if (TextUtils.isEmpty(chat.username)) {
                        if (ChatObject.isChannel(chat) && !chat.megagroup) {
                            statusTextView.setText(LocaleController.getString("ChannelPrivate", R.string.ChannelPrivate));
                        } else {
                            statusTextView.setText(LocaleController.getString("MegaPrivate", R.string.MegaPrivate));
                        }
                    } else {
                        if (ChatObject.isChannel(chat) && !chat.megagroup) {
                            statusTextView.setText(LocaleController.getString("ChannelPublic", R.string.ChannelPublic));
                        } else {
                            statusTextView.setText(LocaleController.getString("MegaPublic", R.string.MegaPublic));
                        }
                    }
                }
            }
            // With a null photo location only the placeholder drawable is shown.
            avatarImageView.setImage(photo, "50_50", avatarDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isNeedDevider) {
            int width = getWidth();
            // The line is drawn 0.5dp above the bottom edge so a 0.5dp stroke stays inside the
            // view.
            int height = getHeight() - AndroidUtilities.dp(0.5f);

            // In left-to-right layouts the line runs from 72dp to the right edge. In right-to-left
            // layouts it runs from 0 to width minus 72dp. At density 2 on a 1080px row, that is
            // 144 to 1080 or 0 to 936.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(72), height, width -
                            (LocaleController.isRTL ? AndroidUtilities.dp(72) : 0),
                    height, Theme.getDividerPaint_v2(0.5f));
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets alpha be applied to each child directly instead of through an
        // offscreen layer.
        return false;
    }
}
