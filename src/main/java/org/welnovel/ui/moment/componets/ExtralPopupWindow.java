/*
 * A popup offering like, dislike and comment actions beside an anchor view. The constructor
 * inflates a 200x36dp layout, routes the three button layouts to this class's onClick, and seeds
 * mActionItems in a fixed order: 0 like, 1 dislike, 2 comment. showPopupWindow refreshes the icons
 * from those items and the enabled state from isLike, then shows the popup to the left of the
 * anchor or closes it if it is already open. A click dismisses the popup first and then reports
 * the matching item and its index to the listener, which must be set before any button is tapped.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.moment.model.ActionItem;

public class ExtralPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }


    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];

    /**
     * Indices 0, 1 and 2 are read directly by showPopupWindow and onClick. A list passed to
     * setmActionItems needs at least three items in like, dislike, comment order.
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;


    private ImageView likeBtn,dilikeBtn,commentBtn;
    private LinearLayout likeLayout,disLikeLayout,commentlayout;

    public ExtralPopupWindow(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.extral_popupwindow, null);

        likeBtn = (ImageView) view.findViewById(R.id.likeImage);
        dilikeBtn = (ImageView) view.findViewById(R.id.disLikeImage);
        commentBtn = (ImageView) view.findViewById(R.id.commentImage);

        likeLayout = (LinearLayout) view.findViewById(R.id.likeLayout);
        disLikeLayout = (LinearLayout) view.findViewById(R.id.disLikeLayout);
        commentlayout = (LinearLayout) view.findViewById(R.id.commentLayout);

        likeLayout.setOnClickListener(this);
        disLikeLayout.setOnClickListener(this);
        commentlayout.setOnClickListener(this);

        setContentView(view);
        setWidth(AndroidUtilities.dp(200));
        setHeight(AndroidUtilities.dp(36));

        // Focusable plus outside-touchable lets a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0000000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.extal_pop_anim);

        initItemData();
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    private void initItemData() {
        addAction(new ActionItem("赞", R.drawable.moments_like));
        addAction(new ActionItem("踩", R.drawable.moments_unlike));
        addAction(new ActionItem("评论", R.drawable.moments_comments));
    }

    public void showPopupWindow(View parent, Context context,boolean isLike) {

        parent.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + parent.getWidth(), mLocation[1] + parent.getHeight());

        // One flag enables or disables all three layouts and the like icon. Disabled layouts
        // deliver no clicks, so no item reaches the listener.
        likeLayout.setEnabled(isLike);
        disLikeLayout.setEnabled(isLike);
        commentlayout.setEnabled(isLike);

        likeBtn.setEnabled(isLike);


        // The icons are rebuilt on every call from each item's resId, so swapped items show their
        // own drawables.
        likeBtn.setImageDrawable(Theme.createDrawable(context,mActionItems.get(0).resId,-1));
        dilikeBtn.setImageDrawable(Theme.createDrawable(context,mActionItems.get(1).resId,-1));
        commentBtn.setImageDrawable(Theme.createDrawable(context,mActionItems.get(2).resId,-1));

        // Calling this while the popup is open closes it, so repeated taps on the anchor toggle
        // it.
        if (!isShowing()) {
            // Gravity 0 with screen coordinates puts the popup's right edge on the anchor's left
            // edge and centres it vertically. For example, with the anchor at y=500, an anchor
            // height of 60px and a popup height of 108px, y = 500 - (108 - 60) / 2 = 476.
            showAtLocation(parent, 0, mLocation[0] - getWidth(), mLocation[1] - (getHeight() - parent.getHeight()) / 2);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the callback leaves the popup closed even if the listener opens other
        // UI.
        dismiss();
        switch (view.getId()) {
            case R.id.commentLayout:
                mItemClickListener.onItemClick(mActionItems.get(2),2);
                break;

            case R.id.disLikeLayout:
                mItemClickListener.onItemClick(mActionItems.get(1),1);
                break;

            case R.id.likeLayout:
                mItemClickListener.onItemClick(mActionItems.get(0),0);
                break;
            default:
                break;
        }

    }

    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
        }
    }
}
