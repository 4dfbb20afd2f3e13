/*
 * Shows one incoming contact request as a fixed 58dp row: a round avatar, the requester's name, a
 * grey line with the request time and source, a pill-shaped Add/Added button and an optional
 * divider. The constructor builds the views. setData stores the user, name and request and calls
 * update, which fills in the name, the avatar and then the source line. The source line is rebuilt
 * on every measure, because its group-source form is ellipsized to the text view's measured width.
 * The button's clickable state, set in setData, decides its colors each time it draws.
 */
package org.welnovel.ui.ptcells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.SimpleTextView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.nearby.NearbyUtils;

/**
 * 添加好友 - 申请记录
 */
public class NewFriendCell extends FrameLayout{
    /**
     * Filled from the current user in update and passed to setImage together with the photo.
     */
    private AvatarDrawable avatarDrawable ;
    private BackupImageView avatarImageView;
    private CharSequence currentName;
    /**
     * Holds the object for update; it is typed as TLObject, but update only reads it when it is a
     * TLRPC.User.
     */
    private TLObject currentObject;
    /**
     * Request shown in the source line; while it is null, setApplySourceText does nothing.
     */
    private PTRPC2.PT_ContactApply currentApply = null;
    private TextView preTextView;
    /**
     * Its clickable flag chooses both its background color and its text color in onDraw.
     */
    public TextView btnApplyStatus;
    // 分割线
    private boolean needDivider = true;
    /**
     * Fixed text color for the source line, applied once in init.
     */
    private int statusColor = -5066062;
    /**
     * Read once when the cell is created; update passes it to the group nickname lookup.
     */
    private int currentAccount = UserConfig.selectedAccount;

    protected SimpleTextView nameTextView;
    /**
     * Name shown when no explicit name was given; update resets it to null when one was.
     */
    private String lastName;

   public NewFriendCell(Context context) {
       super(context);
       initAvatar(context,false);
       init(context);
    }


    public void setNeedDivider(boolean needDivider) {
        this.needDivider = needDivider;
    }

