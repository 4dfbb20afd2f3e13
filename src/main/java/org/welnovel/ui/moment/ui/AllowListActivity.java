/*
 * Shows a scrolling list of users, one row per integer id in list, each with an avatar and a full
 * name. createView builds the action bar and inflates the moment layout. It turns off both refresh
 * and load-more on the swipe container and attaches ListAdapter to the inner RecyclerListView. The
 * adapter looks each id up through MessagesController at bind time, so each row shows whatever
 * user data is available at that moment. list starts empty, and the adapter's row count follows
 * its size.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;

public class AllowListActivity extends BaseFragment {

    /**
     * Swipe container taken from the inflated layout; createView turns off both of its gestures.
     */
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    private ListAdapter adapter;

    /**
     * User ids in row order. getItemCount and onBindViewHolder both read this list, so a change
     * only appears after the adapter is notified.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Handed to the action bar as its title when the view is created.
     */
    private String title;

    @Override
    public boolean onFragmentCreate() {

        if (arguments != null) {
        }

        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setAddToContainer(true);
        actionBar.setTitle(title);
        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back));
        // The back title and the arrow drawable use the same theme color key, so they match.
        actionBar.setBackTitleColor(Theme.getColor("location_momentLocationCancle"));
        actionBar.setBackLeftDrawable(Theme.createDrawable(context, R.drawable.slidearrow, Theme.getColor("location_momentLocationCancle")));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {

            @Override
            public void onItemClick(int id) {
                // -1 is the back button
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout contentView = (FrameLayout) fragmentView;
        contentView.setBackgroundColor(Theme.getColor("moment_windowBackgroundColor"));

        // Inflated with a null parent, so the root's own layout params are dropped; createFrame
        // supplies match-parent sizing instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_moment, null);
        contentView.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);

        // With both gestures off, the swipe container only wraps the list and never triggers a
        // refresh or a page load.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        listView = (RecyclerListView) view.findViewById(R.id.swipe_target);

        listView.setVerticalScrollBarEnabled(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));
        // The adapter reads list directly, so no data is copied into it here.
        adapter = new ListAdapter(context);
        listView.setAdapter(adapter);

        return fragmentView;
    }


    /**
     * Binds each id in list to an item_allowlist row, using a single view type.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes the parent for layout params but does not attach the view, since RecyclerView
            // attaches it itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_allowlist, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Holder myHolder = (Holder) holder;
            // Looks the user up on every bind; the lookup may yield null, and the code below
            // handles that case.
            TLRPC.User user = MessagesController.getInstance().getUser(list.get(position));
            // The radius is set again on each bind because holders are recycled between rows.
            myHolder.avatar.setRoundRadius(AndroidUtilities.dp(37F));
            // Fallback label, kept when the user lookup returns null.
            String sub = "Uknown";
            TLRPC.FileLocation photo = null;
            if (user != null) {
                // An empty last name adds nothing, so a first name of Ann with no last name gives
                // "Ann " with a trailing space.
                sub = user.first_name + " " + (TextUtils.isEmpty(user.last_name) ? "" : user.last_name);
                if (user.photo != null) {
                    // Only the small photo location is used; photo stays null when the user has no
                    // photo.
                    photo = user.photo.photo_small;
                }
            }
            myHolder.name.setText(sub);
            // Built even when user is null, then passed to setImage as the placeholder drawable.
            AvatarDrawable avatarDrawable = new AvatarDrawable(user, true);
            myHolder.avatar.setImage(photo, "37_37", avatarDrawable);
        }

        @Override
        public int getItemCount() {
            // Row count tracks list exactly, so an empty list shows no rows.
            return list.size();
        }

        /**
         * Caches the name and avatar views so that binding avoids repeated view lookups.
         */
        private class Holder extends RecyclerView.ViewHolder {
            public TextView name;
            public BackupImageView avatar;

            public Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.itemname);
                avatar = (BackupImageView) itemView.findViewById(R.id.itemavatar);
            }
        }
    }
}
