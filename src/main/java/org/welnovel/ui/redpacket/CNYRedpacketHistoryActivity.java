/*
 * Shows the signed-in user's red packet history for one year, either received or sent, as a
 * scrolling list. The CNY red packet controller fetches and holds the history; the fragment calls
 * queryHistoryByYear with an offset, year and type, then waits for redpacketHistoryLoaded. On that
 * notification it refreshes an adapter that reads the controller's recvHistory or sentHistory
 * directly. The adapter recomputes the row layout in getItemCount, and getItemViewType, the row
 * accessors and both list listeners depend on that layout. The action bar menu switches between
 * received and sent, and the header's year chip opens a wheel that reloads from offset 0.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelAdapter;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.RedpacketHistoryCoinCell;
import org.welnovel.ui.Cells.RedpacketHistoryRPCell;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;

public class CNYRedpacketHistoryActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{

	private ActionBarMenu menu;
	final private int idMenu = 1;
	private ListAdapter adapter;
	private RecyclerListView listView;
	private LinearLayoutManager layoutManager;
	
	/**
	 * Row-layout state. getItemCount writes these four fields on every call, and getItemViewType,
	 * getDetailItemByPosition, getCoinItemObjectByPosition and the scroll and click listeners read
	 * them. coinStart and detailStart are assigned only when their section is non-empty, so
	 * otherwise they keep their last value.
	 */
	private int coinCount = 0;
	private int coinStart = 0;
	private int redpacketCount = 0;
	private int detailStart = 0;
	private LoadingView loadingView;
	private BottomSheet bottomSheet;
	//选择时间
	private WheelView yearView ;
	/**
	 * Year shown in the header and sent with each query. It starts at the calendar year and
	 * changes only through the wheel's Done button.
	 */
	private int currentYear;
	/**
	 * Built in createView and shown from the overflow menu item. Its three rows come from rpTypes.
	 */
	private BottomSheet.Builder rpTypeSelector;
	/**
	 * Row order matters: indexes 0 and 1 become currentType directly, and index 2 only dismisses
	 * the sheet.
	 */
	private String rpTypes[] = new String[]{
			LocaleController.getString("ReceivedRedpacket", R.string.ReceivedRedpacket),
			LocaleController.getString("SentRedpacket", R.string.SentRedpacket),
			LocaleController.getString("Cancel", R.string.Cancel)
	};
	
	//0 接收的，1 发送的
	private int currentType = 0;
	
	//法币显示模式： 1 CNY，其他 USD
	private int currentDisplayMode = 1;
	
	/**
	 * The observer is registered before the first query so its result is not missed. currentYear
	 * must be set first because loadData passes it to the controller.
	 */
	@Override
	public boolean onFragmentCreate() {
		getNotificationCenter().addObserver(this, NotificationCenter.redpacketHistoryLoaded);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		loadData(0);
		return super.onFragmentCreate();
	}

	/**
	 * Besides unregistering, this asks the controller to clear the history it holds, since the
	 * adapter reads those fields straight from the controller.
	 */
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.redpacketHistoryLoaded);
		getCNYRedPacketController().clearHistroyData();
	}

	/**
	 * Builds the action bar, the list, the type picker, the year bottom sheet and the full-screen
	 * loader. The loader is added after the list so it draws on top of it.
	 */
	@Override
	public View createView(Context context) {
		actionBar = createActionBar(context);
        actionBar.setTitle(LocaleController.getString("RedpacketHistory",R.string.RedpacketHistory));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        menu = actionBar.createMenu();
        menu.addItem(idMenu, R.drawable.btn_more);
        
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			
			@Override
			public void onItemClick(int id) {
				// -1 is the id handled here as the back button, and idMenu is the overflow item
				// added above.
				switch (id) {
				case -1:
					finishFragment();
					break;
				case idMenu:
					rpTypeSelector.show(); 
					break;
				}
			}
		});
        
        FrameLayout layout = new FrameLayout(context);
		fragmentView = layout;
		
		listView = new RecyclerListView(context);
		layoutManager = new LinearLayoutManager(context);
		listView.setLayoutManager(layoutManager);
		adapter = new ListAdapter();
		listView.setAdapter(adapter);
		layout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		
		rpTypeSelector = new BottomSheet.Builder(context);
		// Positions 0 and 1 switch the list type, 2 is Cancel, and choosing the type already shown
		// does nothing.
		rpTypeSelector.setItems(1, rpTypes, (dialog, position) -> {
			if(position < 2 && position != currentType){
				currentType = position;
				changeRedpacketType();
			}
		});
		
		createBottom(context);
		
		loadingView = new LoadingView(context);
		loadingView.setVisibility(View.GONE);
		layout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		
		listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            	//底部加载的处理
            	int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // Pages in more detail rows once the last visible row is within a few rows of the
                // last loaded detail. Example: detailStart 5 and 20 details; when row 19 is
                // visible, 19-5+5 = 19 >= 19, so loadData(20) asks for the next page. It stops
                // once historyFinished is set for the current type. Repeated calls during one load
                // are dropped inside loadData.
                if(adapter.getHistory() != null && adapter.getHistory().getDetail() != null &&
                		getCNYRedPacketController().historyFinished[currentType] == false && 
                		(lastItemPosition - detailStart + 5) >= (adapter.getHistory().getDetail().size() - 1)){
                	loadData(adapter.getHistory().getDetail().size());
                }
            }
        });
		
		listView.setOnItemClickListener((view, position) -> {
			// Ignores the header, coin and divider rows before detailStart, and the last row,
			// which is the end marker.
			if (position < detailStart || position >= adapter.getItemCount() - 1) {
				return;
			}
			SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.Detail detail = adapter.getDetailItemByPosition(position);
			if (detail == null) {
				return;
			}
			CNYRedPacketDetailActivity activity = new CNYRedPacketDetailActivity();
			Bundle bundle = new Bundle();
			// The detail screen gets the packet id parsed as a long under "data", with hasHistory
			// false.
			bundle.putLong("data", Long.parseLong(detail.getRpmid()));
			bundle.putBoolean("hasHistory", false);
			activity.setArguments(bundle);
			presentFragment(activity);
		});
		return fragmentView;
	}
	
	/**
	 * With 0 the sheet opens with only its Done bar, and with 1 it also shows the year wheel.
	 */
	private void showBottomView(int view){
		if(view == 0){
			yearView.setVisibility(View.GONE);
		}else if(view == 1){
			yearView.setVisibility(View.VISIBLE);
			// Wheel index 0 is 2019, so a current year of 2021 selects index 2. A year before 2019
			// is clamped to the first item.
			int year = currentYear - 2019;
			if(year < 0){
				year = 0;
			}
			yearView.setCurrentItem(year);
		}
		bottomSheet.show();
	}
	
	/**
	 * The sheet's custom view has a 40dp bar holding the Done button and a 1dp divider at 39dp.
	 * Below it is a 150dp wheel, hidden until showBottomView(1).
	 */
	private void createBottom(Context context){
		bottomSheet = new BottomSheet.Builder(context).create();
		FrameLayout layout = new FrameLayout(context);
		bottomSheet.setCustomView(layout);
		bottomSheet.setApplyBottomPadding(false);
		bottomSheet.setApplyTopPadding(false);
		
		FrameLayout buttonLaytou = new FrameLayout(context);
		buttonLaytou.setBackgroundColor(Theme.getColor("key_global_item_bg"));
		layout.addView(buttonLaytou, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, Gravity.TOP));
		
		TextView tv = new TextView(context);
		tv.setText(LocaleController.getString("Done", R.string.Done));
		tv.setTextColor(Theme.getColor("key_global_light_color"));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
		buttonLaytou.addView(tv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 39, Gravity.RIGHT));
		
		View view = new View(context);
		view.setBackgroundColor(Theme.getColor("key_global_divider"));
		buttonLaytou.addView(view,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP, 0, 39, 0, 0));
		
		yearView = new WheelView(context);
		yearView.setVisibility(View.GONE);
		layout.addView(yearView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 150, Gravity.TOP, 0, 40, 0, 0));
		yearView.setVisibleItems(3);
		// The adapter builds a new TextView for each index instead of reusing convertView.
		yearView.setViewAdapter(new AbstractWheelAdapter() {
			
			@Override
			public View getItem(int index, View convertView, ViewGroup parent) {
				TextView tv = new TextView(context);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tv.setTextColor(Theme.getColor("key_global_general_text_color"));
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7));
				
				// Item label is 2019 plus the index, the inverse of the mapping in showBottomView
				// and the Done handler.
				tv.setText(index + 2019 + "");
				return tv;
			}
			
			@Override
			public int getItemsCount() {
				// Reads the calendar on each call, so the wheel runs from 2019 through the current
				// year inclusive.
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);
				return currentYear - 2019 + 1;
			}
		});
		
		// Dismissing always happens, but a reload from offset 0 runs only when the wheel was
		// showing and the chosen year differs from currentYear.
		tv.setOnClickListener((v) -> {
			bottomSheet.dismiss();
			if(yearView.getVisibility() == View.VISIBLE ){
				int year = yearView.getCurrentItem() + 2019;
				if(year != currentYear){
					currentYear = year;
					loadData(0);
				}
			}
		});
	}
	
	/**
	 * Called after currentType changes. The list is refreshed at once from whatever history the
	 * controller holds for the new type, and a query runs only when that history lacks its totals
	 * or its detail list.
	 */
	private void changeRedpacketType(){
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		if(currentType == 0)
		{
			if(getCNYRedPacketController().recvHistory == null || 
					getCNYRedPacketController().recvHistory.getTotal() == null || 
					getCNYRedPacketController().recvHistory.getDetail() == null){
				//获取当前年份的RP历史
				loadData(0);
			}
		}
		else if(getCNYRedPacketController().sentHistory == null || 
				getCNYRedPacketController().sentHistory.getTotal() == null ||
				getCNYRedPacketController().sentHistory.getDetail() == null){
				loadData(0);
		}
	}
	
	/**
	 * A later page asked for while a query for the current type is running is dropped; a first
	 * page (another year or type) takes over, as queryHistoryByYear cancels the type's running
	 * query when it starts a new list. The full-screen loader is shown only for offset 0, a fresh
	 * load. Paging loads keep the list visible. During onFragmentCreate the loader does not exist
	 * yet, hence the null check.
	 */
	private void loadData(int offset){
		if (getCNYRedPacketController().historyIsLoading[currentType]) {
			if (offset != 0) {
				return;
			}
			getCNYRedPacketController().historyIsLoading[currentType] = false;
		}
		if (loadingView != null && offset == 0) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// currentYear and currentType are read at call time, so callers must set them before
		// calling.
		getCNYRedPacketController().queryHistoryByYear(offset, currentYear, currentType);
	}
	
	/**
	 * Any history result hides the loader and rebinds the whole list. The adapter then shows
	 * whichever type is current, whatever type the result was for.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if(id == NotificationCenter.redpacketHistoryLoaded){
			if(loadingView.getVisibility() == View.VISIBLE){
				loadingView.setVisibility(View.GONE);
			}
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Row order: 0 header, 1 column header, then one row per coin total, one 10dp divider, the
	 * detail rows and a final end marker. Example with 2 coins and 3 details: 0 header, 1 columns,
	 * 2-3 coins, 4 divider, 5-7 details, 8 end, 9 rows.
	 */
	private class ListAdapter extends RecyclerView.Adapter{

		/**
		 * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
		 * onBindViewHolder.
		 */
		static final int TYPE_HEDAER = 0;
		static final int TYPE_COLUMN_HEADER = 1;
		static final int TYPE_COIN_ITEM = 2;
		// 空白分割
		static final int TYPE_EMPTY = 3;
		static final int TYPE_RP_ITEM = 4;
		static final int TYPE_END = 5;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = null;
			switch (viewType) {
				case TYPE_HEDAER:
					v = new HistoryHeaderView(parent.getContext());
					break;
				case TYPE_COLUMN_HEADER:
					v = generateColumnHeader(parent);
					break;
				case TYPE_COIN_ITEM:
					v = new RedpacketHistoryCoinCell(parent.getContext(), currentAccount);
					break;
				case TYPE_RP_ITEM:
					v = new RedpacketHistoryRPCell(parent.getContext());
					break;
				case TYPE_EMPTY:
					v = new View(parent.getContext());
					v.setBackgroundColor(Theme.getColor("key_global_divider"));
					v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(10)));
					break;
				case TYPE_END:
					TextView loadEndtTextView = new TextView(parent.getContext());
					v = loadEndtTextView;
					loadEndtTextView.setText(LocaleController.getString("LoadEnded", R.string.LoadEnded));
					loadEndtTextView
							.setPadding(AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7));
					loadEndtTextView.setTextColor(Theme.getColor("key_global_hint_text_color"));
					loadEndtTextView.setGravity(Gravity.CENTER);
					break;
				default:
					if (v == null) {
						v = new View(parent.getContext());
					}
					break;
			}
			// Rows without layout params get full width and wrap content. The divider's own params
			// keep their 10dp height, and only the width is forced to match the parent.
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp == null) {
				lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			} else {
				lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
			}
			v.setLayoutParams(lp);
			return new RecyclerListView.Holder(v);
		}
		
		/**
		 * Fixed three-column title row: Type on the left, Count centred and Value on the right,
		 * over a 1dp divider.
		 */
		private FrameLayout generateColumnHeader(ViewGroup parent) {
			FrameLayout tabRow = new FrameLayout(parent.getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					// Height is pinned to 31dp whatever the children measure. The divider's 30dp
					// top margin puts it on the last pixel.
					setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(31));
				}
			};
			TextView typeTv = new TextView(parent.getContext());
			typeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			typeTv.setTextColor(Theme.getColor("key_global_general_text_color"));
			typeTv.setText(LocaleController.getString("Type", R.string.Type));
			tabRow.addView(typeTv, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT , 20, 0, 0, 0));
			
			TextView rpCountTv = new TextView(parent.getContext());
			rpCountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			rpCountTv.setTextColor(Theme.getColor("key_global_general_text_color"));
			rpCountTv.setText(LocaleController.getString("RedpacketCount", R.string.RedpacketCount));
			tabRow.addView(rpCountTv, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER));
			
			

			TextView priceTv = new TextView(parent.getContext());
			priceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			priceTv.setTextColor(Theme.getColor("key_global_general_text_color"));
			priceTv.setText(LocaleController.getString("Value", R.string.Value));
			tabRow.addView(priceTv, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 20, 0));
			
			//分割线
			View divideLine = new View(parent.getContext());
			divideLine.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			tabRow.addView(divideLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM,  0, 30, 0, 0));
			return tabRow;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			int type = holder.getItemViewType();
			switch (type) {
			case TYPE_HEDAER:
				HistoryHeaderView headerView = (HistoryHeaderView)holder.itemView;
				// Amount and counts are only set when totals are loaded, so before that the header
				// keeps its previous or default text. The USD figure is passed as "0".
				if(getHistory() != null && getHistory().getTotal() != null){
					SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.Total total = getHistory().getTotal();
					headerView.setData(currentType,currentDisplayMode,currentYear, 
							getCNYRedPacketController().formateAmoutToYuan(total.getAmount()),
							"0", total.getCount(), total.getBestluck());
				}
				// Re-set on every bind so the year chip opens the wheel from whichever header view
				// is bound.
				headerView.initListener((v) -> {
					showBottomView(1);
				});
				break;
			case TYPE_COIN_ITEM:
				RedpacketHistoryCoinCell cell = (RedpacketHistoryCoinCell)holder.itemView;
				cell.setCnyModeView();
				// The row position is mapped to an index in the current history's totalByCoin
				// list, using coinStart.
				SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.TotalByCoin totalBycoin = getCoinItemObjectByPosition(position);
				String cnyMonet = getCNYRedPacketController().formateAmoutToYuan(totalBycoin.getAmount());
				cell.setData(currentDisplayMode, totalBycoin.getCoin(), totalBycoin.getCount(), 
						cnyMonet, "0 USD");
				break;
			case TYPE_RP_ITEM:
				RedpacketHistoryRPCell cell_history = (RedpacketHistoryRPCell)holder.itemView;
				cell_history.setCnyModeView();
				if(position == getItemCount() - 1){
					cell_history.setHasDivider(false);
				}else{
					cell_history.setHasDivider(true);
				}
				SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.Detail data = getDetailItemByPosition(position);
				String status = "";
				// An expired packet gets a localized prefix, giving for example "<Expired> 3/5"
				// followed by the count unit.
				if(data.expired()){
					status = LocaleController.getString("Expired", R.string.Expired) + " ";
				}
				String count = status + data.getOpened() + "/" + data.getCount() + LocaleController.getString("", R.string.CountUnit);
				String cny = getCNYRedPacketController().formateAmoutToYuan(data.getAmount());
				// Received rows use the detail's time and sent rows use send_time. The value is
				// cast to long before multiplying by 1000, so values above about 2.1 million do
				// not overflow int.
				cell_history.setData(currentAccount,currentType,data.getRpm_type(), 
						currentDisplayMode, data.getUid(), cny + " " + data.getCoin_type(),  "0 USD", count, (currentType == 0 ? (long)data.getTime() : (long)data.getSend_time()) * 1000, data.getIsbestluck() == 1);
				break;
			default:
				break;
			}
		}

		/**
		 * Returns null when the position is outside the detail range from the last getItemCount,
		 * or when the current list has fewer entries than that range expects. Example: detailStart
		 * 5 and position 7 give index 2.
		 */
		public SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.Detail getDetailItemByPosition(int position){
			if(position < detailStart || position > detailStart + redpacketCount - 1){
				return null;
			}
			//从0开始
			int index = position - detailStart;
			if(getHistory() == null || getHistory().getDetail() == null){
				return null;
			}
			// Second bounds check against the live list, because the list can differ from the
			// redpacketCount cached at the last getItemCount.
			if(index < 0 || index > getHistory().getDetail().size() - 1){
				return null;
			}
			return getHistory().getDetail().get(index);
		}
		
		/**
		 * Same two-step range check as getDetailItemByPosition, based on coinStart and the
		 * totalByCoin list.
		 */
		public SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.TotalByCoin getCoinItemObjectByPosition(int position){
			if(position < coinStart || position > coinStart + coinCount - 1){
				return null;
			}
			//从0开始
			int index = position - coinStart;
			if(getHistory() == null || getHistory().getTotalByCoin() == null){
				return null;
			}
			if(index < 0 || index > getHistory().getTotalByCoin().size() - 1){
				return null;
			}
			return getHistory().getTotalByCoin().get(index);
		}
		
		/**
		 * Both lists are owned by the controller, so switching currentType switches the data
		 * without any copy.
		 */
		private SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_ getHistory(){
			return currentType == 0 ? getCNYRedPacketController().recvHistory : getCNYRedPacketController().sentHistory; 
		}

		/**
		 * Has side effects: it refreshes the layout fields that every position mapping relies on,
		 * and getItemViewType calls it for each position.
		 */
		@Override
		public int getItemCount() {
			coinCount = 0;
			redpacketCount = 0;
			if(currentType == 0){
				if(getCNYRedPacketController().recvHistory != null){
					if(getCNYRedPacketController().recvHistory.getTotalByCoin() != null)
						coinCount = getCNYRedPacketController().recvHistory.getTotalByCoin().size();
					if(getCNYRedPacketController().recvHistory.getDetail() != null)
						redpacketCount = getCNYRedPacketController().recvHistory.getDetail().size();
				}
				
			}else{
				if(getCNYRedPacketController().sentHistory != null){
					if(getCNYRedPacketController().sentHistory.getTotalByCoin() != null)
						coinCount = getCNYRedPacketController().sentHistory.getTotalByCoin().size();
					if(getCNYRedPacketController().sentHistory.getDetail() != null)
						redpacketCount = getCNYRedPacketController().sentHistory.getDetail().size();
				}
			}
			// The header and column header are always present, even before any data loads.
			int count = 2; //0-Header 1-ColumnHeader
			if(coinCount > 0){
				//coin start
				coinStart = 2;
			}
			count += coinCount;
			//空白分割
			count++;
			// The extra increment reserves the end-marker row, which exists only when there are
			// detail rows.
			if(redpacketCount > 0){
				detailStart = count;
				count++;
			}
			count += redpacketCount;
			return count;
		}

		/**
		 * The checks run in order. The divider test comes before the end test, so with no details
		 * the divider is the last row and no end marker appears.
		 */
		@Override
		public int getItemViewType(int position) {
			if(position == 0){
				return TYPE_HEDAER;
			}else if(position == 1){
				return TYPE_COLUMN_HEADER;
			}
			if(coinCount > 0 && position > 1 && position < (2 + coinCount)){
				return TYPE_COIN_ITEM;
			}
			if(position == (2 + coinCount)){
				return TYPE_EMPTY;
			}
			if(position == getItemCount() - 1){
				return TYPE_END;
			}
			return TYPE_RP_ITEM;
		}
	}
	
	
	
	/**
	 * Summary header for the current user: display-mode chip, year chip, avatar, name, total
	 * amount and count labels, laid out with fixed dp offsets down to a divider at 288dp.
	 */
	private class HistoryHeaderView extends FrameLayout{
		private TextView tvDislplayMode ;
		private AvatarDrawable avatarDrawable;
		private BackupImageView avatarImage;
		private TextView tvName;
		private TextView tvAmount1;
		private final TextView tvAmount2;
		private TextView tvTotalCount;
		private TextView tvBestLuckCount;
		private TextView tvSendCount;
		
		private TextView tvDate;
		
		private String coinUnit = " CNY";
		private String legalUnit = " USD";
		
		
		public HistoryHeaderView(Context context) {
			super(context);
			// setWillNotDraw(false) lets the FrameLayout draw its themed background.
			setBackground(Theme.chat_rpmHistoryHeaderBg);
			setWillNotDraw(false);
			
			//法币显示模式的切换
			Drawable downDrawable = Theme.redpacketHistoryDownRow;
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(AndroidUtilities.dp(13));
	        gradientDrawable.setStroke(AndroidUtilities.dp(1), Theme.getColor("key_global_light_color"));
			
			// The shared arrow drawable gets explicit 12dp bounds before it is placed as the year
			// chip's right compound drawable.
			downDrawable.setBounds(0, 0, AndroidUtilities.dp(12), AndroidUtilities.dp(12));
			tvDislplayMode = new TextView(context);
			tvDislplayMode.setText("CNY");
			tvDislplayMode.setGravity(Gravity.CENTER);
			tvDislplayMode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			tvDislplayMode.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
			tvDislplayMode.setBackground(gradientDrawable);
			tvDislplayMode.setCompoundDrawablePadding(AndroidUtilities.dp(3));
			tvDislplayMode.setTextColor(Theme.getColor("key_global_light_color"));
			addView(tvDislplayMode, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 26, Gravity.LEFT | Gravity.TOP, 20, 28, 0, 0));
			//时间区间
			gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(AndroidUtilities.dp(13));
	        gradientDrawable.setStroke(AndroidUtilities.dp(1), Theme.getColor("key_global_light_color"));
			tvDate = new TextView(context);
			tvDate.setGravity(Gravity.CENTER);
			tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			tvDate.setText("2019");
			tvDate.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
			tvDate.setBackground(gradientDrawable);
			tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
			tvDate.setTextColor(Theme.getColor("key_global_light_color"));
			tvDate.setCompoundDrawablePadding(AndroidUtilities.dp(3));
			addView(tvDate, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 26, Gravity.RIGHT | Gravity.TOP, 0, 28, 20, 0));
			
			avatarDrawable = new AvatarDrawable();
			avatarDrawable.setInfo(getUserConfig().getCurrentUser());
			avatarImage = new BackupImageView(context);
			avatarImage.setRoundRadius(AndroidUtilities.dp(30));
			// Prefers the small profile photo, then the big one. With neither, the avatar drawable
			// built from the user's info is shown.
			TLRPC.FileLocation photoPath = null;
			TLRPC.UserPhoto photo = getUserConfig().getCurrentUser().photo;
			if (photo != null) {
				if (photo.photo_small != null) {
					photoPath = photo.photo_small;
				} else if(photo.photo_big != null){
					photoPath = photo.photo_big;
				}
			}
			avatarImage.setImage(photoPath, "60_60",
					avatarDrawable);
			addView(avatarImage, LayoutHelper.createFrame(60, 60, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 15, 0, 0));
			tvName = new TextView(context);
			tvName.setMaxLines(1);
			tvName.setEllipsize(TextUtils.TruncateAt.END);
			tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
			tvName.setText(UserObject.getAllName(getUserConfig().getCurrentUser()));
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			addView(tvName, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 90, 16, 0));
			tvAmount1 = new TextView(context);
			tvAmount1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			tvAmount1.setTextColor(Theme.getColor("key_global_general_text_color"));
			addView(tvAmount1, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 125, 20, 0));
			tvAmount2 = new TextView(context);
			tvAmount2.setTextColor(Theme.getColor("key_global_general_text_color"));
			addView(tvAmount2, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 185, 20, 0));
			// The second amount view stays hidden, and setData shows either amount in tvAmount1.
			tvAmount2.setVisibility(View.GONE);
			//当前年份帮定的Redpacket总数量
			tvTotalCount = new TextView(context);
			tvTotalCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvTotalCount.setGravity(Gravity.CENTER);
			tvTotalCount.setVisibility(View.GONE);
			tvTotalCount.setLineSpacing(AndroidUtilities.dp(3), 1);
			tvTotalCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			addView(tvTotalCount, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 20, 235, 0, 0));
			//手气最佳数量
			tvBestLuckCount = new TextView(context);
			tvBestLuckCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvBestLuckCount.setGravity(Gravity.CENTER);
			tvBestLuckCount.setVisibility(View.GONE);
			tvBestLuckCount.setLineSpacing(AndroidUtilities.dp(3), 1);
			tvBestLuckCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			addView(tvBestLuckCount, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0, 235, 20, 0));
			//发出数量
			tvSendCount = new TextView(context);
			tvSendCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvSendCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			tvSendCount.setVisibility(View.GONE);
			addView(tvSendCount, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 20, 235, 20, 0));
			//分割线
			View divideLine = new View(context);
			divideLine.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			addView(divideLine, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM,  0, 288, 0, 0));
		}
		/**
		 * Only the year chip is clickable, and the adapter sets it to open the year wheel.
		 */
		public void initListener(View.OnClickListener listener){
			tvDate.setOnClickListener(listener);
		}
		
		/**
		 * With model 1 the big amount uses tvAmount1Text with the CNY unit, and otherwise it uses
		 * tvAmount2Text with the USD unit. The adapter passes currentDisplayMode, which stays 1
		 * because nothing in this class changes it.
		 */
		public void setData(int hisType, int model, int year, String tvAmount1Text, String tvAmount2Text, int totalCount, int bestCount){
			this.tvDislplayMode.setText("CNY");
			this.tvDate.setText(String.valueOf(year));
			if(model == 1){
				// Digits at 40px and the unit at 20px in one span string. Example: "12.50" spans
				// 0-5 at 40, and " CNY" spans 5-9 at 20.
				SpannableStringBuilder sp = new SpannableStringBuilder(tvAmount1Text);
				sp.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), 0, sp.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小
				int start = sp.length();
				sp.append(coinUnit);
				sp.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), start, sp.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小
				this.tvAmount1.setText(sp);
			}else{
				SpannableStringBuilder sp = new SpannableStringBuilder(tvAmount2Text);
				sp.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), 0, sp.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小
				int start = sp.length();
				sp.append(legalUnit);
				sp.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), start, sp.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小
				this.tvAmount1.setText(sp);
			}
			
			// Received history shows the total and best-luck counts side by side. Sent history
			// hides them and shows one centred sent count.
			if(hisType == 0){
				tvSendCount.setVisibility(View.GONE);
				tvTotalCount.setVisibility(View.VISIBLE);
				tvBestLuckCount.setVisibility(View.VISIBLE);
				tvTotalCount.setText(String.format(LocaleController.getString("ReceivedRedpacketCount", R.string.ReceivedRedpacketCount),
						totalCount));
				tvBestLuckCount.setText(String.format(LocaleController.getString("BestRedpacketCount", R.string.BestRedpacketCount),
						bestCount));
			}else{
				tvTotalCount.setVisibility(View.GONE);
				tvBestLuckCount.setVisibility(View.GONE);
				tvSendCount.setVisibility(View.VISIBLE);
				tvSendCount.setText(String.format(LocaleController.getString("SendCount", R.string.SendCount),
						totalCount));
			}
		}
		
		
	}
}