    /**
     * Adds the round avatar at the start edge, vertically centered. The constructor passes false,
     * so rows get the 37dp avatar with 12dp side margins; only the other branch gives a 59dp one.
     */
    private void initAvatar(Context context, boolean isSelfInfo) {
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(50));
        if (isSelfInfo) {
            addView(
                    avatarImageView,
                    LayoutHelper.createFrame(
                            59,
                            59f,
                            (!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                            20f,
                            0f,
                            12f,
                            0f
                    )
            );
        } else {
            addView(avatarImageView, LayoutHelper.createFrame(
                    37,
                    37f,
                    (!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                    12f,
                    0f,
                    12f,
                    0f
            ));
        }
    }

    public void init(Context context){
        // FrameLayout skips onDraw by default; without this call the divider drawn in onDraw would
        // never appear.
        setWillNotDraw(false);
        this.avatarDrawable = new AvatarDrawable();
        avatarDrawable.setTextSize(AndroidUtilities.dp(16));
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        nameTextView = new SimpleTextView(context);
        nameTextView.setLayoutWidthOffset(AndroidUtilities.dp(3));
        nameTextView.setTextColor(Theme.getColor("contactNameText"));
        nameTextView.setTextSize(15);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The 61dp start margin equals the 12dp margin plus the 37dp avatar plus a 12dp gap, and
        // the divider in onDraw starts at the same 61dp.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 61f, 11.5f, 61f, 0));
        preTextView = new TextView(context);
        preTextView.setTextSize(12);
        preTextView.setMaxLines(1);
        preTextView.setPadding(0,0,0,0);
        preTextView.setTextColor(statusColor);
        // Sits 34.5dp from the top, below the 20dp name line. Its 69dp right margin keeps it from
        // running under the status button.
        addView(preTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20f, Gravity.TOP, 61f, 34.5F, 69f, 0));
        btnApplyStatus = new AppCompatTextView(context){
            private Paint bgPaint = new Paint();
            {
                bgPaint.setAntiAlias(true);
            }
            @Override
            protected void onDraw(Canvas canvas) {
                // A clickable button means the request is still open and gets the normal colors; a
                // non-clickable one gets the added colors. setOnClickListener in setData also
                // makes the view clickable.
                if (this.isClickable()) {
                    bgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_normal"));
                    btnApplyStatus.setTextColor(Theme.getColor("key_contact_apply_status_text_color"));
                } else {
                    bgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_added"));
                    btnApplyStatus.setTextColor(Theme.getColor("key_contacts_fragment_text_color_1"));
                }
                // The corner radius is half the height, so both ends are fully round. The
                // background is drawn before super.onDraw so the text sits on top of it.
                canvas.drawRoundRect(new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight()), this.getMeasuredHeight() / 2, this.getMeasuredHeight() / 2, bgPaint);
                super.onDraw(canvas);
            }
        };

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)nameTextView.getLayoutParams();
        // Widens the name's right inset by 7dp, to 68dp in all, so longer names stay clear of the
        // button.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + AndroidUtilities.dp(7f), layoutParams.bottomMargin);

        nameTextView.setLayoutParams(layoutParams);

        btnApplyStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        btnApplyStatus.setGravity(Gravity.CENTER);

        // 57 by 28dp, 16dp from the end edge: the right side in LTR, the left side in RTL.
        addView(btnApplyStatus, LayoutHelper.createFrame(57, 28f, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                LocaleController.isRTL ? 16f : 0f,
                0f,
                LocaleController.isRTL ? 0F : 16F,
                0f));
    }

    public void setData(TLRPC.User user, CharSequence name, PTRPC2.PT_ContactApply apply, Callback action){
        // A missing user or apply clears the name, the source text and the avatar, then returns.
        // The button text and click state are not touched, while currentApply is cleared.
        if (user == null || apply == null) {
            this.currentName = null;
            currentObject = null;
            currentApply = null;
            nameTextView.setText("");
            preTextView.setText("");
            avatarImageView.setImageDrawable(null);
            return;
        }
        this.currentName = name;
        currentObject = user;
        currentApply = apply;

        // Runs before the button is set up, and also rebuilds the source line from the
        // currentApply stored just above.
        update();

        // A user already in contacts gets a non-clickable Added label. Otherwise the listener is
        // attached, which also makes the button clickable, so a reused cell switches back to the
        // Add colors.
        if (user.contact) {
            btnApplyStatus.setClickable(false);
            btnApplyStatus.setText(LocaleController.getString("Added", R.string.Added));
        } else {
            btnApplyStatus.setText(LocaleController.getString("Add", R.string.Add));
            btnApplyStatus.setOnClickListener(v -> {
                // action may be null; in that case the tap does nothing.
                if(action!=null){
                    action.callback();
                }
            });
        }


    }

    /* 设置申请来源文本 */
    private void setApplySourceText(){
        if (currentApply == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();

        // 申请时间
        String formatDateTime = LocaleController.getInstance().generalFormatterYMD.format((long) currentApply.date * 1000L);
        // Four spaces separate the time from the source text.
        builder.append(formatDateTime).append("    ");

        // 如果是来源为群组的话
        if (currentApply.source == 6 || currentApply.source == 10006) {
            String mSource = LocaleController.getString("contactSourceFromChatPassiveSuf", R.string.contactSourceFromChatPassiveSuf);
            // Copies the time, so the part that may be cut holds the time, the prefix and the
            // name.
            StringBuilder sourceWithFrom = new StringBuilder(builder);
            sourceWithFrom.append(LocaleController.getString(
                    "contactSourceFromChatPassivePre",
                    R.string.contactSourceFromChatPassivePre
            )).append(currentApply.source_name);

            TextPaint tp = preTextView.getPaint();
            float sourceWidth = tp.measureText(mSource);

            // Only the front part is cut, to the text view's width minus the suffix width, so the
            // suffix always shows whole. Example: with a 200px text view and a 40px suffix, time,
            // prefix and name share 160px and are cut at the end with an ellipsis.
            CharSequence ellipsizeStr = TextUtils.ellipsize(sourceWithFrom, preTextView.getPaint(), preTextView.getMeasuredWidth() - sourceWidth, TextUtils.TruncateAt.END);
            // Replaces the time in builder with the ellipsized text, which already contains it.
            builder.delete(0, builder.length());
            builder.append(ellipsizeStr);
            builder.append(mSource);
        } else {
            builder.append(NearbyUtils.Companion.getContactSourceWithFromFormat(
                    currentApply.source
            ));
        }

        preTextView.setText(builder);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly from the parent, and height is forced to 58dp whatever the parent
        // asks for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58), MeasureSpec.EXACTLY));

        // Runs after measuring because the group-source ellipsis needs preTextView's measured
        // width, which is zero before the first measure.
        setApplySourceText();
    }


    public void update() {
        // There is nothing to show until setData has stored a user.
        if(this.currentObject == null){
            return;
        }
        TLRPC.User currentUser = null;
        TLRPC.FileLocation photo = null;
        // Only a TLRPC.User yields a name and a photo; for any other object both stay null.
        if (currentObject instanceof TLRPC.User) {
            currentUser = (TLRPC.User) currentObject;
            photo = UserObject.getPhoto(currentUser, false);
        }
        avatarDrawable.setInfo(currentUser);
        // An explicit name from setData wins. Otherwise the user's own name is shown, replaced by
        // a group nickname when the lookup returns a non-empty one.
        if (this.currentName != null) {
            lastName = null;
            this.nameTextView.setText(currentName);
        } else {
            if (currentUser != null) {
                lastName = UserObject.getUserName(currentUser);
                if (!TextUtils.isEmpty(ChatObject.getNickNameInGroup(currentAccount, 0, currentUser.id))) {
                    lastName = ChatObject.getNickNameInGroup(currentAccount, 0, currentUser.id);
                }
            }
            this.nameTextView.setText(lastName);
        }
        // The photo stays null for non-user objects, leaving only avatarDrawable to show.
        avatarImageView.setImage(photo, "50_50", avatarDrawable);
        // Rebuilds the source line; if the cell has not been measured yet, the group form is
        // redone in onMeasure.
        setApplySourceText();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(needDivider){
            int startMargin;
            int endMargin;
            if(LocaleController.isRTL){
                startMargin = 0;
                endMargin = AndroidUtilities.dp(61);
            }else{
                startMargin = AndroidUtilities.dp(61);
                endMargin = 0;
            }
            // A hairline 0.5dp above the bottom, inset 61dp on the avatar side (left in LTR, right
            // in RTL) so it lines up with the name column.
            canvas.drawLine(startMargin, this.getMeasuredHeight() - AndroidUtilities.dp(0.5F), this.getMeasuredWidth() - endMargin, this.getMeasuredHeight() - AndroidUtilities.dp(0.5F), Theme.getDividerPaint_v2(0.5f));
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Reporting no overlapping content lets alpha changes be applied to each child directly,
        // without an offscreen layer.
        return false;
    }
}
