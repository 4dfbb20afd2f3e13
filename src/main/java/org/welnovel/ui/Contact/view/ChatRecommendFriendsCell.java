/*
 * Shows one friend recommendation inside a chat: avatar, name, a memo line picked from the
 * recommendation type, and add and remove controls. The constructor inflates a layout into this
 * FrameLayout, fixes layout direction from the locale and colours each part for the light or dark
 * theme. setChatRecommendFriendsInfo fills the views from a PT_contacts_recommendFriendInfo, and
 * three setters attach click listeners supplied by the caller. Touch dispatch keeps the parent
 * from intercepting while a touch lies over the info area or either button.
 */
package org.welnovel.ui.Contact.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;

public class ChatRecommendFriendsCell extends FrameLayout {

    public BackupImageView headImageView;
    public TextView nameTextView;
    public TextView momeTextView;
    public TextView addBtn;
    public ImageView removeBtn;
    public View bottomLineView;
    public View longBottomLineView;
    private View infoLayout;

    /**
     * Reused by touchView on every event, so hit testing allocates nothing.
     */
    private RectF bound = new RectF();

    public ChatRecommendFriendsCell(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.chat_recommend_friends_item, this);
        setBackgroundColor(Theme.isDarkTheme() ? getResources().getColor(R.color.color161616):
                getResources().getColor(R.color.colorffffff));
        // Direction follows LocaleController rather than the system default, so the row mirrors
        // with the app's chosen language.
        if (LocaleController.isRTL) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        bottomLineView = view.findViewById(R.id.bottomLine);
        bottomLineView.setBackgroundColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.colore6e6e6):
                getResources().getColor(R.color.colore2b2b2b));

        longBottomLineView = view.findViewById(R.id.longBottomLine);
        longBottomLineView.setBackgroundColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.colore6e6e6):
                getResources().getColor(R.color.colore2b2b2b));

        headImageView = view.findViewById(R.id.iv_img);
        nameTextView = view.findViewById(R.id.tv_name);
        nameTextView.setTextColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.color323232):
                getResources().getColor(R.color.colorffffff));
        momeTextView = view.findViewById(R.id.tv_memo);
        momeTextView.setTextColor(Theme.isDarkTheme() ? getResources().getColor(R.color.colorb2b2b2):
                getResources().getColor(R.color.colorb2b2b2));
        addBtn = view.findViewById(R.id.tvAdd);
        addBtn.setText(LocaleController.getString("RecommendFriendAdd", R.string.RecommendFriendAdd));
        addBtn.setTextColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.color007ee5):
                getResources().getColor(R.color.colorffffff));
        removeBtn = view.findViewById(R.id.tvRemove);

        // Only the dark theme swaps the add button background; the light look comes from the
        // layout.
        if (Theme.isDarkTheme()) {
            addBtn.setBackgroundResource(R.drawable.chat_recommend_friends_add_btn_dark_bg);
        }
        infoLayout = view.findViewById(R.id.layoutItem);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Re-evaluated on every event: true while the point is inside any of the three areas,
        // false otherwise, so the parent may intercept again once a move leaves them.
        getParent().requestDisallowInterceptTouchEvent(touchView(infoLayout, ev) || touchView(addBtn, ev) || touchView(removeBtn, ev));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Always consuming keeps the rest of the gesture coming to this cell after ACTION_DOWN,
        // even over parts with no click listener.
        return true;
    }

    private boolean touchView(View view, MotionEvent event) {
        // getLeft and getTop are relative to the view's own parent while the event is in this
        // cell's coordinates, so the test lines up only as far as that parent sits at this cell's
        // origin.
        bound.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return bound.contains(event.getX(), event.getY());
    }

    public void setChatRecommendFriendsInfo(PTRPC2.PT_contacts_recommendFriendInfo info) {
        // A throwaway user built from the info's id and names, used only so AvatarDrawable can
        // draw a placeholder.
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = info.user_id;
        user.first_name = info.first_name;
        user.last_name = info.last_name;
        AvatarDrawable avatarDrawable = new AvatarDrawable(user);
        headImageView.setRoundRadius(AndroidUtilities.dp(32));
        TLRPC.FileLocation photo = null;
        // Prefers the small photo, then the big one; with neither, photo stays null and only the
        // placeholder shows.
        if (info.photo != null) {
            if (info.photo.photo_small != null) {
                photo = info.photo.photo_small;
            } else if (info.photo.photo_big != null) {
                photo = info.photo.photo_big;
            }
        }
        headImageView.setImage(photo, "50_50", avatarDrawable);

        nameTextView.setText(ContactsController.formatName(info.first_name, info.last_name));

        String memo = LocaleController.getString("RecommendFriendMemoOther", R.string.RecommendFriendMemoOther);
        // Type 1 formats the count into its string, e.g. count 3 fills the placeholder with 3;
        // type 2 uses a fixed string; any other value keeps the default memo set above.
        switch (info.friend_type) {
            case 1:
                memo = String.format(LocaleController.getString("RecommendFriendMemo1", R.string.RecommendFriendMemo1), info.count);
                break;
            case 2:
                memo = LocaleController.getString("RecommendFriendMemo2", R.string.RecommendFriendMemo2);
                break;
            default:
                break;
        }

        momeTextView.setText(memo);
    }

    public void layoutItemClickListener(OnClickListener listener) {
        infoLayout.setOnClickListener(listener);
    }

    public void onRemoveBtnClick(OnClickListener listener) {
        removeBtn.setOnClickListener(listener);
    }

    public void onAddBtnClick(OnClickListener listener) {
        addBtn.setOnClickListener(listener);
    }
}
