/*
 * Adapter for the list of recent mini programs, binding each item's logo and name into an
 * ItemHolder tile whose click launches that program. The static headerCount offsets row positions
 * from item indexes, and the two NotificationCenter observers reset it to 0 when recent programs
 * change or finish loading. registerNotifications and unregisterNotifications add and remove the
 * same two event ids, so calls should come in matching pairs.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.MiniProgramUtils;

public class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NotificationCenter.NotificationCenterDelegate {

	private final static int TYPE_HEADER = 0;
	private final static int TYPE_ITEM = 1;

	private final List<MiniProgramObject> items = new ArrayList();

	/**
	 * Shared by every RecentAdapter instance because it is static; getItemCount adds it and
	 * onBindViewHolder subtracts it to map a row position to an item index.
	 */
	public static int headerCount = 0;

	/**
	 * -1 means no custom color, so name views keep the color from their layout.
	 */
	private int textColor = -1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_HEADER) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View headerView = inflater.inflate(R.layout.miniprogram_recently_list_header, parent, false);
			return new HeaderHolder(headerView);
		} else if (viewType == TYPE_ITEM) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View itemView = inflater.inflate(R.layout.mini_program_item_layout_v212, parent, false);
			return new ItemHolder(itemView);
		}
		return null;
	}

	public void unregisterNotifications() {
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.miniProgramRecentChanged);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.miniProgramRecentLoaded);
	}

	public void registerNotifications() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.miniProgramRecentChanged);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.miniProgramRecentLoaded);
	}

	/**
	 * Copies the elements, so later changes to the caller's list do not reach the adapter until
	 * setItems is called again.
	 */
	public void setItems(List<MiniProgramObject> datas) {
		items.clear();
		items.addAll(datas);

		notifyDataSetChanged();
	}

	public void setTextColor(int color){
		this.textColor = color;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size() + headerCount;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.miniProgramRecentChanged) {
			headerCount = 0;
		} else if (id == NotificationCenter.miniProgramRecentLoaded) {
			headerCount = 0;
		}
	}

	/**
	 * Every position reports TYPE_ITEM, so onCreateViewHolder builds ItemHolder rows.
	 */
	@Override
	public int getItemViewType(int position) {
		return TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof HeaderHolder) {
			HeaderHolder headerHodler = (HeaderHolder) holder;
			RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) headerHodler.headerText.getLayoutParams();
			if(layoutParams != null){
				// Header height is 125 dp in landscape and 185 dp in portrait.
				layoutParams.height = AndroidUtilities.dp(AndroidUtilities.isLandscape() ? 125 : 185);
				headerHodler.headerText.setLayoutParams(layoutParams);
			}
		} else if (holder instanceof ItemHolder) {
			ItemHolder itemHolder = (ItemHolder) holder;
			itemHolder.icon
					.setImage(items.get(position - headerCount).getLogo(),null,null);

			itemHolder.nameView.setText(items.get(position - headerCount).getName());
			// The listener captures position at bind time and looks the item up only on click, so
			// it reads whatever items holds when tapped.
			itemHolder.itemLayout.setOnClickListener(v -> MiniProgramUtils.launchMiniProgram(items.get(position - headerCount)));

			if(textColor != -1){
				itemHolder.nameView.setTextColor(textColor);
			}
			// the first item gets a left margin
			RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) itemHolder.nameView.getLayoutParams();
			if(layoutParams != null){
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// With headerCount 0, position 0 is the first item, so only that tile's name gets
				// the 18 dp margin; recycled holders are reset to 0.
				layoutParams.leftMargin = position == 0 ? AndroidUtilities.dp(18) : 0;
				itemHolder.nameView.setLayoutParams(layoutParams);
			}
		}
	}
}
