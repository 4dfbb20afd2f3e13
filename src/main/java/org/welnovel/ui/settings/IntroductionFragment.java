/*
 * Lists eight help topics under a spacer row. Tapping a topic opens InnerBrowseActivity with the
 * title hidden and that topic's address, taken from the IntroUrlObject held by ApiConfig.
 * onFragmentCreate calls buildRows to fix each topic's position before createView creates the
 * adapter, and createView loads the addresses after wiring the list. The adapter and the click
 * listener both turn positions into topics through the same row fields, so changing the order
 * needs only an edit to buildRows.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.AndroidUtilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.messenger.IntroUrlObject;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ImageCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.RecyclerLayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;

public class IntroductionFragment extends org.welnovel.ui.ActionBar.BaseFragment {

	private Context context;
	private RecyclerListView listView;
	private IntroAdapter adapter;
	private IntroUrlObject introUrls;

	/**
	 * Each row position stays -1 until buildRows runs, and -1 matches no adapter position.
	 */
	private int headerRow = -1;
	private int rowCount = -1;
	private int addFriendRow = -1;
	private int privateChatRow = -1;
	private int groupCreateRow = -1;
	private int groupAddRow = -1;
	private int momentRow = -1;
	private int redPacketRow = -1;
	private int botUsageRow = -1;
	private int editInfoRow = -1;

	private void loadUrls() {
		introUrls = ApiConfig.getInstance().getIntroUrlObject();
	}

	/**
	 * The header takes position 0 and the eight topics take 1 to 8, which leaves rowCount at 9.
	 */
	private void buildRows() {
		rowCount = 0;
		headerRow = rowCount++;
		addFriendRow = rowCount++;
		privateChatRow = rowCount++;
		groupCreateRow = rowCount++;
		groupAddRow = rowCount++;
		momentRow = rowCount++;
		redPacketRow = rowCount++;
		botUsageRow = rowCount++;
		editInfoRow = rowCount++;
	}

	@Override
	public View createView(Context context) {

		this.context = context;

		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setTitle(LocaleController.getString("Introduction", R.string.Introduction));
		actionBar.setAllowOverlayTitle(true);
		actionBar.applyTitleStyle();
		actionBar.setMenuListener(new ActionBar.ActionBarMenuListener() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				}
			}
		});

		adapter = new IntroAdapter(context);

		fragmentView = new FrameLayout(context);
		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		FrameLayout frameLayout = (FrameLayout) fragmentView;

		listView = new RecyclerListView(context);
		listView.setVerticalScrollBarEnabled(false);
		RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
		frameLayout.addView(listView, LayoutHelper.createFrame(
				-1, -1, Gravity.TOP | Gravity.LEFT));
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// A new Bundle is built on each click. hideTitle is always set, while url is set
				// only when the position matches a topic row.
				Bundle arguments = new Bundle();
				arguments.putBoolean("hideTitle", true);

				if (position == addFriendRow) {
					arguments.putString("url", introUrls.getIntroAddFriend());
				} else if (position == privateChatRow) {
					arguments.putString("url", introUrls.getIntroPrivateChat());
				} else if (position == groupCreateRow) {
					arguments.putString("url", introUrls.getIntroGroupCreate());
				} else if (position == groupAddRow) {
					arguments.putString("url", introUrls.getIntroGroupAdd());
				} else if (position == momentRow) {
					arguments.putString("url", introUrls.getIntroMoment());
				} else if (position == redPacketRow) {
					arguments.putString("url", introUrls.getIntroRedPacket());
				} else if (position == botUsageRow) {
					arguments.putString("url", introUrls.getIntroBotUsage());
				} else if (position == editInfoRow) {
					arguments.putString("url", introUrls.getIntroEditInfo());
				}

				presentFragment(new InnerBrowseActivity(arguments));
			}
		});

		// The addresses are read while the view is still being built, before any click can arrive,
		// so every click uses the object loaded here.
		loadUrls();

		return fragmentView;
	}

	@Override
	public boolean onFragmentCreate() {
		super.onFragmentCreate();

		// Row positions must be set before createView, because the adapter returns rowCount as its
		// item count.
		buildRows();

		return true;
	}

	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Rebinds every row on pause. The null check covers a pause before createView has built
		// the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// Swallows exceptions thrown while handling touches on links.
	private static class SafeLinkMovementMethod extends LinkMovementMethod {
		@Override
		public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
			try {
				return super.onTouchEvent(widget, buffer, event);
			} catch (Exception e) {
				FileLog.error(e);
				return false;
			}
		}
	}

	private class IntroAdapter extends RecyclerListView.SelectionAdapter {
		private Context context;

		public IntroAdapter(Context context) {
			this.context = context;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			switch (viewType) {
				case 0: {
					view = new EmptyCell(context);
					break;
				}
				case 1: {
					view = new TextSettingsCell(context);
					view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
					break;
				}
				case 2:{
					view = new ImageCell(context);
					break;
				}
				default: {
					view = new EmptyCell(context);
					break;
				}
			}
			return new RecyclerListView.Holder(view);
		}

		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			// Every row except the spacer header accepts clicks.
			int position = holder.getAdapterPosition();
			return position != headerRow;
		}

		@Override
		public int getItemCount() {
			return rowCount;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == headerRow) {
				return 0;
			}
			return 1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 0: {
					EmptyCell cell = (EmptyCell) holder.itemView;
					// Type 0 holders are spacer cells set to 20 dp tall.
					cell.setHeight(AndroidUtilities.dp(20));
					break;
				}
				case 1: {
					TextSettingsCell cell = (TextSettingsCell) holder.itemView;
					// Starts empty, so a type 1 position that matches no topic shows blank text.
					String content = "";
					if (position == addFriendRow) {
						content = LocaleController.getString("IntroAddFriend", R.string.IntroAddFriend);
					} else if (position == privateChatRow) {
						content = LocaleController.getString("IntroPrivateChat", R.string.IntroPrivateChat);
					} else if (position == groupCreateRow) {
						content = LocaleController.getString("IntroGroupCreate", R.string.IntroGroupCreate);
					} else if (position == groupAddRow) {
						content = LocaleController.getString("IntroGroupAdd", R.string.IntroGroupAdd);
					} else if (position == momentRow) {
						content = LocaleController.getString("IntroMoment", R.string.IntroMoment);
					} else if (position == redPacketRow) {
						content = LocaleController.getString("IntroRedPacket", R.string.IntroRedPacket);
					} else if (position == botUsageRow) {
						content = LocaleController.getString("IntroBotUsage", R.string.IntroBotUsage);
					} else if (position == editInfoRow) {
						content = LocaleController.getString("IntroEditInfo", R.string.IntroEditInfo);
					}
					cell.setArrowVisible(true);
					// The flag passed with the text is false only for editInfoRow, the final row,
					// and true for the seven topics above it.
					cell.setText(content, position != editInfoRow);
					break;
				}
			}
		}
	}
}
