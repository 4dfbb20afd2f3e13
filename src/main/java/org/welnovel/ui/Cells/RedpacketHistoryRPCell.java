/*
 * Builds one row of a red packet history list: either a recipient row with an avatar, the user
 * name and the amounts, or a sent-packet summary row with the packet type, the count and the
 * amounts. The constructor lays out every child once. setData then toggles visibility, moves the
 * name column's left margin and fills the text for each bound item, so the same cell can be reused
 * for rows of both kinds. setHasDivider and onMeasure together fix the row height, and
 * setCnyModeView hides the second amount line.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.apache.commons.lang3.time.FastDateFormat;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class RedpacketHistoryRPCell extends FrameLayout {

    /**
     * Controls both the divider's visibility and the extra 1dp of height in onMeasure; it defaults
     * to true, matching the divider being added visible.
     */
    private boolean hasDivider = true;

    private final AvatarDrawable avatarDrawable;
    private final BackupImageView avatarImage;
    private final LinearLayout nameLayout;
    private final TextView tvName;
    private final TextView tvDate;
    private final TextView tvCount;
    private final TextView tvBestLuck;
    private final TextView tvAmount1;
    private final TextView tvAmount2;
    private final View divider;

    public RedpacketHistoryRPCell(Context context) {
        super(context);
        // Lets onDraw run for this container, which ViewGroups skip by default.
        this.setWillNotDraw(false);

        avatarDrawable = new AvatarDrawable();

        avatarImage = new BackupImageView(context);
        // A 19dp radius on the 37dp square image (about half its side) makes the avatar render as
        // a circle.
        avatarImage.setRoundRadius(AndroidUtilities.dp(19));
        addView(avatarImage,
                LayoutHelper.createFrame(37, 37, Gravity.CENTER | Gravity.LEFT, 20, 0, 0, 0));

        nameLayout = new LinearLayout(context);
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        // The 67dp start margin is the 20dp edge inset plus the 37dp avatar plus a 10dp gap;
        // setData rewrites this margin to 20dp when the avatar is hidden.
        addView(nameLayout, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 67, 0, 0, 0));

        tvName = new TextView(context);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setMaxLines(1);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
        // The 100dp right margin keeps the one-line, end-ellipsized name from running under the
        // right-hand amount column.
        nameLayout.addView(tvName, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.LEFT, 0, 0, 100, 5));

        tvDate = new TextView(context);
        tvDate.setTextColor(Theme.getColor("key_global_hint_text_color"));
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameLayout.addView(tvDate, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.LEFT));

        tvCount = new TextView(context);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvCount.setTextColor(Theme.getColor("key_global_general_text_color"));
        // Centered in the whole cell, independent of the name column, and made visible only for
        // summary rows (type not 0).
        addView(tvCount, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout topValueLayout = new LinearLayout(context);
        topValueLayout.setOrientation(LinearLayout.VERTICAL);
        topValueLayout.setGravity(Gravity.RIGHT);
        // Right-aligned column stacking the best-luck badge, the primary amount and the secondary
        // amount; its 20dp right inset mirrors the avatar's left inset.
        addView(topValueLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 20, 0));

        tvBestLuck = new TextView(context);
        tvBestLuck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tvBestLuck.setTextColor(Theme.getColor("key_rpm_best_luck_color"));
        tvBestLuck.setText(LocaleController.getString("BestLuckText", R.string.BestLuckText));
        tvBestLuck.setCompoundDrawablePadding(AndroidUtilities.dp(3));
        tvBestLuck.setCompoundDrawablesWithIntrinsicBounds(Theme.icon_best_luck, null, null, null);
        // Stays hidden until setData receives bestLuck as true.
        tvBestLuck.setVisibility(GONE);
        topValueLayout.addView(tvBestLuck,
                LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                        0, 0, 0, 3));

        tvAmount1 = new TextView(context);
        tvAmount1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvAmount1.setTextColor(Theme.getColor("key_global_general_text_color"));
        topValueLayout.addView(tvAmount1, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 0, 0, 0, 3));

        tvAmount2 = new TextView(context);
        tvAmount2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tvAmount2.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        topValueLayout.addView(tvAmount2, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT, Gravity.RIGHT));

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
        // A 1dp line pinned to the bottom; the measured height adds exactly this 1dp while it is
        // shown.
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children, and only the height is then overridden, so the row
        // is always 60dp (61dp with the divider) whatever the text sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (hasDivider) {
            setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(61));
        } else {
            setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(60));
        }
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        if (hasDivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        // The height chosen in onMeasure depends on hasDivider, so a new layout pass is needed.
        requestLayout();
    }

    public void setCnyModeView() {
        // Only hides the secondary amount; setData never changes tvAmount2's visibility, so it
        // stays hidden on this cell for every later bind.
        tvAmount2.setVisibility(View.GONE);
    }

    /**
     * 设置显示数据
     *
     * @param currentAccount 当前账号
     * @param type 0:显示用户头像与名称 其他:显示红包类型与个数
     * @param rpmType 红包类型 3:拼运气 4:专属 其他:普通
     * @param displayMode 1:上行显示币数量 其他:上行显示法币金额
     * @param uid 用户 id
     * @param coinAmount 币数量
     * @param legalAmount 法币金额
     * @param countStr 红包个数
     * @param time 时间戳
     * @param bestLuck 最佳手气
     */
    public void setData(int currentAccount, int type, int rpmType, int displayMode, int uid,
            String coinAmount, String legalAmount, String countStr, long time, boolean bestLuck) {
        // The existing params object is edited in place and written back below, so the margin
        // change takes effect on relayout.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) nameLayout.getLayoutParams();
        // 最佳手气
        if (bestLuck) {
            tvBestLuck.setVisibility(VISIBLE);
        } else {
            tvBestLuck.setVisibility(GONE);
        }
        if (type == 0) {
            avatarImage.setVisibility(View.VISIBLE);
            // Looks the user up through the account's MessagesController; the result may be null,
            // which the photo selection below checks for.
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(uid);
            avatarDrawable.setInfo(user);
            TLRPC.FileLocation photo = null;
            // Prefers the small photo and falls back to the big one; if neither exists, photo
            // stays null and avatarDrawable is passed as the placeholder.
            if (user != null && user.photo != null) {
                if (user.photo.photo_small != null) {
                    photo = user.photo.photo_small;
                } else if (user.photo.photo_big != null) {
                    photo = user.photo.photo_big;
                }
            }
            // The filter string uses the same 37x37 size as the avatar frame.
            avatarImage.setImage(photo, "37_37", avatarDrawable);
            layoutParams.leftMargin = AndroidUtilities.dp(67);

            tvCount.setVisibility(View.GONE);
            String luck = "";
            // For a luck-type packet the name gets a suffix, e.g. the user name + " (" + the Luck
            // string + ")".
            if (rpmType == 3) {
                luck = " (" + LocaleController.getString("Luck", R.string.Luck) + ")";
            }
            tvName.setText(UserObject.getUserName(user) + luck);
        } else {
            avatarImage.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(countStr);
            // With no avatar, the name column moves to the same 20dp inset the avatar used.
            layoutParams.leftMargin = AndroidUtilities.dp(20);

            String typeStr;
            // Any rpmType other than 3 or 4 falls through to the common packet label.
            switch (rpmType) {
                case 3:
                    typeStr = LocaleController.getString("LuckRedpacket", R.string.LuckRedpacket);
                    break;
                case 4:
                    typeStr = LocaleController.getString("CurrentExclusiveType",
                            R.string.CurrentExclusiveType);
                    break;
                default:
                    typeStr = LocaleController.getString("CommenRedpacket",
                            R.string.CommenRedpacket);
            }
            tvName.setText(typeStr);
        }
        nameLayout.setLayoutParams(layoutParams);
        requestLayout();

        try {
            // The pattern shows day/month and 24-hour time with no year; format(long) reads time
            // as epoch milliseconds.
            FastDateFormat sdf = FastDateFormat.getInstance("dd/MM HH:mm", Locale.US);
            tvDate.setText(sdf.format(time));
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.e("Red packet history time resolution failed");
        }

        // Mode 1 puts the coin amount on the upper 12dp line and the fiat amount on the 11dp line
        // below; every other value swaps them.
        if (displayMode == 1) {
            tvAmount1.setText(coinAmount);
            tvAmount2.setText(legalAmount);
        } else {
            tvAmount1.setText(legalAmount);
            tvAmount2.setText(coinAmount);
        }
    }
}
