/*
 * Shows the signed-in user's red-packet history as one scrolling list, built from the cached
 * result (received or sent) that matches the current type. The fragment asks the account's
 * RedPacketManager for pages through loadData. The redPacketHistoryLoaded notification then hides
 * the loading overlay and redraws the list. ListAdapter recomputes the shared row offsets
 * coinStart, coinCount, detailStart and redpacketCount in getItemCount, and the lookup, click and
 * scroll code all rely on those values. Two bottom sheets change the state: one picks received or
 * sent, and the other holds wheels for display mode and year, applied when Done is tapped.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import org.welnovel.messenger.RedPacketManager;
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
import org.welnovel.ui.ptactivities.RpmDetailActivity;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;

/**
 * Shows one user's red-packet history, received or sent, for one year. The list has a summary
 * header, per-coin totals and paged detail rows. The data lives in the red-packet controller; this
 * screen only triggers queries and redraws when a redPacketHistoryLoaded notification arrives.
 */
public class RedpacketHistoryActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
	/**
	 * Sheet shared by the display-mode and year wheels. showBottomView picks which wheel is
	 * visible before showing it, and the Done handler reads whichever one is visible.
	 */
	private BottomSheet bottomSheet;

	private ListAdapter adapter;
	private LinearLayoutManager layoutManager;
	private RecyclerListView listView;
	private LoadingView loadingView;
	/**
	 * Row layout of the list, recomputed on every getItemCount call: coin rows begin at coinStart
	 * and detail rows at detailStart. When a count is zero its start keeps its last value, but the
	 * lookup range checks then reject every position, so no stale item is returned.
	 */
	private int coinCount = 0, coinStart = 0, redpacketCount = 0, detailStart = 0;
	/**
	 * Sheet with Received, Sent and Cancel entries; the item index of the first two becomes
	 * currentType.
	 */
	private BottomSheet rpTypeSelector;



	/**
	 * Wheel listing displayModes; its selected index becomes currentDisplayMode when Done is
	 * tapped.
	 */
	private WheelView displayModeView;
	/**
	 * Wheel listing years from 2019 up to the current year, where index 0 stands for 2019.
	 */
	private WheelView yearView;
	/**
	 * Year whose history is requested. It starts at the calendar's current year and changes only
	 * through the year wheel.
	 */
	private int currentYear;
	private final int idMenu = 1;
	private ActionBarMenu menu;

	/**
	 * Order matters: indexes 0 and 1 match the values of currentType, and index 2 is the dismiss
	 * entry that the click handler filters out.
	 */
	private String[] rpTypes = {LocaleController.getString("ReceivedRedpacket", R.string.ReceivedRedpacket), LocaleController.getString("SentRedpacket", R.string.SentRedpacket), LocaleController.getString("Cancel", R.string.Cancel)};
	/**
	 * Parallel to displayModes; the wheel shows each mode name followed by the suffix at the same
	 * index.
	 */
	private String[] displayModesSuffix = {LocaleController.getString("USD", R.string.USD), LocaleController.getString("DIGICCY", R.string.DIGICCY)};
	private String[] displayModes = {"USD", "DIGICCY"};

	/**
	 * Also indexes the manager's per-type loading and noMore flags, and picks which cached result
	 * getHistory returns.
	 */
	private int currentType = 0;//0:received,1：sent
	/**
	 * Index into displayModes. The header, coin cells and detail cells all receive it when bound.
	 */
	private int currentDisplayMode = 1;//0:usd,1：coin

	@Override
	public boolean onFragmentCreate() {
		// The observer is registered before the first query so an early reply still reaches this
		// fragment.
		getNotificationCenter().addObserver(this, NotificationCenter.redPacketHistoryLoaded);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// createView has not run yet, so loadingView is null and loadData starts the first page
		// without showing the overlay.
		loadData(0);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.redPacketHistoryLoaded);
		getRedPacketManager().reset();
	}

	/**
	 * Builds the action bar, the list, both bottom sheets and the loading overlay. The overlay is
	 * added after the list, so the FrameLayout draws it on top.
	 */
	@Override
	public View createView(Context context) {
		actionBar = createActionBar(context);
		actionBar.setTitle(LocaleController.getString("RedpacketHistory", R.string.RedpacketHistory));
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		this.menu = this.actionBar.createMenu();
		menu.addItem(this.idMenu, R.drawable.btn_more);
		this.actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			public void onItemClick(int id) {
				switch (id) {
					// -1 is the back button id.
					case -1:
						finishFragment();
						break;
					// The menu item opens the received/sent selector.
					case idMenu:
						showDialog(rpTypeSelector);
				}

			}
		});

		FrameLayout rootView = new FrameLayout(context);
		this.fragmentView = rootView;

		this.listView = new RecyclerListView(context);
		this.layoutManager = new LinearLayoutManager(context);
		this.listView.setLayoutManager(this.layoutManager);
		this.adapter = new ListAdapter();
		this.listView.setAdapter(this.adapter);

		rootView.addView(this.listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


		BottomSheet.Builder typeBuilder = new BottomSheet.Builder(context);
		typeBuilder.setItems(1, this.rpTypes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which == 2 is Cancel, and tapping the type already shown does nothing, so
				// neither a redraw nor a query runs.
				if ((which < 2) && (which != currentType)) {
					currentType = which;
					changeRedpacketType();
				}

			}
		});
		this.rpTypeSelector = typeBuilder.create();

		// Must run before any header tap, because showBottomView uses the bottomSheet,
		// displayModeView and yearView created here.
		createBottom(context);

		this.loadingView = new LoadingView(context);
		// Hidden until loadData starts a first page; didReceivedNotification hides it again.
		this.loadingView.setVisibility(View.GONE);
		rootView.addView(this.loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		// Paging: on each scroll it checks how close the last visible row is to the end of the
		// loaded detail rows.
		this.listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int lastPosition = layoutManager.findLastVisibleItemPosition();
				if ((adapter.getHistory()==null)||(adapter.getHistory().getDetail()==null)) {
					return;
				}
				// lastPosition - detailStart turns the adapter position into a detail index.
				// Example: detailStart 5, 20 loaded details and last visible position 19 give 19 -
				// 5 + 5 = 19 >= 19, so the next page is asked for; position 17 gives 17 and does
				// not. No request is made once noMore is set for the type.
				if (
						(!getRedPacketManager().noMore[currentType])
								&&
								(lastPosition - detailStart + 5
										>= adapter.getHistory().getDetail().size() - 1)) {
					// The offset is the number of detail items already held, so the next page
					// continues after them. loadData drops the request if a query for this type is
					// still running.
					loadData(adapter.getHistory().getDetail().size());
				}
			}
		});
		this.listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
			public void onItemClick(View view, int position) {
				// Only detail rows open a detail screen. Rows above detailStart are the headers,
				// coins or spacer, and the last row is the end marker.
				if ((position < detailStart) || (position >= adapter.getItemCount() - 1)) {
					return;
				}
				SendRpmResultJsonData.RpmDetailItem detail = adapter.getDetailItemByPosition(position);
				if (detail == null) {
					return;
				}
				// Opens RpmDetailActivity with the packet id under "data" and hasHistory set to
				// false.
				RpmDetailActivity detailActivity = new RpmDetailActivity();
				Bundle bundle = new Bundle();
				bundle.putString("data", detail.getRpmid());
				bundle.putBoolean("hasHistory", false);
				detailActivity.setArguments(bundle);
				presentFragment(detailActivity);
			}
		});
		return this.fragmentView;
	}

	/**
	 * type 0 shows the display-mode wheel and type 1 the year wheel. The other wheel is hidden so
	 * the Done handler can tell which one to apply.
	 */
	private void showBottomView(int type) {
		if (type == 0) {
			this.displayModeView.setVisibility(View.VISIBLE);
			this.displayModeView.setCurrentItem(currentDisplayMode);
			this.yearView.setVisibility(View.GONE);
		} else if (type == 1) {
			this.displayModeView.setVisibility(View.GONE);
			this.yearView.setVisibility(View.VISIBLE);
			// Turns the year into a wheel index: a currentYear two years after 2019 gives index 2.
			// A year before 2019 is clamped to index 0.
			type = currentYear - 2019;
			if (type < 0) {
				type = 0;
			}
			this.yearView.setCurrentItem(type);
		}



		showDialog(this.bottomSheet);
	}

	/**
	 * Flat list whose positions are: 0 summary header, 1 column header, then coinCount coin rows,
	 * one spacer, then redpacketCount detail rows and the end row. Example: 2 coins and 3 details
	 * give coins at 2-3, the spacer at 4, details at 5-7, the end row at 8, and 9 items.
	 */
	private class ListAdapter extends RecyclerView.Adapter {
		static final int TYPE_COIN_ITEM = 2;
		static final int TYPE_COLUMN_HEADER = 1;
		static final int TYPE_EMPTY = 3;
		static final int TYPE_END = 5;
		static final int TYPE_HEDAER = 0;
		static final int TYPE_RP_ITEM = 4;

		private ListAdapter() {
		}

		/**
		 * Unknown view types fall back to an empty View.
		 */
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			switch (viewType) {
				default:
					view = new View(parent.getContext());
					break;
				case ListAdapter.TYPE_RP_ITEM:
					view = new RedpacketHistoryRPCell(parent.getContext());
					break;
				case ListAdapter.TYPE_HEDAER:
					view = new HistoryHeaderView(parent.getContext());
					break;
				case TYPE_COLUMN_HEADER:
					view = generateColumnHeader(parent);
					break;
				case TYPE_COIN_ITEM:
					view = new RedpacketHistoryCoinCell(parent.getContext(),currentAccount);
					break;
				case TYPE_EMPTY:
					view = new View(parent.getContext());
					view.setBackgroundColor(Theme.getColor("key_global_divider"));
					view.setLayoutParams(new  RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(10)));
					break;
				case TYPE_END:
					TextView tv = new TextView(parent.getContext());
					view = tv;
					tv.setText(LocaleController.getString("LoadEnded", R.string.LoadEnded));
					tv.setPadding(AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7), AndroidUtilities.dp(7));
					tv.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
					tv.setGravity(Gravity.CENTER);
					break;
			}
			// Every row is forced to full width. Views without params get MATCH_PARENT by
			// WRAP_CONTENT. Existing params, such as the spacer's 10dp height, keep their height
			// and get width -1, which is MATCH_PARENT.
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			} else {
				layoutParams.width = -1;
			}
			view.setLayoutParams(layoutParams);
			return new RecyclerListView.Holder(view);
		}

		/**
		 * Column header above the coin rows: three labels placed left, centre and right, and a
		 * divider underneath.
		 */
		private FrameLayout generateColumnHeader(ViewGroup parent) {
			FrameLayout layout = new FrameLayout(parent.getContext()) {
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					// Width comes from the parent spec, while height is pinned to 31dp whatever
					// the labels measure.
					setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(31.0F));
				}
			};
			TextView textView = new TextView(parent.getContext());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			textView.setTextColor(Theme.getColor("key_global_general_text_color"));
			textView.setText(LocaleController.getString("Type", R.string.Type));
			layout.addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 20.0F, 0.0F, 0.0F, 0.0F));

			textView = new TextView(parent.getContext());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			textView.setTextColor(Theme.getColor("key_global_general_text_color"));
			textView.setText(LocaleController.getString("RedpacketCount", R.string.RedpacketCount));
			layout.addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

			textView = new TextView(parent.getContext());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			textView.setTextColor(Theme.getColor("key_global_general_text_color"));
			textView.setText(LocaleController.getString("Value", R.string.Value));
			layout.addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0.0F, 0.0F, 20.0F, 0.0F));

			View view = new View(parent.getContext());
			view.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			// With a 30dp top margin and a 1dp height, the divider fills the last pixel row of the
			// 31dp header.
			layout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1.0F, Gravity.BOTTOM, 0.0F, 30.0F, 0.0F, 0.0F));
			return layout;
		}

		/**
		 * Binds each row by view type. Coin and detail rows are mapped back to data through the
		 * offsets set by the latest getItemCount.
		 */
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			int type = holder.getItemViewType();
			switch (type) {
				case TYPE_HEDAER:
					HistoryHeaderView view = (HistoryHeaderView)holder.itemView;
					// Without a loaded total, the header keeps the text it last showed.
					if(getHistory()!=null&&getHistory().getTotal()!=null) {
						SendRpmResultJsonData.RpmTotalStat total = getHistory().getTotal();
						view.setData(currentType,currentDisplayMode,currentYear,total.getBtc(),total.getUsd(),total.getCount(),total.getBestluck());
					}
					// The pill listeners are set on every bind: the display-mode pill opens the
					// mode wheel and the year pill opens the year wheel.
					view.initListener(new View.OnClickListener() {
										  public void onClick(View v) {
											  showBottomView(0);
										  }
									  },
							new View.OnClickListener() {
								public void onClick(View v) {
									showBottomView(1);
								}
							});
					return;
				case TYPE_COIN_ITEM:
					RedpacketHistoryCoinCell cell = (RedpacketHistoryCoinCell)holder.itemView;
					SendRpmResultJsonData.RpmStatItem coin = getCoinItemObjectByPosition(pos);
					// The USD value gets a " USD" suffix here, while the coin, count and amount go
					// to the cell as they are.
					cell.setData(currentDisplayMode,coin.getCoin(),coin.getCount(),coin.getAmount(),coin.getUsd() + " USD");
					break;
				case TYPE_RP_ITEM:
					RedpacketHistoryRPCell rpCell = (RedpacketHistoryRPCell)holder.itemView;
					if (pos == getItemCount() - 1) {
						rpCell.setHasDivider(false);
					} else {
						rpCell.setHasDivider(true);
					}
					SendRpmResultJsonData.RpmDetailItem detail = getDetailItemByPosition(pos);
					// Status text is an "Expired " prefix when the packet has expired, then
					// opened/count followed by the count unit, such as 3/5 plus the unit.
					String s = (detail.expired() ? LocaleController.getString("Expired", R.string.Expired) + " " : "") + detail.getOpened() + "/" + detail.getCount() + LocaleController.getString("", R.string.CountUnit);

					// Received rows use getTime and sent rows use getSend_time, scaled by 1000 in
					// long arithmetic. The best-luck flag is set only when getIsbestluck() equals
					// 1.
					rpCell.setData(currentAccount,currentType,detail.getRpm_type(),currentDisplayMode,detail.getUid(),detail.getAmount()+" "+detail.getCoin_type(),detail.getUsd()+" USD",s,currentType==0?detail.getTime()*1000L:detail.getSend_time()*1000L,detail.getIsbestluck()==1);
					break;
			}
		}

		/**
		 * Returns null outside the coin range, or when the stat list is missing or shorter than
		 * the index. Example: coinStart 2 and coinCount 3 accept positions 2 to 4, and position 3
		 * reads stat index 1.
		 */
		public SendRpmResultJsonData.RpmStatItem getCoinItemObjectByPosition(int position) {
			if ((position < coinStart) || (position > coinStart + coinCount - 1)) {
				return null;
			}
			position -= coinStart;
			if ((getHistory()!=null)&&(getHistory().getStat() != null) && (position >= 0) && (position <= getHistory().getStat().size() - 1)) {
				return getHistory().getStat().get(position);
			}
			return null;
		}

		/**
		 * Same mapping for detail rows, returning null outside the range. Example: detailStart 5
		 * with 3 details accepts positions 5 to 7, and position 6 reads detail index 1.
		 */
		public SendRpmResultJsonData.RpmDetailItem getDetailItemByPosition(int position) {
			if ((position < detailStart) || (position > detailStart + redpacketCount - 1)) {
				return null;
			}
			position -= detailStart;
			if ((getHistory()!=null)&&(getHistory().getDetail() != null) && (position >= 0) && (position <= getHistory().getDetail().size() - 1)) {
				return getHistory().getDetail().get(position);
			}
			return null;
		}

		/**
		 * Received history (type 0) is kept in typeTwoResult and sent history in typeOneResult.
		 */
		private SendRpmResultJsonData getHistory() {
			return currentType == 0 ? getRedPacketManager().typeTwoResult : getRedPacketManager().typeOneResult;
		}

		/**
		 * Recomputes the shared counts from the cached result for currentType on each call,
		 * treating a missing result, stat list or detail list as zero rows. The base of 2 counts
		 * the summary header and the column header.
		 */
		public int getItemCount() {
			int i = 2;
			coinCount = 0;
			redpacketCount = 0;
			if (currentType == 0) {
				if (getRedPacketManager().typeTwoResult != null) {
					if (getRedPacketManager().typeTwoResult.getStat() != null) {
						coinCount = getRedPacketManager().typeTwoResult.getStat().size();
					}
					if (getRedPacketManager().typeTwoResult.getDetail() != null) {
						redpacketCount = getRedPacketManager().typeTwoResult.getDetail().size();
					}
				}
			} else if (getRedPacketManager().typeOneResult != null) {
				if (getRedPacketManager().typeOneResult.getStat() != null) {
					coinCount = getRedPacketManager().typeOneResult.getStat().size();
				}
				if (getRedPacketManager().typeOneResult.getDetail() != null) {
					redpacketCount = getRedPacketManager().typeOneResult.getDetail().size();
				}
			}
			if (coinCount > 0) {
				coinStart = i;
			}
			// coinCount plus the spacer row, which is present even when there are no coins.
			i += coinCount + 1;
			// the end row is only shown when there are redpacket rows
			if (redpacketCount > 0) {
				detailStart = i;
				i++;
			}
			return i + redpacketCount;
		}

		/**
		 * Uses the coinCount left by the latest getItemCount run; coin rows fill positions 2 to
		 * coinCount + 1.
		 */
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEDAER;
			}
			if (position == 1) {
				return TYPE_COLUMN_HEADER;
			}
			if ((coinCount > 0) && (position > 1) && (position < coinCount + 2)) {
				return TYPE_COIN_ITEM;
			}
			// The spacer sits right after the coins, at position 2 when there are none. It is
			// tested before the end row, so a list with no detail rows ends on the spacer.
			if (position == coinCount + 2) {
				return TYPE_EMPTY;
			}
			// Every remaining position between the spacer and the last row is a detail row.
			if (position == getItemCount() - 1) {
				return TYPE_END;
			}
			return TYPE_RP_ITEM;
		}
	}

	/**
	 * Summary card at the top of the list. It shows the user's avatar and name, the total in the
	 * chosen unit with the other unit underneath, count lines that depend on the type, and two
	 * pills that open the mode and year wheels.
	 */
	private class HistoryHeaderView extends FrameLayout {
		private AvatarDrawable avatarDrawable;

		private BackupImageView avatarImage;

		private String coinUnit = " BTC";


		private String legalUnit = " USD";
		private TextView tvAmount1;
		private final TextView tvAmount2;
		private TextView tvBestLuckCount;
		private TextView tvDate;
		private TextView tvDislplayMode;
		private TextView tvName;
		private TextView tvSendCount;
		private TextView tvTotalCount;

		public HistoryHeaderView(Context context) {
			super(context);
			setBackground(Theme.chat_rpmHistoryHeaderBg);
			setWillNotDraw(false);
			// Each pill gets its own GradientDrawable with a 13dp corner radius and a 1dp stroke.
			Object background = new GradientDrawable();
			((GradientDrawable) background).setCornerRadius(AndroidUtilities.dp(13));
			((GradientDrawable) background).setStroke(AndroidUtilities.dp(1), Theme.getColor("key_global_light_color"));
			Theme.redpacketHistoryDownRow.setBounds(0, 0, AndroidUtilities.dp(12), AndroidUtilities.dp(12));
			tvDislplayMode = new TextView(context);
			tvDislplayMode.setText(LocaleController.getString("RedpacketCurrencyModeDIGICCY", R.string.RedpacketDisplayModeDIGICCY));
			tvDislplayMode.setGravity(Gravity.CENTER);
			tvDislplayMode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
			tvDislplayMode.setPadding(AndroidUtilities.dp(12.0F), 0, AndroidUtilities.dp(12.0F), 0);
			tvDislplayMode.setBackground((Drawable) background);
			tvDislplayMode.setCompoundDrawablePadding(AndroidUtilities.dp(3));
			tvDislplayMode.setCompoundDrawablesWithIntrinsicBounds(null, null, Theme.redpacketHistoryDownRow, null);
			tvDislplayMode.setTextColor(Theme.getColor("key_global_light_color"));
			addView(tvDislplayMode, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 26.0F, Gravity.LEFT | Gravity.TOP, 20.0F, 28.0F, 0.0F, 0.0F));
			background = new GradientDrawable();
			((GradientDrawable) background).setCornerRadius(AndroidUtilities.dp(13));
			((GradientDrawable) background).setStroke(AndroidUtilities.dp(1), Theme.getColor("key_global_light_color"));
			tvDate = new TextView(context);
			tvDate.setGravity(Gravity.CENTER);
			tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
			// Placeholder year; setData replaces it with the requested year.
			tvDate.setText("2019");
			tvDate.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
			tvDate.setBackground((Drawable) background);
			tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, Theme.redpacketHistoryDownRow, null);
			tvDate.setTextColor(Theme.getColor("key_global_light_color"));
			tvDate.setCompoundDrawablePadding(AndroidUtilities.dp(3));
			addView(tvDate, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 26.0F, Gravity.RIGHT | Gravity.TOP, 0.0F, 28.0F, 20.0F, 0.0F));
			avatarDrawable = new AvatarDrawable();
			avatarDrawable.setInfo(getUserConfig().getCurrentUser());
			avatarImage = new BackupImageView(context);
			avatarImage.setRoundRadius(AndroidUtilities.dp(30));
			// Prefers photo_small, then photo_big. With neither, or no photo at all, loc stays
			// null and avatarDrawable is passed as the placeholder.
			TLRPC.UserPhoto pp = getUserConfig().getCurrentUser().photo;
			TLRPC.FileLocation loc = null;
			if (pp != null) {
				if(pp.photo_small!=null){
					loc = pp.photo_small;
				}else if(pp.photo_big!=null){
					loc = pp.photo_big;
				}
			}
			avatarImage.setImage(loc, "60_60", avatarDrawable);
			addView(avatarImage, LayoutHelper.createFrame(60, 60.0F, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0.0F, 15.0F, 0.0F, 0.0F));

			tvName = new TextView(context);
			tvName.setMaxLines(1);
			tvName.setEllipsize(TextUtils.TruncateAt.END);
			tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
			tvName.setText(UserObject.getAllName(getUserConfig().getCurrentUser()));
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			addView(tvName, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16.0F, 90.0F, 16.0F, 0.0F));

			// Rows are stacked by fixed top margins: 90dp for the name, 125 and 185 for the
			// amounts, 235 for the count lines and 288 for the divider. Changing one height means
			// shifting the later margins.
			tvAmount1 = new TextView(context);
			tvAmount1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40.0F);
			tvAmount1.setTextColor(Theme.getColor("key_global_general_text_color"));
			addView(tvAmount1, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20.0F, 125, 20.0F, 0));

			tvAmount2 = new TextView(context);
			tvAmount2.setTextColor(Theme.getColor("key_global_general_text_color"));
			addView(tvAmount2, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20.0F, 185, 20.0F, 0));

			tvTotalCount = new TextView(context);
			tvTotalCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvTotalCount.setGravity(Gravity.CENTER);
			tvTotalCount.setVisibility(View.GONE);
			tvTotalCount.setLineSpacing(AndroidUtilities.dp(3), 1.0f);
			tvTotalCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
			addView(tvTotalCount, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 20.0F, 235.0F, 0.0F, 0.0F));

			tvBestLuckCount = new TextView(context);
			tvBestLuckCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvBestLuckCount.setGravity(Gravity.CENTER);
			tvBestLuckCount.setVisibility(View.GONE);
			tvBestLuckCount.setLineSpacing(AndroidUtilities.dp(3),1.0f);
			tvBestLuckCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
			addView(tvBestLuckCount, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP, 0.0F, 235, 20.0F, 0.0F));

			tvSendCount = new TextView(context);
			tvSendCount.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
			tvSendCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
			tvSendCount.setVisibility(View.GONE);
			addView(tvSendCount, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 20.0F, 235, 20.0F, 0.0F));


			View view = new View(context);
			view.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
			addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1,Gravity.BOTTOM, 0, 288, 0, 0));
		}

		/**
		 * Called on every bind, so the listeners always point at the current fragment's handlers.
		 */
		public void initListener(View.OnClickListener displayModeListener, View.OnClickListener dateListener) {
			tvDislplayMode.setOnClickListener(displayModeListener);
			tvDate.setOnClickListener(dateListener);
		}

		/**
		 * displayMode 1 shows the coin total large with USD below, and any other value the
		 * reverse. type 0 shows the received and best-luck counts, and any other value shows only
		 * the sent count.
		 */
		public void setData(int type, int displayMode, int year, String btc, String usd, int count, int bestLuckCount) {
			this.tvDislplayMode.setText(displayModes[currentDisplayMode]);
			this.tvDate.setText(String.valueOf(year));
			if (displayMode == 1) {
				// The number part is sized 40dp and the unit 20dp, using two spans over adjacent
				// ranges. Example: btc "0.5" gives "0.5 BTC", with 40dp on characters 0-3 and 20dp
				// on 3-7.
				SpannableStringBuilder sb = new SpannableStringBuilder(btc);
				sb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int pos = sb.length();
				sb.append(coinUnit);
				sb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.tvAmount1.setText(sb);
				tvAmount2.setText("≈" + usd + legalUnit);
			} else {
				SpannableStringBuilder sb = new SpannableStringBuilder(usd);
				sb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(40)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				int pos = sb.length();
				sb.append(legalUnit);
				sb.setSpan(new AbsoluteSizeSpan(AndroidUtilities.dp(20)), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvAmount1.setText(sb);
				tvAmount2.setText("≈" + btc + coinUnit);
			}
			// Received shows two lines, left and right. Sent shows one centred line and hides the
			// other two, since all three sit at the same 235dp offset.
			if(type==0){
				tvSendCount.setVisibility(View.GONE);
				tvTotalCount.setVisibility(View.VISIBLE);
				tvBestLuckCount.setVisibility(View.VISIBLE);
				tvTotalCount.setText(String.format(LocaleController.getString("ReceivedRedpacketCount",R.string.ReceivedRedpacketCount),count));
				tvBestLuckCount.setText(String.format(LocaleController.getString("BestRedpacketCount",R.string.BestRedpacketCount),bestLuckCount));
			}else{
				tvTotalCount.setVisibility(View.GONE);
				tvBestLuckCount.setVisibility(View.GONE);
				tvSendCount.setVisibility(View.VISIBLE);
				tvSendCount.setText(String.format(LocaleController.getString("SendCount",R.string.SendCount),count));
			}
		}
	}

	/**
	 * Builds the shared wheel sheet: a title bar with Done, then the two wheels stacked at the
	 * same 40dp offset. showBottomView makes one of them visible.
	 */
	private void createBottom(Context context) {
		this.bottomSheet = new BottomSheet.Builder(context).create();
		FrameLayout layout = new FrameLayout(context);
		this.bottomSheet.setCustomView(layout);
		this.bottomSheet.setApplyBottomPadding(false);
		this.bottomSheet.setApplyTopPadding(false);
		FrameLayout titleBar = new FrameLayout(context);
		titleBar.setBackgroundColor(Theme.getColor("key_global_item_bg"));
		layout.addView(titleBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, Gravity.TOP));
		TextView doneView = new TextView(context);
		doneView.setText(LocaleController.getString("Done", R.string.Done));
		doneView.setTextColor(Theme.getColor("key_global_light_color"));
		doneView.setGravity(Gravity.CENTER);
		doneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		doneView.setPadding(AndroidUtilities.dp(20.0F), 0, AndroidUtilities.dp(20.0F), 0);
		titleBar.addView(doneView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 39, Gravity.RIGHT));
		View divider = new View(context);
		divider.setBackgroundColor(Theme.getColor("key_global_divider"));
		titleBar.addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1.0F, Gravity.TOP, 0.0F, 39.0F, 0.0F, 0.0F));

		this.displayModeView = new WheelView(context);
		this.displayModeView.setVisibility(View.GONE);
		layout.addView(this.displayModeView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 150.0F, Gravity.TOP, 0.0F, 40.0F, 0.0F, 0.0F));
		this.displayModeView.setVisibleItems(3);
		displayModeView.setViewAdapter(new AbstractWheelAdapter() {
			public int getItemsCount() {
				return displayModes.length;
			}

			public View getItem(int index, View convertView, ViewGroup parent) {
				TextView textView = new TextView(context);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
				textView.setTextColor(Theme.getColor("key_global_general_text_color"));
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, AndroidUtilities.dp(7.0F), 0, AndroidUtilities.dp(7.0F));
				textView.setText(displayModes[index]+displayModesSuffix[index]);
				return textView;
			}
		});

		this.yearView = new WheelView(context);
		this.yearView.setVisibility(View.GONE);
		layout.addView(this.yearView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 150.0F, Gravity.TOP, 0.0F, 40.0F, 0.0F, 0.0F));
		this.yearView.setVisibleItems(3);
		yearView.setViewAdapter(new AbstractWheelAdapter() {
			public int getItemsCount() {
				// Covers 2019 through the current year inclusive, so two years after 2019 gives
				// three items. It is computed on each call, so the range follows the clock.
				return Calendar.getInstance().get(Calendar.YEAR) - 2019 + 1;//2019-current
			}

			public View getItem(int index, View convertView, ViewGroup parent) {
				TextView textView = new TextView(context);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
				textView.setTextColor(Theme.getColor("key_global_general_text_color"));
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, AndroidUtilities.dp(7.0F), 0, AndroidUtilities.dp(7.0F));
				// Index 0 is 2019, matching the conversions in showBottomView and the Done
				// handler.
				textView.setText(""+(2019+index));
				return textView;
			}
		});
		// Applies only the visible wheel. A new display mode only redraws, since the bound data
		// already carries both coin and USD values. A new year reloads from offset 0, and picking
		// the same year does nothing.
		doneView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bottomSheet.dismiss();
				if (displayModeView.getVisibility() == View.VISIBLE) {
					currentDisplayMode = displayModeView.getCurrentItem();
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				} else if (yearView.getVisibility() == View.VISIBLE) {
					int pos = 2019 + yearView.getCurrentItem();
					if (pos != currentYear) {
						currentYear = pos;
						loadData(0);
					}
				}

			}
		});
	}

	/**
	 * Redraws at once with the cached result for the new type. It queries the first page only when
	 * that result, its total or its detail list is missing; otherwise the cached rows are shown
	 * without a request.
	 */
	private void changeRedpacketType() {
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
		if (currentType == 0) {
			if ((getRedPacketManager().typeTwoResult == null) || (getRedPacketManager().typeTwoResult.getTotal() == null)||getRedPacketManager().typeTwoResult.getDetail()==null) {
				loadData(0);
			}
		} else {
			if ((getRedPacketManager().typeOneResult == null) || (getRedPacketManager().typeOneResult.getTotal() == null)||getRedPacketManager().typeOneResult.getDetail()==null) {
				loadData(0);
			}
		}
	}

	/**
	 * Offset 0 asks for the first page of currentYear and currentType, while a larger offset asks
	 * for the rows after those already held.
	 */
	private void loadData(int offset) {
		// At most one query per type is in flight. A later page asked for while one is running is
		// dropped, not queued; a first page (another year or type) takes over, as requestHistory
		// cancels the running query when it starts a new list.
		if (getRedPacketManager().loading[currentType]) {
			if (offset != 0) {
				return;
			}
			getRedPacketManager().loading[currentType] = false;
		}
		// The overlay is shown only for first pages; later pages load behind the visible list.
		if ((loadingView != null) && (offset == 0)) {
			loadingView.setVisibility(View.VISIBLE);
		}
		getRedPacketManager().requestHistory(currentYear, currentType, offset);
	}


	/** The red packet manager of this screen's account, which loads and keeps the history pages. */
	private RedPacketManager getRedPacketManager() {
		return RedPacketManager.getInstance(currentAccount);
	}

	/**
	 * The notification arguments are not inspected: any redPacketHistoryLoaded event hides the
	 * overlay and rebuilds all rows from the current type's cached result.
	 */
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.redPacketHistoryLoaded) {
			if (this.loadingView.getVisibility() == View.VISIBLE) {
				this.loadingView.setVisibility(View.GONE);
			}
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
	}
}
