/*
 * Draws one row of a group member list in one of two forms chosen in the constructor. The first
 * form is an "add" row with only an icon and a label. The second is a member row with an avatar, a
 * name, a status line, an optional trailing icon, an optional checkbox and an optional admin
 * badge. setData stores the contact and explicit texts and then runs update(0), which fills in
 * every view. Later calls to update with a non-zero mask redraw only when the avatar, online
 * status or derived name changed from the values cached on the previous run. The height is fixed
 * at 44dp unless resetHeight sets another value, and a divider line can be drawn along the bottom
 * edge.
 */
package org.welnovel.ui.chat.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.SimpleTextView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.CheckBoxSquare;
import org.welnovel.ui.components.LayoutHelper;

public class GroupMemberCell extends FrameLayout {
    private SimpleTextView nameTextView;
    private SimpleTextView statusTextView;
    private BackupImageView avatarImageView;
    private ImageView imageView;
    private CheckBox checkBox;
    private CheckBoxSquare checkBoxBig;
    private AvatarDrawable avatarDrawable;
    /**
     * lastAvatar, lastName and lastStatus hold what the previous update showed, and masked updates
     * compare against them to skip redundant work.
     */
    private TLRPC.FileLocation lastAvatar;
    /**
     * An explicit status text; when it is non-null it replaces the computed bot or online status.
     */
    private CharSequence currrntStatus;
    private CharSequence currentName;
    private TLObject currentObject;
    private int currentDrawable;
    private String lastName;
    private int lastStatus;
    private ImageView adminImage;
    private boolean needDivider;

    private int statusColor = Theme.getColor("windowBackgroundWhiteGrayText");
    private int statusOnlineColor = Theme.getColor("windowBackgroundWhiteBlueText");

    private int chat_id;

    /**
     * When isadd is true, only imageView and nameTextView are created, so setData and update,
     * which use the avatar and status views, apply only to member rows. For member rows, type 2
     * adds a square checkbox and type 1 adds a round one that stays hidden until setChecked is
     * called. isAdmin adds the badge view that setIsAdmin controls.
     */
    public GroupMemberCell(Context context, int margin, int type, boolean isAdmin, boolean isadd) {
        super(context);
        if (isadd) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, LayoutHelper.createFrame(24, 24, Gravity.CENTER_VERTICAL, 25, 0, 0, 0));

