/*
 * Shows the red packet themes as a four-column grid and lets the user pick one for the current
 * account. onCreateView pulls the theme list and the current selection from RedPacketManager
 * before building views, since initViews reads the selected theme's name. A tap only changes the
 * local selectedTheme and redraws the grid. confirmSelection then stores the pick in the manager
 * and notifies the optional listener, and it runs both on the back button and in onPause. The
 * inner adapter reads the fragment's themes and selectedTheme fields directly, so replacing either
 * is seen on the next bind.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.RpmThemeCell;
import org.welnovel.ui.components.RecyclerListView;

public class RpmThemeFragment extends BaseFragment {

	private LinearLayout themeLayout;
	private TextView titleView;
	private TextView themeTextView;
	private RecyclerListView themeListView;
	private GridLayoutManager layoutManager;
	private ThemeAdapter adapter;

	private ArrayList<RedpacketDisplayInfo> themes = new ArrayList<>();
	/**
	 * Must be non-null before initViews and before any bind, since both dereference it. It holds
	 * the manager's value until the user taps a cell.
	 */
	private RedpacketDisplayInfo selectedTheme;

	private OnThemeSelectedListener themeSelectedListener;

	private void initActionBar() {
		actionBar.setTitle(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setupBackButton();

		// back button: save the selection and close
		actionBar.setOnMenuItemClickListener(new ActionBarMenu.ActionBarMenuListener() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					confirmSelection();
					finishFragment();
				}
			}
		});
	}

	private void setItemClickListener() {
		// The position indexes themes, and notifyDataSetChanged rebinds every cell so the
		// highlight moves from the old theme to the new one; nothing is saved to the manager here.
		themeListView.setOnItemClickListener((view, position) -> {
			RedpacketDisplayInfo theme = adapter.getItem(position);
			selectedTheme = theme;
			themeTextView.setText(theme.getName());
			adapter.notifyDataSetChanged();
		});
	}

	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_rpm_theme, null, false);
		fragmentView = view;
		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		themeLayout = (LinearLayout) view.findViewById(R.id.themeLayout);
		titleView = (TextView) view.findViewById(R.id.themeTitle);
		themeTextView = (TextView) view.findViewById(R.id.themeText);
		themeListView = (RecyclerListView) view.findViewById(R.id.themeListView);

		themeLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		titleView.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
		themeTextView.setTextColor(Theme.getColor("key_rpm_theme_color"));

		titleView.setText(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
		themeTextView.setText(selectedTheme.getName());

		layoutManager = new GridLayoutManager(context, 4);
		themeListView.setLayoutManager(layoutManager);
		adapter = new ThemeAdapter(context);
		themeListView.setAdapter(adapter);

		setItemClickListener();
	}

	@Override
	public View onCreateView(Context context) {

		initActionBar();
		// Both fields are loaded before initViews because it reads selectedTheme and the adapter
		// sizes itself from themes.
		themes = RedPacketManager.getInstance(currentAccount).getThemes();
		selectedTheme = RedPacketManager.getInstance(currentAccount).getSelectedTheme();
		initViews(context);

		return fragmentView;
	}

	public void setOnThemeSelectedListener(OnThemeSelectedListener delegate) {
		themeSelectedListener = delegate;
	}

	private void confirmSelection() {
		RedPacketManager.getInstance(currentAccount).setSelectedTheme(selectedTheme);
		if (themeSelectedListener != null) {
			themeSelectedListener.onThemeSelected(selectedTheme);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads both the list and the selection from the red packet manager each time the screen
		// resumes.
		themes = RedPacketManager.getInstance(currentAccount).getThemes();
		selectedTheme = RedPacketManager.getInstance(currentAccount).getSelectedTheme();
	}

	@Override
	public void onPause() {
		// Commits the current pick whenever the screen pauses, so it is saved even when the screen
		// is left without the back button.
		confirmSelection();
		super.onPause();
	}

	private class ThemeAdapter extends RecyclerListView.Adapter {
		private Context context;

		public ThemeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = new RpmThemeCell(this.context);
			return new RecyclerListView.Holder(view);
		}

		/**
		 * No bounds check is done here, so a position outside themes throws
		 * IndexOutOfBoundsException.
		 */
		public RedpacketDisplayInfo getItem(int i) {
			return themes.get(i);
		}

		@Override
		public int getItemCount() {
			return themes.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			RpmThemeCell cell = (RpmThemeCell) holder.itemView;
			RedpacketDisplayInfo theme = themes.get(position);
			cell.setData(theme);
			// Selection is matched by code with equals rather than by object identity, so a theme
			// object reloaded from the manager with the same code still shows as selected.
			cell.setSelected(selectedTheme.getCode().equals(theme.getCode()));
		}

		@Override
		public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
			// Returning false lets RecyclerView drop a holder it failed to recycle instead of
			// forcing its reuse.
			return false;
		}
	}

	public interface OnThemeSelectedListener {
		void onThemeSelected(RedpacketDisplayInfo theme);
	}
}
