/*
 * Shows a list of grouped call log rows in a RecyclerView, followed by a loading row while more
 * history can still arrive. Each call row is a FrameLayout holding a direction icon, a
 * ProfileSearchCell, a name, a time, a count and a profile button, all held in a ViewItem stored
 * as the row's tag. Binding writes the CallLogRow into the tags of the clickable views, so the
 * click listeners find their data by reading the tag back. Tapping the icon or the profile cell
 * reports the user and starts a call through VoIPHelper, the button opens the user's profile, and
 * a long press reports the row.
 */
package org.welnovel.ui.CallLog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.LoadingCell;
import org.welnovel.ui.Cells.ProfileSearchCell;
import org.welnovel.ui.Cells.TextInfoPrivacyCell;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.voip.VoIPHelper;

public class CallLogListAdapter extends RecyclerListView.SelectionAdapter implements NotificationCenter.NotificationCenterDelegate{

    private static String TAG = "CallLogListAdapter";

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private TLRPC.User lastCallUser;
    private ArrayList<CallLogRow> calls = new ArrayList<>();
    private boolean endReached;
    private BaseFragment baseFragment;
	/**
	 * Converted once, when the class loads, from the screen density at that moment; it is the gap
	 * added after the name text before the call count label.
	 */
	private static final int CALL_COUNT_PADDING_OFFSET= AndroidUtilities.dp(123);

	private Drawable greenDrawable, greenDrawable2, redDrawable;
	private ImageSpan iconOut, iconIn, iconMissed;
	
    public interface OnItemClickListener {
        void onItemClick(TLRPC.User call);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(CallLogRow call);
    }

    public CallLogListAdapter(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
        mContext = baseFragment.getParentActivity();
		// Needs baseFragment to be set first, since init reads resources through its parent
		// activity.
		init();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setEndReached(boolean endReached){
        this.endReached = endReached;
    }
	
	/**
	 * Each drawable is mutated so its colour filter does not tint other users of the same
	 * resource, and given bounds because an ImageSpan draws the drawable within its bounds. The
	 * missed icon reuses the received arrow with the red theme colour.
	 */
	private void init() {
		greenDrawable = baseFragment.getParentActivity().getResources().getDrawable(R.drawable.ic_call_made_green_18dp).mutate();
		greenDrawable.setBounds(0, 0, greenDrawable.getIntrinsicWidth(), greenDrawable.getIntrinsicHeight());
		greenDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("calls_callReceivedGreenIcon"), PorterDuff.Mode.MULTIPLY));
		iconOut = new ImageSpan(greenDrawable, ImageSpan.ALIGN_BOTTOM);

		greenDrawable2 = baseFragment.getParentActivity().getResources().getDrawable(R.drawable.ic_call_received_green_18dp).mutate();
		greenDrawable2.setBounds(0, 0, greenDrawable2.getIntrinsicWidth(), greenDrawable2.getIntrinsicHeight());
		greenDrawable2.setColorFilter(new PorterDuffColorFilter(Theme.getColor("calls_callReceivedGreenIcon"), PorterDuff.Mode.MULTIPLY));
		iconIn = new ImageSpan(greenDrawable2, ImageSpan.ALIGN_BOTTOM);

