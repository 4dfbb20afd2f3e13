/*
 * Lays out one bot row from item_bot_collection_list: round avatar, name, description, a heat
 * count with icon, a collect toggle and a menu button, plus a divider. One setValue overload fills
 * everything and sets the toggle from BotSquareController's collected state; the other fills only
 * the name, description and avatar letters. Toggle changes are passed to an optional
 * OnCheckedListener. Menu clicks go to the listener set with setOnMenuClickListener. onTouchEvent
 * consumes touches that land on either button so the row's own handling does not run for them.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.BotSquare.BotSquareController;
import org.welnovel.ui.BotSquare.CollectedButton;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;

public class BotInfoCell extends FrameLayout {
    private TextView tvHeat;
    private ImageView ivHeat;
    private TextView desc;
    private TextView title;
    private BackupImageView backupImageView;
    private CollectedButton btnAdd;
    private ImageView btnMenu;
    private View underLine;
    /**
     * Stored from the constructor. The rest of the cell does not use it.
     */
    private int type;//BotSquareActivity   CollectionBotActivity

    private AvatarDrawable avatarDrawable = new AvatarDrawable();
    private OnCheckedListener checkedListener;
    /**
     * Reused hit-test rectangle for onTouchEvent, so no rectangle is allocated per touch.
     */
    private Rect rect = new Rect();

    public BotInfoCell(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public void setCheckedListener(OnCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(org.welnovel.messenger.R.layout.item_bot_collection_list, this, false);
        addView(view);
        backupImageView = view.findViewById(org.welnovel.messenger.R.id.iv);
        backupImageView.setRoundRadius(AndroidUtilities.dp(26));
        title = view.findViewById(org.welnovel.messenger.R.id.title);
        title.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        desc = view.findViewById(org.welnovel.messenger.R.id.desc);
        desc.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        ivHeat = view.findViewById(org.welnovel.messenger.R.id.iv_heat);
        tvHeat = view.findViewById(org.welnovel.messenger.R.id.tv_heat);
        tvHeat.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        btnAdd = view.findViewById(org.welnovel.messenger.R.id.btn_add);
        underLine = view.findViewById(org.welnovel.messenger.R.id.under_line);
        underLine.setBackgroundColor(Theme.getColor("divider"));
        btnMenu = view.findViewById(org.welnovel.messenger.R.id.btn_menu);
        // Both buttons are made non-focusable.
        btnAdd.setFocusable(false);
        btnMenu.setFocusable(false);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(getResources().getColor(org.welnovel.messenger.R.color.color2c999999));

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.OVAL);
        gradientDrawable1.setColor(getResources().getColor(org.welnovel.messenger.R.color.color00000000));

        // The menu button background draws the first oval while pressed and the second otherwise.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable1);

        Drawable drawable = getResources().getDrawable(R.drawable.msg_actions);
        // MULTIPLY tints the action icon gray.
        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        btnMenu.setImageDrawable(drawable);

        btnMenu.setBackground(stateListDrawable);

        btnAdd.setOnCheckedChangeListener(new CollectedButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // The listener is optional; without one, toggle changes are dropped.
                if (checkedListener != null) {
                    checkedListener.onCheckedChange(checked);
                }
            }
        });

        if (type == 0) {

        } else if (type == 1) {

        }

        // The avatar drawable is installed up front so setValue can update it with setInfo.
        backupImageView.setImageDrawable(avatarDrawable);
        setWillNotDraw(false);
    }

    public void setValue(PTRPC2.PT_BotIdInfo dto) {
        // Returns without touching the views, so anything bound earlier stays visible.
        if (dto == null || dto.user == null) {
            return;
        }
        TLRPC.User user = dto.user;
        TLRPC.FileLocation fileLocation = null;
        if (user.photo != null) {
            fileLocation = user.photo.photo_small;
        }
        title.setText(ContactsController.formatName(user.first_name, user.last_name));
        // Concatenating with "" turns the values into text, so the CharSequence overload of
        // setText is used.
        desc.setText(dto.description + "");
        tvHeat.setText(dto.count + "");
        // Falls back to avatarDrawable when the user has no photo, since fileLocation stays null.
        backupImageView.setImage(fileLocation, "50_50", avatarDrawable);
        avatarDrawable.setInfo(user);
        boolean isCollected = BotSquareController.getInstance().isCollectedBot(dto);
        // An already collected bot shows checked and is disabled, so it can only be collected from
        // the unchecked state.
        btnAdd.setChecked(isCollected);
        if (isCollected) {
            btnAdd.setEnabled(false);
        } else {
            btnAdd.setEnabled(true);
        }
    }

    /**
     * Collected entries carry no heat or photo data here. Only the name, description and avatar
     * info are set.
     */
    public void setValue(PTRPC2.PT_CollectBotIdInfo dto) {
        if (dto == null) {
            return;
        }
        TLRPC.User user = dto.user;
        if (user == null) {
            // A missing user is replaced by an empty TL_user so formatName and setInfo still get
            // an object.
            user = new TLRPC.TL_user();
        }
        title.setText(ContactsController.formatName(user.first_name, user.last_name));
        desc.setText(dto.description + "");
        avatarDrawable.setInfo(user);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] outLocation = new int[2];
        getLocationOnScreen(outLocation);
        // Converts the button's screen position into this cell's coordinates, the same space as
        // event.getX/getY. For example, with the cell at screen (0, 500) and the button at (900,
        // 530) and 96 px wide, the rect is left 900, top 30, right 996. This check runs only on
        // Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && btnMenu != null) {
            int[] coors = new int[2];
            btnMenu.getLocationOnScreen(coors);
            rect.left = coors[0] - outLocation[0];
            rect.top = coors[1] - outLocation[1];
            rect.right = rect.left + btnMenu.getMeasuredWidth();
            rect.bottom = rect.top + btnMenu.getMeasuredHeight();
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                // Returning true consumes the event without calling super, so the row's own press
                // handling does not run.
                return true;
            }
        }

        // Same hit test for the collect toggle, reusing rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && btnAdd != null) {
            int[] coors = new int[2];
            btnAdd.getLocationOnScreen(coors);
            rect.left = coors[0] - outLocation[0];
            rect.top = coors[1] - outLocation[1];
            rect.right = rect.left + btnAdd.getMeasuredWidth();
            rect.bottom = rect.top + btnAdd.getMeasuredHeight();
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void enableUnderLine(boolean enable) {
        if (enable) {
            underLine.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the divider takes no space on the last row.
            underLine.setVisibility(View.GONE);
        }
    }

    public void setOnMenuClickListener(OnClickListener listener) {
        if (btnMenu != null) {
            btnMenu.setOnClickListener(listener);
        }
    }

    /**
     * Receives the collect toggle's new checked state, forwarded from btnAdd's listener.
     */
    public interface OnCheckedListener {
        public void onCheckedChange(boolean isChecked);
    }

}
