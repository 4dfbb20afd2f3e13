/*
 * Renders one friend recommendation row with avatar, name, a memo chosen from the recommendation
 * type, and text add and remove buttons. The constructor inflates a layout into this FrameLayout
 * and colours background, divider, texts and buttons for the light or dark theme.
 * setRecommendFriendsInfo fills the views from a PT_contacts_recommendFriendInfo, and the caller
 * attaches click handling through three setters. Touch dispatch asks the parent not to intercept
 * while the finger is over the info area or a button.
 */
package org.welnovel.ui.Contact.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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

public class RecommendFriendsCell extends FrameLayout {

    public BackupImageView headImageView;
    public TextView nameTextView;
    public TextView momeTextView;
    public TextView addBtn;
    public TextView removeBtn;
    public View bottomLineView;
    private View infoLayout;

    /**
     * One rectangle shared by every hit test, avoiding an allocation per touch event.
     */
    private RectF bound = new RectF();

    public RecommendFriendsCell(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_friends_item, this);
        setBackgroundColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.colorffffff):
                getResources().getColor(R.color.color1c1c1e));
        bottomLineView = view.findViewById(R.id.bottomLine);
        bottomLineView.setBackgroundColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.colorededed):
                getResources().getColor(R.color.colore282828));
        headImageView = view.findViewById(R.id.iv_img);
        nameTextView = view.findViewById(R.id.tv_name);
        nameTextView.setTextColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.color323232):
                getResources().getColor(R.color.colorffffff));
        momeTextView = view.findViewById(R.id.tv_memo);
        momeTextView.setTextColor(Theme.isDarkTheme() ? getResources().getColor(R.color.colorb2b2b2):
                getResources().getColor(R.color.colorb2b2b2));
        addBtn = view.findViewById(R.id.tvAdd);
        addBtn.setText(LocaleController.getString("RecommendFriendAdd", R.string.RecommendFriendAdd));
        addBtn.setTextColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.colorffffff):
                getResources().getColor(R.color.color323232));
        removeBtn = view.findViewById(R.id.tvRemove);
        removeBtn.setText(LocaleController.getString("RecommendFriendRemove", R.string.RecommendFriendRemove));
        removeBtn.setTextColor(!Theme.isDarkTheme() ? getResources().getColor(R.color.color787878):
                getResources().getColor(R.color.color979799));
        // Dark theme gives both buttons dark backgrounds; otherwise the layout's own backgrounds
        // stay.
        if (Theme.isDarkTheme()) {
            addBtn.setBackgroundResource(R.drawable.recommend_friends_add_btn_dark_bg);
            removeBtn.setBackgroundResource(R.drawable.recommend_friends_remove_btn_dark_bg);
        }
        infoLayout = view.findViewById(R.id.layoutItem);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recomputed for each event, so leaving all three areas during a move hands interception
        // back to the parent.
        getParent().requestDisallowInterceptTouchEvent(touchView(infoLayout, ev) || touchView(addBtn, ev) || touchView(removeBtn, ev));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true claims the whole gesture from ACTION_DOWN onward, whatever the superclass
        // decided.
        return true;
    }

    private boolean touchView(View view, MotionEvent event) {
        // The child's bounds are in its parent's coordinates, compared with event points local to
        // this cell; they agree only when that parent sits at this cell's origin.
        bound.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return bound.contains(event.getX(), event.getY());
    }

    public void setRecommendFriendsInfo(PTRPC2.PT_contacts_recommendFriendInfo info) {
        // Built only to give AvatarDrawable the id and names for the fallback avatar.
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = info.user_id;
        user.first_name = info.first_name;
        user.last_name = info.last_name;
        AvatarDrawable avatarDrawable = new AvatarDrawable(user);
        headImageView.setRoundRadius(AndroidUtilities.dp(30));
        TLRPC.FileLocation photo = null;
        // Small photo first, then big; if neither exists, photo stays null and the fallback avatar
        // is shown.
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
        // Type 1 inserts the count into its format string, e.g. count 5 yields that string with 5
        // filled in; type 2 has a fixed text; other types keep the default.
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

    /**
     * The listener goes on the info area, so taps on the buttons reach only their own listeners.
     */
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
