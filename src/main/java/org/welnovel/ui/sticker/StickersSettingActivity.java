/*
 * Shows the installed sticker sets as a reorderable list and lets the user open, forward, share or
 * delete each set. The fragment registers for sticker-list and usage-count notifications in
 * onFragmentCreate, and each one rebuilds ListAdapter from the stickers query. createView builds
 * the list, a drag helper that saves the new order when a drag ends, a shared popup menu and a
 * snack bar. The popup acts on actionSet, so onMoreMenuClick must record the set before forward,
 * share or delete run. The list has a loop-animation switch row at position 0, a header at 1, one
 * row per set, and a hint footer.
 */
package org.welnovel.ui.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenuSubItem;
import org.welnovel.ui.ActionBar.ActionBarPopupWindow;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.StickerSetCell_v2;
import org.welnovel.ui.DialogsActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SnackView;
import org.welnovel.ui.components.Switch;
import org.welnovel.ui.components.URLSpanNoUnderline;
import org.welnovel.ui.components.dialog.LoadingDialog;

public class StickersSettingActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	private RecyclerView rv;
	private ListAdapter adapter;
	/**
	 * Dialog id from the "did" argument, 0 when absent; it is only passed on to the detail screen.
	 */
	private long did;
	/**
	 * Set whose more-menu was opened last; forward, share and delete all read it.
	 */
	private TLRPC.TL_messages_stickerSet actionSet;
	private int actionPosition;
	private ActionBarPopupWindow scrimPopupWindow;
	/**
	 * Usage info keyed by id, replaced whole on each usage notification; it stays null until the
	 * first one arrives and is handed unchanged to every sticker cell.
	 */
	private HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo> stickersAmout;
	private LoadingDialog loadingDialog;
	
	@Override
	public boolean onFragmentCreate() {
		// getArguments() must be non-null here, or this line throws.
		did = getArguments().getLong("did", 0);
		// Loads the installed sets; the resulting stickersDidLoaded notification is handled in
		// didReceivedNotification.
		getStickersQuery().checkStickers(0);
		getNotificationCenter().addObserver(this, NotificationCenter.stickersDidLoaded);
		getNotificationCenter().addObserver(this, NotificationCenter.getStickersUsageAmonutUser);
		// The reply arrives as getStickersUsageAmonutUser, so the observer must be registered
		// before this request goes out.
		getStickersQuery().getStickersUsageAmonut(1);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		// Unregisters both observers added in onFragmentCreate so the destroyed fragment stops
		// receiving updates.
		getNotificationCenter().removeObserver(this, NotificationCenter.stickersDidLoaded);
		getNotificationCenter().removeObserver(this, NotificationCenter.getStickersUsageAmonutUser);
	}

	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setTitle(LocaleController.getString("StickerSet", R.string.StickerSet));
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				}
			}
		});
		FrameLayout layout = new FrameLayout(context);
		layout.setBackgroundColor(Theme.getColor("key_sticker_window_bg_color"));
		
		rv = new RecyclerView(context);
		rv.setLayoutManager(new LinearLayoutManager(context));
		adapter = new ListAdapter();
		rv.setAdapter(adapter);
		layout.addView(rv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Fills the list from whatever the stickers query already holds; later loads refresh it
		// through notifications.
		adapter.updateData();
		
		fragmentView = layout;

		// Drag-only helper: sets move up or down when the layout manager is linear, and swipe is
		// disabled because no swipe flags are given.
		new ItemTouchHelper(new ItemTouchHelper.Callback() {
			@Override public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
				return makeMovementFlags(recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ItemTouchHelper.DOWN | ItemTouchHelper.UP : 0, 0);
			}
			@Override public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {		
				int fromPosition = viewHolder.getAdapterPosition();
				int toPosition = target.getAdapterPosition();
				// only sticker set rows (between the two header rows and the footer) can be reordered
				if (toPosition < 2 || toPosition >= adapter.getItemCount() - 1 ) {
					return false;
				}
				if (fromPosition < 2 || fromPosition >= adapter.getItemCount() - 1) {
					return false;
				}
				// Adapter rows are offset by two from list indexes, so row i is stickerSets[i-2].
				// Moving row 3 to row 5 swaps (1,2) and then (2,3), carrying the set from index 1
				// to index 3 and shifting the others up by one.
				if (fromPosition < toPosition) {
					for (int i = fromPosition; i < toPosition; i++) {
						Collections.swap(adapter.stickerSets, i - 2, i - 1);
					}
				} else {
					// Moving up swaps with the previous element instead: row 5 to row 3 swaps
					// (3,2) and then (2,1).
					for (int i = fromPosition; i > toPosition; i--) {
						Collections.swap(adapter.stickerSets, i - 2, i - 3);
					}
				}
				// Only announces a move, so the rows are not rebound and keep the listeners bound
				// at their old positions.
				adapter.notifyItemMoved(fromPosition, toPosition);
				
				return true;
			}
			@Override public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) { }
			// Runs when a drag gesture ends, even if nothing moved, and sends the whole current
			// order to the stickers query in one call.
			@Override public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				// Hands over a new list holding the current order, separate from the adapter's own
				// list.
				ArrayList<TLRPC.TL_messages_stickerSet> list = new ArrayList<>();
				for(int i = 0; i < adapter.stickerSets.size(); i++){
					list.add(adapter.stickerSets.get(i));
				}
				getStickersQuery().reorderStickersImage(list);
			}
		}).attachToRecyclerView(rv);
		
		// The menu must exist before any row's more button can call onMoreMenuClick, which shows
		// scrimPopupWindow.
		createMenu(context);
		
		loadingDialog = new LoadingDialog(context);
		snackView = new SnackView(context);
		// Pinned to the bottom above the list; delete() uses it for the removal hint.
		layout.addView(snackView, LayoutHelper.createFrame(android.view.ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));

		return fragmentView;
	}

	/**
	 * Removes the row from the list at once and shows a snack bar. Of its two callbacks, the first
	 * asks the stickers query to remove the set, and the second puts it back at its old index. A
	 * set with null or empty documents gets no snack bar and stays in the list, because the first
	 * document is needed as the hint image.
	 */
	private void delete(TLRPC.TL_messages_stickerSet stickerSet) {
		FileLog.d("uninstallsticker id=" + stickerSet.set.id);
		if (stickerSet.documents != null && stickerSet.documents.size() != 0) {
			TLRPC.Document top = stickerSet.documents.get(0);
			// Index is -1 if the set is no longer listed; addItem then ignores the restore because
			// the index is out of range.
			int index = adapter.removeItem(stickerSet);
			snackView.show(LocaleController.formatString("stickerRemovedHint", R.string.stickerRemovedHint, stickerSet.set.title), null, top, true,
					() -> {
						getStickersQuery().removeStickersSet(stickerSet.set, 0,null,true);
						return null;
					},
					() -> {
						adapter.addItem(stickerSet, index);
						return null;
					}
			);
		}
	}
	
	/**
	 * Opens the detail screen for the set, passing its id and this screen's dialog id; a null set
	 * or a null inner set is ignored.
	 */
	private void onItemClick(TLRPC.TL_messages_stickerSet set) {
		if(set==null||set.set==null){
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putLong("stickerSetId", set.set.id);
		bundle.putLong("did", did);
		StickerDetailActivity activity = new StickerDetailActivity();
		activity.setArguments(bundle);
		presentFragment(activity);
	}
		
	@Override
	public void didReceivedNotification(int id,int account,Object... args) {
		// A sticker-list reload rebuilds the rows, then passes the change on as
		// stickersAddOrDelete. The adapter is null until createView runs, so early notifications
		// only reach the other listeners.
		if (id == NotificationCenter.stickersDidLoaded) {
			if (adapter != null) {
				adapter.updateData();
			}
			getNotificationCenter().postNotificationName(NotificationCenter.stickersAddOrDelete);
		}
		else if(id==NotificationCenter.getStickersUsageAmonutUser){
			// The cast is unchecked; args[0] must be the id-to-usage map, or reading it later
			// fails.
			stickersAmout = (HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo>) args[0];
			if(adapter !=null){
				adapter.updateData();
			}
		}
	}

	/**
	 * Builds the first row: a 44dp bar with the loop-stickers label, a right-aligned switch and a
	 * 1dp line. The line's 43dp top margin puts it on the bar's last pixel row.
	 */
	private View firstView(Context context){
		FrameLayout layout = new FrameLayout(context);
		FrameLayout row  =new FrameLayout(context);
		TextView description = new TextView(context);
		description.setGravity(Gravity.CENTER_VERTICAL);
		description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		description.setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
		description.setBackgroundColor(Theme.getColor("key_sticker_list_bg_color"));
		description.setTextColor(Theme.getColor("key_global_general_text_color"));
		description.setText(LocaleController.getString("LoopForStickers", R.string.LoopForStickers));
		row.addView(description);

		TextView divider=new TextView(context);
		divider.setBackgroundColor(Theme.getColor("key_sticker_window_bg_color"));
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.height=AndroidUtilities.dp(1);
		params.width= LinearLayout.LayoutParams.MATCH_PARENT;
		params.setMargins(AndroidUtilities.dp(15),AndroidUtilities.dp(43),0,0);
		divider.setLayoutParams(params);
		row.addView(divider);

		Switch checkBox=new Switch(context);
		checkBox.setDuplicateParentStateEnabled(false);
		checkBox.setFocusable(false);
		checkBox.setFocusableInTouchMode(false);
		checkBox.setClickable(true);
		if(GlobalConfig.INSTANCE.getLoopForStickers()){
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the stored loop setting and the switch together, then tells other screens
				// to stop or start heavy animations to match.
				if(checkBox.isChecked()){
					checkBox.setChecked(false);
					GlobalConfig.INSTANCE.setLoopForStickers(false);
					getNotificationCenter().postNotificationName(NotificationCenter.stopAllHeavyAnimate);
				} else {
					GlobalConfig.INSTANCE.setLoopForStickers(true);
					checkBox.setChecked(true);
					getNotificationCenter().postNotificationName(NotificationCenter.startAllHeavyAnimate);
				}
				// Rebinds every row so sticker cells can follow the new loop setting.
				adapter.notifyDataSetChanged();
			}
		});
		row.addView(checkBox, LayoutHelper.createFrame(34, 17, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 22, 0, 22, 0));

		row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(44)));
		layout.addView(row);

		layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

		return layout;
	}

	/**
	 * Builds the popup with Forward, Share and Delete in that order; the listeners below find
	 * items by child index 0, 1 and 2, so reordering the items also requires changing those
	 * indexes.
	 */
	private void createMenu(Context context){
		LinearLayout scrimPopupWindowLayout = new LinearLayout(context);
		scrimPopupWindowLayout.setOrientation(LinearLayout.VERTICAL);
		scrimPopupWindowLayout.setMinimumWidth(AndroidUtilities.dp(150));

		Drawable drawable = context.getResources().getDrawable(R.drawable.menu_bg).mutate();
		drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("actionBarDefaultSubmenuBackground"), PorterDuff.Mode.MULTIPLY));
		scrimPopupWindowLayout.setBackground(drawable);

		{
			ActionBarMenuSubItem forwardItem = new ActionBarMenuSubItem(context);
			forwardItem.setTextAndIcon(LocaleController.getString("Forward", R.string.Forward), R.drawable.icon_sticker_more_transpond);
			forwardItem.setIconColor(Theme.getColor("key_global_light_color"));
			scrimPopupWindowLayout.addView(forwardItem);
		}
		{
			ActionBarMenuSubItem shareItem = new ActionBarMenuSubItem(context);
			shareItem.setTextAndIcon(LocaleController.getString("ShareFile", R.string.Share), R.drawable.icon_sticker_more_share);
			shareItem.setIconColor(Theme.getColor("key_global_light_color"));
			scrimPopupWindowLayout.addView(shareItem);
		}
		{
			ActionBarMenuSubItem deleteItem = new ActionBarMenuSubItem(context);
			deleteItem.setTextAndIcon(LocaleController.getString("Delete", R.string.Delete), R.drawable.icon_sticker_more_delete);
			// Delete's icon and text use a fixed red rather than a theme color.
			deleteItem.setIconColor(0xffff3b30);
			deleteItem.setTextColor(0xffff3b30);
			scrimPopupWindowLayout.addView(deleteItem);
		}
		scrimPopupWindow = new ActionBarPopupWindow(scrimPopupWindowLayout, -2, -2) {
			@Override
			public void dismiss() {
				super.dismiss();
			}
		};
		scrimPopupWindow.setOutsideTouchable(true);
		scrimPopupWindow.setClippingEnabled(true);
		scrimPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		scrimPopupWindow.setFocusable(true);
		((ActionBarMenuSubItem) scrimPopupWindowLayout.getChildAt(0)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrimPopupWindow.dismiss();
				forward();
			}
		});
		((ActionBarMenuSubItem) scrimPopupWindowLayout.getChildAt(1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrimPopupWindow.dismiss();
				share();
			}
		});
		((ActionBarMenuSubItem) scrimPopupWindowLayout.getChildAt(2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrimPopupWindow.dismiss();
				delete(actionSet);
			}
		});
	}
	
	/**
	 * Records the tapped set, then shows the popup at the right edge of the fragment view, 8dp in
	 * from the edge and 20dp below the top of the tapped button on screen.
	 */
	private void onMoreMenuClick(int position,TLRPC.TL_messages_stickerSet set,View view){
		actionSet =set;
		actionPosition=position;
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		scrimPopupWindow.showAtLocation(fragmentView, Gravity.RIGHT | Gravity.TOP,  AndroidUtilities.dp(8), top + AndroidUtilities.dp(20));
	}
	
	/**
	 * Opens a chat picker and, for each chosen dialog, sends the set's add-stickers link, built
	 * from the account's link prefix and the set's short name.
	 */
	private void forward(){
		MessagesController messagesController=MessagesController.getInstance(UserConfig.selectedAccount);
		final String linkPrefix = messagesController.linkPrefix;
		final String staticImageLink = "https://" + linkPrefix + "/addstickers/" + actionSet.set.short_name;
		Bundle args = new Bundle();
		args.putBoolean("onlySelect", true);
		args.putInt("dialogsType", 0);
		DialogsActivity fragment = new DialogsActivity(args);

		fragment.setDelegate((fragment12, dids, message1, param) -> {
			// Shows the loading dialog and marks it successful at once, before any message is
			// sent, then closes the picker.
			loadingDialog.show();
			loadingDialog.success();
			fragment12.finishFragment();
			for (int a = 0; a < dids.size(); a++) {
				long did1 = dids.get(a);
				CharSequence instantLink = staticImageLink;

				if (instantLink.length() != 0) {
					// split the link into messages of at most 4096 characters
					int count = (int) Math.ceil(instantLink.length() / 4096.0f);
					for (int b = 0; b < count; b++) {
						CharSequence message = instantLink.subSequence(b * 4096, Math.min((b + 1) * 4096, instantLink.length()));
						SendMessagesHelper.getInstance(currentAccount).sendMessage(message.toString(), did1, null, null, true, null, null, null);
					}
				}
			}
		});
		presentFragment(fragment);
	}
	
	/**
	 * Sends the same add-stickers link as plain text through the system share chooser.
	 */
	private  void  share(){
		MessagesController messagesController=MessagesController.getInstance(UserConfig.selectedAccount);
		String linkPrefix = messagesController.linkPrefix;
		String staticImageLink = "https://" + linkPrefix + "/addstickers/" + actionSet.set.short_name;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String text = staticImageLink;
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// NEW_TASK lets the chooser start as its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString("ShareFile", R.string.ShareFile)));
	}
	
	/**
	 * Rows: 0 is the switch bar (type 0), 1 the header (type 1), 2 to size+1 the sets (type 2),
	 * and the last row the hint footer (type 3).
	 */
	private class ListAdapter extends RecyclerView.Adapter {
		
		private ArrayList<TLRPC.TL_messages_stickerSet> stickerSets = new ArrayList<TLRPC.TL_messages_stickerSet>();
		/**
		 * Adapter position of the first set; every list-to-row conversion adds or subtracts this
		 * value.
		 */
		private int stickerStartRow = 2;
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = null;
			switch (viewType) {
				case 0:
					view=firstView(parent.getContext());
					view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					break;
				case 1: {
					TextView textView = new TextView(parent.getContext());
					view = textView;
					textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					textView.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(5));
					textView.setBackgroundColor(Theme.getColor("key_sticker_window_bg_color"));
					textView.setTextColor(Theme.getColor("key_sticker_section_title_text_color"));
					view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
					break;

				// The footer text is built once here; a "@stickers" mention in the hint becomes a
				// 9-character clickable span that opens the "stickers" username, and on any error
				// the plain hint is used.
				case 3:{
					TextView textView = new TextView(parent.getContext());
					view = textView;
					textView.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					textView.setGravity(Gravity.CENTER);
					textView.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15));
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					String help = LocaleController.getString("StickerHint", R.string.StickerHint);
					int index = help.indexOf("@stickers");
					if (index != -1) {
						try {
							SpannableStringBuilder builder = new SpannableStringBuilder(help);
							builder.setSpan(new URLSpanNoUnderline("@stickers") {
								@Override
								public void onClick(View widget) {
									getMessagesController().openByUserName("stickers", StickersSettingActivity.this, 1);
								}
							}, index, index + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							textView.setText(builder);
						} catch (Exception e) {
							FileLog.e(e);
							textView.setText(help);
						}
					} else {
						textView.setText(help);
					}
				}
					break;
					
				default: {
					view = new StickerSetCell_v2(parent.getContext(), 1);
					view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					view.setBackground(Theme.getSelectorDrawable(true));
				}
					break;
			}
			return new RecyclerView.ViewHolder(view) {
			};
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 0:
					break;
				case 1:
					TextView textView = (TextView) holder.itemView;
					textView.setText(LocaleController.getString("AddedStickers", R.string.AddedStickers));
					break;
				// The second argument to setStickerSet is true for every set except the last one
				// in the list.
				case 2: {
					StickerSetCell_v2 cell = (StickerSetCell_v2) holder.itemView;
					TLRPC.TL_messages_stickerSet set = stickerSets.get(position - 2);
					cell.setStickerSet(set, position - 2 < stickerSets.size() - 1,stickersAmout);
					cell.setOnClickListener(v -> onItemClick(set));
					cell.setMenuButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onMoreMenuClick(position-2,set,v);
						}
					});
					break;
				}
			}
		}
		/**
		 * Removes the set for adapter row position if that row maps into the list, and announces
		 * the removal only if position is within the item count after removing.
		 */
		private void removeItem(int position){
			if (position - stickerStartRow >= 0 &&  position - stickerStartRow < stickerSets.size()) {
				stickerSets.remove(position - stickerStartRow);
			}
			if(position>=0&&position<getItemCount())
				notifyItemRemoved(position);
		}
		
		/**
		 * Returns the set's list index before removal, or -1 if it is absent, in which case
		 * nothing changes.
		 */
		private int removeItem(TLRPC.TL_messages_stickerSet set) {
			int index = stickerSets.indexOf(set);
			if (index >= 0) {
				stickerSets.remove(set);
				notifyItemRemoved(stickerStartRow + index);
			}
			return index;
		}
		
		/**
		 * Accepts indexes 0 to size inclusive, so size appends; any other index, including -1, is
		 * ignored.
		 */
		private void addItem(TLRPC.TL_messages_stickerSet set, int index) {
			if (index >= 0 && index <= stickerSets.size()) {
				stickerSets.add(index, set);
				notifyItemInserted(stickerStartRow + index);
			}
		}
		
		@Override
		public int getItemViewType(int i) {
			if (i == 0) {
				return 0;
			}else if(i == 1){
				return 1;
			}
			int count=getItemCount();
			if(i ==count-1){
				return 3;
			}
			return 2;
		}
		
		@Override
		public int getItemCount() {
			// Sets plus two leading rows plus the footer: for example, 3 sets give 6 rows, the
			// sets at rows 2 to 4 and the footer at row 5.
			return stickerSets.size() + stickerStartRow + 1;
		}
		
		/**
		 * Replaces the list with the query's current sets and redraws every row, discarding any
		 * unsaved drag order.
		 */
		public void updateData() {
			ArrayList<TLRPC.TL_messages_stickerSet> newSets= getStickersQuery().getStickerSets(0);
			stickerSets.clear();
			stickerSets.addAll(newSets);
			notifyDataSetChanged();
		}
		
	}
}
