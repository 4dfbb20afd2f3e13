/*
 * Shows the official bot list in a pull-to-refresh layout, backed by the officalBots list of the
 * BotSquareController singleton. A refresh asks the controller for offset 0. Load-more asks from
 * the current list length. Each controller callback stops the refresh and load-more indicators and
 * rebinds the rows. The fragment observes connection-state notifications from onFragmentCreate
 * until onFragmentDestroy and shows the current state in the action bar title. Tapping a row opens
 * that bot user's profile.
 */
package org.welnovel.ui.BotSquare;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.BotInfoCell;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.moment.componets.fresh.OnLoadMoreListener;
import org.welnovel.ui.moment.componets.fresh.OnRefreshListener;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;

public class BotSquareActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{

	/**
	 * Vertical LinearLayout that serves as the fragment view and also holds the inflated list
	 * layout.
	 */
	private LinearLayout rootView;

	private SwipeToLoadLayout stlOffical,stlDeveloper,stlMy;
	private ListAdapter officalListAdapter;
	private RecyclerListView officaListView;

	/**
	 * Last connection state seen; didReceivedNotification compares against it so the title is
	 * rebuilt only when the state really changes.
	 */
	private int currentConnectionState;

	@Override
	public boolean onFragmentCreate() {
		// Observes connection-state changes for the fragment's whole life; onFragmentDestroy
		// removes the same observer key.
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
		return super.onFragmentCreate();
	}


	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
	}

	@Override
	public View createView(Context context) {

		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

		fragmentView = rootView;

		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		// This title is replaced by updateCurrentConnectionState further down whenever the
		// connection is waiting or connecting.
		actionBar.setTitle(LocaleController.getString("Bot", R.string.Bot));
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick(){

			@Override
			public void onItemClick(int id) {
				// Only id -1 is handled here, and it closes the fragment.
				if(id == -1) {
					finishFragment();
				}
			}
		});

		View officalView = LayoutInflater.from(context).inflate(R.layout.layout_circle_moment, null, false);
		stlOffical = (SwipeToLoadLayout) officalView.findViewById(R.id.swipeToLoadLayout);
		// Pull-to-refresh asks for offset 0, which makes the controller clear the official list
		// and its stored copy before adding the reply.
		stlOffical.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh() {
				requestData(true,0);
			}
		});
		// Load-more passes the current list length as the offset: after one page of 50 bots, the
		// next request asks from offset 50.
		stlOffical.setOnLoadMoreListener(new OnLoadMoreListener(){
			@Override
			public void onLoadMore() {
				requestData(true,BotSquareController.getInstance().officalBots.size());
			}
		});
		officaListView = (RecyclerListView) officalView.findViewById(R.id.swipe_target);
		officaListView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		officaListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
		officaListView.setVerticalScrollBarEnabled(false);
		officaListView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));
		// The adapter holds the controller's officalBots list itself, not a copy, so rows show
		// whatever the controller has put there once notifyDataSetChanged runs.
		officalListAdapter = new ListAdapter(BotSquareController.getInstance().officalBots);
		officaListView.setAdapter(officalListAdapter);
		officaListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener(){
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the same list the adapter shows, so tapping row 3 opens the
				// profile of officalBots.get(3).
				PTRPC2.PT_BotIdInfo botInfo = BotSquareController.getInstance().officalBots.get(position);
				onItemClickListener(botInfo.user);
			}
		});
		rootView.addView(officalView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

		// Reads the state once here so the title is correct before any change notification
		// arrives.
		currentConnectionState = ConnectionsManager.getInstance().getConnectionState();
		updateCurrentConnectionState();

		// The refresh indicator is shown from the start, and requestData's callback is what clears
		// it.
		stlOffical.setRefreshing(true);
		return fragmentView;
	}

	private void getMyCreateBots(int offset_id){
		BotSquareController.getInstance().getMyCreateBots(offset_id, new BotSquareController.Callback() {
			@Override
			public void callback(Object... objects) {
				stlMy.setRefreshing(false);
				stlMy.setLoadingMore(false);
			}
		});
	}

	/**
	 * One call can produce two callbacks: one after cached rows load, when the list was empty, and
	 * one after the server answers. Each callback stops the indicators and, for the official list,
	 * rebinds the rows.
	 */
	private void requestData(final boolean offical,int offset_id){
		BotSquareController.getInstance().getBotlist(offical, offset_id, new BotSquareController.Callback() {
			@Override
			public void callback(Object... objects) {
				if(offical){
					stlOffical.setLoadingMore(false);
					stlOffical.setRefreshing(false);
					officalListAdapter.notifyDataSetChanged();
				}else {
					stlDeveloper.setLoadingMore(false);
					stlDeveloper.setRefreshing(false);
				}
			}
		});
	}

	private Drawable getButtonBgDrawable(){
		return getButtonBgDrawable(0,0,0,0);
	}

	/**
	 * Builds a checkable background with the four given radii, clockwise from top-left, using each
	 * radius for both x and y of its corner. The checked state fills with colorPrimaryDark and the
	 * unchecked state with color00000000. The no-argument form passes 0 for every corner, which
	 * gives square corners.
	 */
	private Drawable getButtonBgDrawable(float leftTopC, float rightTopC,float rightBottomC,float leftBottomC){
		StateListDrawable stateListDrawable = new StateListDrawable();

		GradientDrawable normalDrawable = new GradientDrawable();
		normalDrawable.setColor(AndroidUtilities.getColor(R.color.color00000000));
		normalDrawable.setCornerRadii(new float[]{leftTopC,leftTopC,rightTopC,rightTopC,rightBottomC,rightBottomC,leftBottomC,leftBottomC});

		GradientDrawable checkedDrawable = new GradientDrawable();
		checkedDrawable.setColor(AndroidUtilities.getColor(R.color.colorPrimaryDark));
		checkedDrawable.setCornerRadii(new float[]{leftTopC,leftTopC,rightTopC,rightTopC,rightBottomC,rightBottomC,leftBottomC,leftBottomC});

		stateListDrawable.addState(new int[]{-android.R.attr.state_checked},normalDrawable);
		stateListDrawable.addState(new int[]{android.R.attr.state_checked},checkedDrawable);
		return stateListDrawable;
	}


	/**
	 * Opens the user's profile with the user id under both keys; putLong widens the int id.
	 */
	private void onItemClickListener(TLRPC.User user) {
		Bundle args = new Bundle();
		args.putInt("user_id", user.id);
		args.putLong("share_contact_dialog_id", user.id);
		ProfilePageKt.openUserProfile(getParentLayout(), args, true, user);
	}

	/**
	 * Text colors use the same two state keys as getButtonBgDrawable: colorPrimary when unchecked
	 * and hockeyapp_text_white when checked.
	 */
	private ColorStateList getButtonTextColorStateList(){
		return new ColorStateList(new int[][]{{-android.R.attr.state_checked},{android.R.attr.state_checked}},
				new int[]{AndroidUtilities.getColor(R.color.colorPrimary),AndroidUtilities.getColor(R.color.hockeyapp_text_white)});
	}

	/**
	 * Any state other than 1 or 2 falls back to the plain "Bot" title.
	 */
	private void updateCurrentConnectionState() {
		String title = null;
		// 2: waiting for network, 1: connecting
		if (currentConnectionState == 2) {
			title = LocaleController.getString("WaitingForNetwork", R.string.WaitingForNetwork);
		} else if (currentConnectionState == 1) {
			title = LocaleController.getString("Connecting", R.string.Connecting);
		} else {
			title = LocaleController.getString("Bot", R.string.Bot);
		}
		actionBar.setTitle(title);
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.didUpdatedConnectionState) {
			int state = ConnectionsManager.getInstance().getConnectionState();
			// Notifications can repeat the same state, so only a change is logged and shown.
			if (currentConnectionState != state) {
				FileLog.d("switch to state " + state);
				currentConnectionState = state;
				updateCurrentConnectionState();
			}
		}
	}


	/**
	 * Every row is a BotInfoCell built with the argument 1. Because the list is shared rather than
	 * copied, the adapter must be notified after the controller changes it.
	 */
	private class ListAdapter extends RecyclerView.Adapter {
		private List<PTRPC2.PT_BotIdInfo> datas;

		public ListAdapter(@NotNull List<PTRPC2.PT_BotIdInfo> data) {
			this.datas = data;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
			View view = new BotInfoCell(getParentActivity(), 1);
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			BotInfoCell cell = (BotInfoCell) holder.itemView;
			final PTRPC2.PT_BotIdInfo bot = datas.get(position);
			cell.setValue(bot);
			// "+" collects the bot; the answer binds the rows anew, collected or not.
			cell.setCheckedListener(new BotInfoCell.OnCheckedListener() {
				@Override
				public void onCheckedChange(boolean isChecked) {
					if (isChecked) {
						BotSquareController.getInstance().collectionBot(bot, new BotSquareController.Callback() {
							@Override
							public void callback(Object... objects) {
								notifyDataSetChanged();
							}
						});
					}
				}
			});
			// Every row but the last gets an underline: with 3 bots, rows 0 and 1 show one and row
			// 2 does not.
			if (position < datas.size() - 1 ) {
				cell.enableUnderLine(true);
			}else
				cell.enableUnderLine(false);
		}

		@Override
		public int getItemCount() {
			return datas.size();
		}
	}
}
