/*
 * Lists the red packet skins in a grid and lets the user pick one. onFragmentCreate loads the skin
 * list and the current skin; createView builds the action bar, inflates the layout and attaches
 * the adapter. A tap makes the tapped skin current, updates the label and rebinds every cell so
 * the highlight moves. saveTheme writes the current skin to the manager and then tells the
 * optional delegate. It runs both from the back button and on destroy.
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
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.RpmThemeCell;
import org.welnovel.ui.components.RecyclerListView;

/**
 * Screen for picking a red packet skin from a 4-column grid. The choice is written back to the
 * red packet manager when the screen closes.
 */
public class RpmThemeActivity extends BaseFragment {

    // 红包皮肤列表
    private ArrayList<RedpacketDisplayInfo> themes = new ArrayList<>();
    //当前选中的红包皮肤
    private RedpacketDisplayInfo currentTheme;

    /**
     * Optional listener; saveTheme skips it while it is null.
     */
    private RpmThemeDelegate delegate;

    public interface RpmThemeDelegate {
        void onThemeSelected(RedpacketDisplayInfo theme);
    }

    /**
     * Views from layout_rpm_theme, found in initView; themeText shows the current skin's name.
     */
    private LinearLayout themeLayout;
    private TextView themeTitle;
    private TextView themeText;
    private RecyclerListView themeListView;


    private ListAdapter listAdapter;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Both values come from the red packet manager once, at creation. currentTheme must not be null,
        // since initView reads its name and every bind reads its code.
        themes = RedPacketManager.getInstance(currentAccount).getThemes();
        currentTheme = RedPacketManager.getInstance(currentAccount).getSelectedTheme();

        return true;
    }

    @Override
    public View createView(Context context) {
        initActionBar();
        initView(context);
        // fragmentView is assigned by initView.
        return fragmentView;
    }

    private GridLayoutManager layoutManager;

    private void initView(Context context) {
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.layout_rpm_theme, null, false);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        themeLayout = fragmentView.findViewById(R.id.themeLayout);
        themeTitle = fragmentView.findViewById(R.id.themeTitle);
        themeText = fragmentView.findViewById(R.id.themeText);
        themeListView = fragmentView.findViewById(R.id.themeListView);

        themeLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        themeTitle.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        themeText.setTextColor(Theme.getColor("key_rpm_theme_color"));
        themeTitle.setText(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
        themeText.setText(currentTheme.getName());

        // Four skins per row; the number of rows follows the list size.
        layoutManager = new GridLayoutManager(context, 4);
        themeListView.setLayoutManager(layoutManager);

        listAdapter = new ListAdapter(context);
        themeListView.setAdapter(listAdapter);

        // Runs after setAdapter because the click handler reads items through listAdapter.
        initListener();
    }

    @Override
    public void onFragmentDestroy() {
        // Saving here also keeps the choice when the screen is closed some way other than the back
        // item.
        saveTheme();
        super.onFragmentDestroy();
    }

    private void initListener() {
        themeListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item becomes the current skin, but nothing is saved until saveTheme
                // runs.
                RedpacketDisplayInfo theme = listAdapter.getItem(position);
                currentTheme = theme;
                themeText.setText(currentTheme.getName());
                // Rebinds every cell, so the old one loses its highlight and the new one gains it.
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initActionBar() {
        actionBar.setTitle(LocaleController.getString("RpmThemeTitle", R.string.RpmThemeTitle));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setDividerLine();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    // Saves before finishing, so the manager and delegate have the choice before
                    // the screen goes away.
                    saveTheme();
                    finishFragment();
                }
            }
        });
    }

    private void saveTheme() {
        // The manager is updated before the delegate is told, so a delegate that reads the manager
        // sees the new skin.
        RedPacketManager.getInstance(currentAccount).setSelectedTheme(currentTheme);
        if (delegate != null) {
            delegate.onThemeSelected(currentTheme);
        }
    }

    public void setDelegate(RpmThemeDelegate delegate) {
        this.delegate = delegate;
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every cell accepts taps.
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RpmThemeCell cell = new RpmThemeCell(context);
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RpmThemeCell cell = (RpmThemeCell) holder.itemView;
            // Positions index themes directly, the same list getItem uses, so taps and binds refer
            // to the same skin.
            RedpacketDisplayInfo theme = themes.get(position);
            cell.setData(theme);

            // Selection is matched by code rather than identity, so the red packet manager's current theme
            // highlights the matching list entry even if it is a different object.
            cell.setSelected(currentTheme.getCode().equals(theme.getCode()));
        }

        @Override
        public int getItemCount() {
            // The list is fixed after onFragmentCreate; an empty list shows an empty grid.
            return themes.size();
        }

        public RedpacketDisplayInfo getItem(int position) {
            return themes.get(position);
        }
    }
}