            nameTextView = new SimpleTextView(context);
            nameTextView.setTextColor(Theme.getColor("mainColor"));
            nameTextView.setTextSize(15);
            addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 67, 0, 0, 0));
        } else {
            avatarDrawable = new AvatarDrawable();
            avatarDrawable.setTextSize(AndroidUtilities.dp(15));
            avatarImageView = new BackupImageView(context);
            avatarImageView.setRoundRadius(AndroidUtilities.dp(24));
            addView(avatarImageView, LayoutHelper.createFrame(37, 37, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 0, 0, 0));

            nameTextView = new SimpleTextView(context);
            nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            nameTextView.setTextSize(15);
            nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
            // The name starts 68dp plus margin from the left in left-to-right layouts. In
            // right-to-left layouts it uses 28dp, or 46dp when type is 2, to leave room for the
            // square checkbox on that side.
            addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 21, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? (type == 2 ? 18 : 0) + 28 : 68 + margin, 3.5f, 40, 0));

            statusTextView = new SimpleTextView(context);
            statusTextView.setTextSize(12);
            statusTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
            addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + margin, 24, 0, 0));

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setVisibility(GONE);
            // The icon sits on the trailing side, in the room the name leaves there.
            addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 16 : 0, 0, LocaleController.isRTL ? 0 : 16, 0));
            if (type == 2) {
                checkBoxBig = new CheckBoxSquare(context, false);
                addView(checkBoxBig, LayoutHelper.createFrame(18, 18, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 19 : 0, 0, LocaleController.isRTL ? 0 : 19, 0));
            } else if (type == 1) {
                checkBox = new CheckBox(context, R.drawable.round_check2);
                checkBox.setVisibility(INVISIBLE);
                checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
                // The round checkbox sits at 37dp plus margin from the start edge and 38dp from
                // the top, so it overlaps the lower part of the avatar.
                addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 37 + margin, 38, LocaleController.isRTL ? 37 + margin : 0, 0));
            }

            if (isAdmin) {
                adminImage = new ImageView(context);
                addView(adminImage, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 24 : 0, 0, LocaleController.isRTL ? 0 : 24, 0));
            }
        }
    }

    /**
     * A type of 0 hides the badge, 1 shows the owner icon and 2 the admin icon. Any other non-zero
     * value shows the badge with whatever image it already had. While the badge shows, the name
     * gets 16dp of padding on the trailing side so it does not run under the badge.
     */
    public void setIsAdmin(int type){
        if(adminImage == null ){
            return;
        }
        adminImage.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        nameTextView.setPadding((LocaleController.isRTL && type != 0 ? AndroidUtilities.dp(16) : 0), 0, (!LocaleController.isRTL && type != 0 ? AndroidUtilities.dp(16) : 0), 0);
        if(type == 1){
            adminImage.setImageResource(R.drawable.icon_group_info_lord);
        }else if(type == 2){
            adminImage.setImageResource(R.drawable.icon_group_info_admin);
        }
    }

    public void setData(TLObject contact, CharSequence name, CharSequence status, int resId, boolean divider) {
        needDivider = divider;
        // A null contact blanks the texts and the avatar but keeps currentDrawable and the
        // trailing icon as they were.
        if (contact == null) {
            currrntStatus = null;
            currentName = null;
            currentObject = null;
            nameTextView.setText("");
            statusTextView.setText("");
            avatarImageView.setImageDrawable(null);
        } else {
            currrntStatus = status;
            currentName = name;
            currentObject = contact;
            currentDrawable = resId;
            // A mask of 0 skips every change check in update, so a new contact is always drawn in
            // full.
            update(0);
        }
    }

    public void setChecked(boolean checked, boolean animated) {
        // Each row has at most one of the two checkboxes, and the first call makes it visible.
        if (checkBox != null) {

            if(checkBox.getVisibility() != VISIBLE)
                checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(checked, animated);
        } else if (checkBoxBig != null) {
            if(checkBoxBig.getVisibility() != VISIBLE)
                checkBoxBig.setVisibility(View.VISIBLE);

            checkBoxBig.setChecked(checked, animated);
        }
    }

    public void setAddData(CharSequence name, Drawable drawable, boolean divider){
        needDivider = divider ;
        imageView.setImageDrawable(drawable);
        nameTextView.setText(name);
    }

    public boolean isChecked() {
        // Only the square checkbox is reported; a row with the round checkbox always returns false
        // here.
        return checkBoxBig != null && checkBoxBig.isChecked();
    }

    public void setCheckDisabled(boolean disabled) {
        if (checkBoxBig != null) {
            checkBoxBig.setDisabled(disabled);
        }
    }
    int resetHeigt;
    boolean isResetheigh;
    /**
     * The new height replaces the 44dp default for every later measure pass, and the method
     * returns the cell so calls can be chained.
     */
    public GroupMemberCell resetHeight(int dp){
        resetHeigt = dp;
        isResetheigh = true;
        this.requestLayout();
        return this;
    }
    /**
     * Lets go of the avatar image when the row leaves the list; the add row has none.
     */
    public void recycle() {
        if (avatarImageView != null) {
            avatarImageView.getImageReceiver().cancelLoadImage();
        }
    }

    public boolean isCheckDisabled() {
        return checkBoxBig != null && checkBoxBig.isDisabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the parent's offered size exactly, and height is forced to 44dp or the reset
        // value, whatever the children ask for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(isResetheigh ? resetHeigt : 44), MeasureSpec.EXACTLY));
    }
    /**
     * The new colors take effect only on the next update that sets the status text.
     */
    public void setStatusColors(int c1, int c2) {
        statusColor = c1;
        statusOnlineColor = c2;
    }
    /**
     * Replaces the shown name until the next full update writes the stored or derived name again;
     * an empty nickname is ignored.
     */
    public void setNickName(String nickName){
        if(!TextUtils.isEmpty(nickName)) {
            nameTextView.setText(nickName);
        }
    }
    @Override
    public void invalidate() {
        super.invalidate();
        // The square checkbox is redrawn along with the row so its checked or disabled state stays
        // in sync.
        if (checkBoxBig != null) {
            checkBoxBig.invalidate();
        }
    }

    /**
     * For a non-zero mask, the avatar bit triggers a redraw when the small photo appears,
     * disappears, or changes volume_id or local_id. The status bit triggers one, for users only,
     * when status.expires differs from lastStatus. The name bit triggers one only when no explicit
     * name is set and a derived name was shown before. If none of these fire, nothing is redrawn.
     */
    public void update(int mask) {
        TLRPC.FileLocation photo = null;
        String newName = null;
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        if (currentObject == null) {
            return;
        }
        if (currentObject instanceof TLRPC.User) {
            user = (TLRPC.User)currentObject;
            if (user.photo != null) {
                photo = user.photo.photo_small;
            }
        } else {
            chat = (TLRPC.Chat)currentObject;
            if (chat.photo != null) {
                photo = chat.photo.photo_small;
            }
        }
        if (mask != 0) {
            boolean continueUpdate = false;
            if ((mask & MessagesController.UPDATE_MASK_AVATAR) != 0) {
                if (lastAvatar != null && photo == null || lastAvatar == null && photo != null || lastAvatar != null && photo != null && (lastAvatar.volume_id != photo.volume_id || lastAvatar.local_id != photo.local_id)) {
                    continueUpdate = true;
                }
            }
            if (user != null && !continueUpdate && (mask & MessagesController.UPDATE_MASK_STATUS) != 0) {
                int newStatus = 0;
                if (user.status != null) {
                    newStatus = user.status.expires;
                }
                if (newStatus != lastStatus) {
                    continueUpdate = true;
                }
            }
            // lastName is non-null only after a derived name was shown, so rows with an explicit
            // name never reach this check.
            if (!continueUpdate && currentName == null && lastName != null && (mask & MessagesController.UPDATE_MASK_NAME) != 0) {
                if (user != null) {
                    newName = UserObject.getUserName(user);
                } else {
                    newName = chat.title;
                }
                if (!newName.equals(lastName)) {
                    continueUpdate = true;
                }
            }
            if (!continueUpdate) {
                return;
            }
        }
        if (user != null) {
            avatarDrawable.setInfo(user);
            if (user.status != null) {
                lastStatus = user.status.expires;
            } else {
                lastStatus = 0;
            }
        } else {
            avatarDrawable.setInfo(chat);
        }

        if (currentName != null) {
            // Clearing lastName turns off the name check in later masked updates, because the
            // explicit name does not depend on the user or chat.
            lastName = null;
            nameTextView.setText(currentName);
        } else {
            if (user != null) {
                if (newName == null) {
                    newName = UserObject.getUserName(user);
                }
            } else {
                if (newName == null) {
                    newName = chat.title;
                }
            }
            lastName = newName;
            nameTextView.setText(lastName);
        }
        if (currrntStatus != null) {
            statusTextView.setTextColor(statusColor);
            statusTextView.setText(currrntStatus);
        } else if (user != null) {
            // A bot shows "BotStatusRead" when it reads chat history or when its admin badge is
            // visible, and "BotStatusCantRead" otherwise.
            if (user.bot) {
                statusTextView.setTextColor(statusColor);
                if (user.bot_chat_history) {
                    statusTextView.setText(LocaleController.getString("BotStatusRead", R.string.BotStatusRead));
                } else {
                    if (adminImage != null && adminImage.getVisibility() == View.VISIBLE) {
                        statusTextView.setText(LocaleController.getString("BotStatusRead", R.string.BotStatusRead));
                    } else {
                        statusTextView.setText(LocaleController.getString("BotStatusCantRead", R.string.BotStatusCantRead));
                    }
                }
            } else if (user.id == UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId() || user.status != null && user.status.expires > ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime() || MessagesController.getInstance(UserConfig.selectedAccount).onlinePrivacy.containsKey(user.id)) {
                statusTextView.setTextColor(statusOnlineColor);
                statusTextView.setText(LocaleController.getString("currentOnline",R.string.currentOnline));
            } else {
                statusTextView.setTextColor(statusColor);
                statusTextView.setText(LocaleController.formatUserStatus(UserConfig.selectedAccount, user));
            }
        }
        // The icon is changed only when its visibility disagrees with currentDrawable, so an icon
        // that is already shown is not replaced by a different non-zero resource.
        if (imageView.getVisibility() == VISIBLE && currentDrawable == 0 || imageView.getVisibility() == GONE && currentDrawable != 0) {
            imageView.setVisibility(currentDrawable == 0 ? GONE : VISIBLE);
            imageView.setImageResource(currentDrawable);
            imageView.setColorFilter(Theme.getColor("chats_nameIcon"));
        }
        // The shown photo is cached so the next avatar-masked update can compare against it.
        lastAvatar = photo;
        avatarImageView.setImage(photo, "50_50", avatarDrawable);
    }


    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets alpha changes be drawn without an offscreen layer.
        return false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if(needDivider){
            Theme.customDividerPaint.setColor(Theme.getColor("divider_global"));
            Theme.customDividerPaint.setStrokeWidth(AndroidUtilities.dp(1));
            // A 1dp line along the bottom edge starts 20dp after the left padding and ends at the
            // right padding.
            canvas.drawLine(getPaddingLeft() + AndroidUtilities.dp(20), getHeight(), getWidth() - getPaddingRight(), getHeight(), Theme.customDividerPaint);
        }
    }

    public void setchatId(int chatId) {
        chat_id = chatId;
    }

}