		redDrawable = baseFragment.getParentActivity().getResources().getDrawable(R.drawable.ic_call_received_green_18dp).mutate();
		redDrawable.setBounds(0, 0, redDrawable.getIntrinsicWidth(), redDrawable.getIntrinsicHeight());
		redDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("calls_callReceivedRedIcon"), PorterDuff.Mode.MULTIPLY));
		iconMissed = new ImageSpan(redDrawable, ImageSpan.ALIGN_BOTTOM);
	}

    public void setDatas(ArrayList<CallLogRow> datas) {
        // Only the reference is swapped; the caller must notify the adapter for the list to
        // redraw.
        this.calls = datas;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // The position just past the last call is the loading row, which is not selectable.
        return holder.getAdapterPosition() != calls.size();
    }

    @Override
    public int getItemCount() {
        int count = calls.size();
        // An empty list shows nothing, not even the loading row; for example 5 calls with
        // endReached false give 6 rows, and with endReached true give 5.
        if (count != 0 && !endReached) {
            count++;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup mParent, int mViewType) {
        View mView = null;
        switch (mViewType) {
            case 0:
                CustomCell relativeLayout = new CustomCell(mContext);
				relativeLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
				
				ImageView ivStatus = new ImageView(mContext);
				ivStatus.setImageResource(R.drawable.btn_callin);
				ivStatus.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
				ivStatus.setScaleType(ImageView.ScaleType.CENTER);
				ivStatus.setOnClickListener(callBtnClickListener);
				// Gravity and margins flip under right-to-left locales so the icon stays at the
				// leading edge.
				relativeLayout.addView(ivStatus, LayoutHelper.createFrame(30, 30, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 6, 0, 10, 0));
					
				ProfileSearchCell cell_profile = new ProfileSearchCell(mContext);
				cell_profile.setOnClickListener(callBtnClickListener);
				cell_profile.setNameLeftOffset(AndroidUtilities.dp(LocaleController.isRTL ? -10 : 10));
				cell_profile.setGoneName(true);
				TextView tvName = new TextView(mContext);
				// Children are added in this order, so later views such as the name and count are
				// drawn over the profile cell.
				relativeLayout.addView(cell_profile, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 18, 0, LocaleController.isRTL ? 30 : 0, 0));
				
				tvName.setMaxLines(1);
				tvName.setSingleLine(true);
				tvName.setEllipsize(TextUtils.TruncateAt.END);
				tvName.setTextColor(Theme.getColor("chats_name"));
				tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				relativeLayout.addView(tvName, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), LocaleController.isRTL ? 0 : 108, 10, LocaleController.isRTL ? 108 : 0, 0));

                ImageView button = new ImageView(mContext);
                button.setImageResource(R.drawable.btn_detail);
                button.setColorFilter(new PorterDuffColorFilter(Theme.getColor("avatar_backgroundBlue"), PorterDuff.Mode.MULTIPLY));
                button.setBackgroundDrawable(Theme.createSelectorDrawable(0x2f000000, 0));
                button.setScaleType(ImageView.ScaleType.CENTER);
                relativeLayout.addView(button, LayoutHelper.createFrame(30, 30, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 8, 0, 8, 0));

				TextView tvTime = new TextView(mContext);
				tvTime.setTextColor(mContext.getResources().getColor(R.color.colorb2b2b2));
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 14);
                relativeLayout.addView(tvTime, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 42 : 0, 0, LocaleController.isRTL ? 0 : 42, 0));

				TextView tvExtra = new TextView(mContext);
				tvExtra.setTextColor(mContext.getResources().getColor(R.color.colorb2b2b2));
				tvExtra.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 14);
				relativeLayout.addView(tvExtra, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 0, 0, 40, 0));
				
				TextView tvCount = new TextView(mContext);
				tvCount.setTextColor(Theme.getColor("chats_name"));
				tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 15);
				relativeLayout.addView(tvCount, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 0, 10, 0, 0));
				
                // ViewItem keeps direct references to the child views so binding does not have to
                // search the hierarchy.
                relativeLayout.setTag(new ViewItem(button, cell_profile, tvTime, ivStatus, tvCount, tvName));
                mView = relativeLayout;
                break;
            case 1:
                mView = new LoadingCell(mContext);
				mView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                break;
            default:
                // View type 2, from getItemViewType, gets a shadowed divider cell.
                mView = new TextInfoPrivacyCell(mContext);
                mView.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                break;
        }
        return new RecyclerListView.Holder(mView);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                ViewItem viewItem = (ViewItem) holder.itemView.getTag();
                // The bounds check stops a stale position captured by this listener from indexing
                // past the end of a list that has since shrunk.
                viewItem.cell.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (position >= 0 && position < calls.size()) {
                            if (mOnItemLongClickListener != null) {
                                CallLogRow call = calls.get(position);
                                mOnItemLongClickListener.onItemLongClick(call);
                            }
                            return true;
                        }
                        return false;
                    }
                });
                viewItem.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row that onBindViewHolder stored in the button's tag.
                        CallLogRow row = (CallLogRow) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putInt("user_id", row.user.id);
						ProfilePageKt.openUserProfile(baseFragment.getParentLayout(), bundle);
                    }
                });
                ProfileSearchCell cell = viewItem.cell;
                CallLogRow call = calls.get(position);
				TLRPC.Message message = null;
				try {
					// The first message of the grouped call supplies the timestamp shown in
					// tvTime; an exception from get leaves message null.
					message = call.calls.get(0);
				} catch (Exception e) {
				}
				String formatName = "";
				// Types 0 and -2 use the outgoing icon, 1 and 2 the incoming one; any other type
				// leaves formatName empty and keeps whatever icon the recycled view had.
				switch (call.type) {
					case 0:
						viewItem.ivStatus.setImageResource(R.drawable.btn_callout);
						formatName = mContext.getResources().getString(R.string.OutGoingCall);
						break;
					case 1:
						viewItem.ivStatus.setImageResource(R.drawable.btn_callin);
						formatName = mContext.getResources().getString(R.string.InComingCall);
						break;
					case 2:
						viewItem.ivStatus.setImageResource(R.drawable.btn_callin);
						formatName = mContext.getResources().getString(R.string.MissedCall);
						break;
					case -2:
						viewItem.ivStatus.setImageResource(R.drawable.btn_callout);
						formatName = mContext.getResources().getString(R.string.CanceledCall);
				}
				String name = ContactsController.formatName(call.user.first_name, call.user.last_name);
				viewItem.tvName.setText(name);
				// The profile cell gets the user and the call kind label, while its own name is
				// hidden and tvName shows the name instead.
				cell.setData(call.user, null, null, formatName, false, false);

				if (call.type == 2) {
					viewItem.tvName.setTextColor(Theme.getColor("chats_name_red"));
				} else {
					viewItem.tvName.setTextColor(Theme.getColor("chats_name"));
				}
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewItem.tvCount.getLayoutParams();
				// Half the real screen width minus 40dp caps the name width; on a 1080px wide
				// screen at density 3 this is 540 - 120 = 420px.
				int offset =  AndroidUtilities.getRealScreenSize().x/ 2 - AndroidUtilities.dp(40);
				if (call.calls.size() > 1) {
					// The count label sits just after the name text. With that density a 300px
					// name gives 300 + 369 = 669px of margin, while a name of 420px or more is
					// clamped to 369 + 420 - 60 = 729px.
					int paddingOffset = cell.getNameTextWidth() + CALL_COUNT_PADDING_OFFSET;
					if (cell.getNameTextWidth() >= offset) {
						paddingOffset = CALL_COUNT_PADDING_OFFSET + offset - AndroidUtilities.dp(20);
					}
					if (LocaleController.isRTL) {
						layoutParams.rightMargin = paddingOffset;
					} else {
						layoutParams.leftMargin = paddingOffset;
					}
					viewItem.tvCount.setLayoutParams(layoutParams);
					viewItem.tvCount.setText(" (" + call.calls.size() + ")");
					viewItem.tvName.setMaxWidth(offset);
				} else {
					// A single call shows no count, and the name may grow 10dp wider.
					layoutParams.leftMargin = 0;
					viewItem.tvCount.setLayoutParams(layoutParams);
					viewItem.tvCount.setText("");
					viewItem.tvName.setMaxWidth(offset + AndroidUtilities.dp(10));
				}
				// The separator is hidden only under the last call when no loading row follows it.
				cell.useSeparator = (position != calls.size() - 1 || !endReached);
                // These tags are what callBtnClickListener and the button's click listener read
                // back.
                cell.setTag(call);
                viewItem.button.setTag(call);
				viewItem.ivStatus.setTag(call);
				viewItem.tvTime.setText(LocaleController.stringForMessageListDate(message.date));
                break;
            case 1:
                break;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Positions below calls.size() are calls, position calls.size() is the loading row while
        // endReached is false, and anything else is type 2.
        if(i < calls.size()) {
            return 0;
        }else if(!endReached && i == calls.size()){
            return 1;
        }
        return 2;
    }

    private View.OnClickListener callBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is set in onBindViewHolder on both the status icon and the profile cell that
            // share this listener.
            CallLogRow row = (CallLogRow) view.getTag();
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(row.user);
            }
            // The listener is told about the user before the call starts, and lastCallUser keeps
            // the callee.
            VoIPHelper.startCall(baseFragment.getCurrentAccount(), lastCallUser = row.user,baseFragment.getParentActivity(), null);
        }
    };

    private class CustomCell extends FrameLayout {

        public CustomCell(Context context) {
            super(context);
        }

    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /**
     * Holds the child views of one call row; it is stored as the row's tag in onCreateViewHolder
     * and read back in onBindViewHolder.
     */
    private class ViewItem {
        public ImageView button;
        public ProfileSearchCell cell;
		public TextView tvTime;
		public TextView tvName;
		public TextView tvCount;
		public ImageView ivStatus;
		
        public ViewItem(ImageView btnCall, ProfileSearchCell cell, TextView tvTime, ImageView ivStatus, TextView tvCount, TextView tvName) {
            this.button = btnCall;
            this.cell = cell;
			this.tvTime = tvTime;
			this.ivStatus = ivStatus;
			this.tvCount = tvCount;
			this.tvName = tvName;
        }

    }
}
