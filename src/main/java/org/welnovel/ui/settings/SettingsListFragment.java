/*
 * An abstract base for screens that are a single list under an action bar. createView sets the
 * back arrow and the title, lays a full-size vertical RecyclerListView on a grey background, and
 * asks the subclass for the adapter and for what a row tap does. Each of the three hooks is called
 * from createView, so they run each time the view is built.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * A settings screen that is one list under a titled action bar with a back button: the storage
 * and network usage screens. The subclass gives the title, the adapter and what a tap on a row does.
 */
public abstract class SettingsListFragment extends BaseFragment {

    /**
     * Assigned in createView, so it is null before the view has been built.
     */
    protected RecyclerListView listView;

    protected abstract String getTitleText();

    protected abstract RecyclerListView.SelectionAdapter createAdapter(Context context);

    protected abstract void onRowClick(int position);

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        // The title is read once, here, so a title that changes later has to be set on the action
        // bar directly.
        actionBar.setTitle(getTitleText());
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 closes the screen; any other menu id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        // The FrameLayout type is needed to add the list with frame layout params.
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        // The adapter is built only after the list is in the layout, with the same context.
        listView.setAdapter(createAdapter(context));
        // Only the position reaches the subclass; the tapped view is dropped.
        listView.setOnItemClickListener((view, position) -> onRowClick(position));
        return fragmentView;
    }
}
