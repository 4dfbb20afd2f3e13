/*
 * Shows a screen that offers three ways to start a new group: a quick create, a create by chosen
 * tags, and a create by chosen location. The fragment lays out a fixed row index for each option
 * in initRows, and the inner adapter and click listener compare list positions against those
 * indices to decide what to draw and what to open. The tag and location options first open a
 * picker fragment whose delegate then presents GroupCreateActivity with the picked value. The
 * fragment listens for chatDidCreated from creation until destruction and removes itself from the
 * stack when a chat is created.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.GroupCreateActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ui.MomentLocationActivity;
import org.welnovel.ui.myviews.DotCounterView;

public class GroupCreateTypeActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Row indices are assigned by initRows and hold -1 for a row that is not shown; rowCount is
     * the adapter's item count.
     */
    private int rowCount;
    private int fastRow;
    private int labelRow;
    private int locationRow;

    private ListAdapter adapter;
    private RecyclerListView listView;

    /**
     * The observer is registered here and removed in onFragmentDestroy, so didReceivedNotification
     * can fire only while the fragment lives.
     */
    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.chatDidCreated);
        initRows();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.chatDidCreated);
    }

    /**
     * Resets every index to -1, then hands out consecutive positions, giving fastRow 0, labelRow
     * 1, locationRow 2 and rowCount 3; adding a row means adding it here and in every position
     * check in the adapter and click listener.
     */
    private void initRows() {
        rowCount = 0;
        fastRow = -1;
        labelRow = -1;
        locationRow = -1;

        fastRow = rowCount++;
        labelRow = rowCount++;
        locationRow = rowCount++;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("GroupCreateType", R.string.GroupCreateType));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setDividerLine();
        actionBar.setAllowOverlayTitle(true);
        // Item id -1 closes the fragment.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        adapter = new ListAdapter(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Clipping is turned off so items scroll through the 12.5dp top and bottom padding instead
        // of being cut at its edge.
        listView.setPadding(0, AndroidUtilities.dp(12.5f), 0, AndroidUtilities.dp(12.5f));
        listView.setClipToPadding(false);
        listView.setAdapter(adapter);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        // Each branch opens a different creation flow; positions matching none of the rows do
        // nothing.
        listView.setOnItemClickListener((view, position) -> {
            if (position == fastRow) {
                presentFragment(new GroupCreateActivity());
            } else if (position == labelRow) {
                // The picker is set up for creation, and its delegate opens the group creator with
                // the selected tag fields.
                TagSelectActivity tagSelectActivity = new TagSelectActivity();
                tagSelectActivity.setForWhat(TagSelectActivity.ForType.FOR_CREATE);
                tagSelectActivity.setDelegate(field -> {
                    GroupCreateActivity groupCreateActivity = new GroupCreateActivity();
                    groupCreateActivity.setTagFields(field);
                    presentFragment(groupCreateActivity);
                });
                presentFragment(tagSelectActivity);
                // Clearing the flag and rebinding the row hides its "new" badge, because
                // onBindViewHolder reads the same flag.
                GlobalConfig.INSTANCE.setEnableCreateTagGroupNewLabel(false);
                adapter.notifyItemChanged(labelRow);
            } else if (position == locationRow) {
                // The picker is told through its arguments not to finish on selection but to
                // finish once a chat is created.
                MomentLocationActivity momentLocationActivity = new MomentLocationActivity(null);
                Bundle args = new Bundle();
                args.putBoolean("finishAfterSelect", false);
                args.putBoolean("finishedAfterChatCreated", true);
                momentLocationActivity.setArguments(args);
                momentLocationActivity.setMomentLocationDelegate(location -> {
                    GroupCreateActivity groupCreateActivity = new GroupCreateActivity();
                    TLRPC.InputGeoPoint selectedLocation;
                    // A null location becomes an empty geo point; otherwise the name, address and
                    // coordinates are copied into a full geo point, with longitude and latitude
                    // stored as strings.
                    if (location == null) {
                        selectedLocation = new TLRPC.TL_inputGeoPointEmpty();
                    } else {
                        selectedLocation = new PTRPC2.PT_inputFullGeoPoint();
                        ((PTRPC2.PT_inputFullGeoPoint) selectedLocation).address = location.address;
                        ((PTRPC2.PT_inputFullGeoPoint) selectedLocation).name = location.name;
                        ((PTRPC2.PT_inputFullGeoPoint) selectedLocation)._long = String.valueOf(location.lng);
                        ((PTRPC2.PT_inputFullGeoPoint) selectedLocation).lat = String.valueOf(location.lat);
                    }
                    groupCreateActivity.setGroupPlace(selectedLocation);
                    presentFragment(groupCreateActivity);
                });
                presentFragment(momentLocationActivity);
                // As with the tag row, clearing the flag and refreshing the row hides the location
                // badge on rebind.
                GlobalConfig.INSTANCE.setEnableCreateLocationGroupNewLabel(false);
                adapter.notifyItemChanged(locationRow);
            }
        });
        return fragmentView;
    }

    /**
     * Once any chat is created, this chooser leaves the back stack, so navigating back from the
     * new chat skips it.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatDidCreated) {
            removeSelfFromStack();
        }
    }

    /**
     * Maps each row position to a view type: 1 for the three option rows, drawn as TypeCell, and 0
     * for anything else, drawn as EmptyCell.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        /**
         * Only the three option rows can be selected and clicked.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == fastRow || position == labelRow || position == locationRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = new TypeCell(mContext);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 7.5dp vertical
                    // margins space the cards apart.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    marginLayoutParams.setMargins(0, AndroidUtilities.dp(7.5f), 0, AndroidUtilities.dp(7.5f));
                    view.setLayoutParams(marginLayoutParams);
                    break;
                // Unknown view types fall through to the empty cell, so a holder is always
                // returned.
                default:
                case 0:
                    view = new EmptyCell(mContext);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type was decided by getItemViewType, so the cast for type 0 matches the view
            // built in onCreateViewHolder.
            int type = holder.getItemViewType();
            switch (type) {
                case 0:
                    ((EmptyCell) holder.itemView).setHeight(AndroidUtilities.dp(20));
                    break;
                case 1:
                    if (holder.itemView instanceof TypeCell) {
                        TypeCell cell = ((TypeCell) holder.itemView);
                        // The quick-create row never shows a badge; the other two read their badge
                        // state from the global config each time they bind.
                        if (position == fastRow) {
                            cell.setType(0, false);
                        } else if (position == labelRow) {
                            cell.setType(1, GlobalConfig.INSTANCE.getEnableCreateTagGroupNewLabel());
                        } else if (position == locationRow) {
                            cell.setType(2, GlobalConfig.INSTANCE.getEnableCreateLocationGroupNewLabel());
                        }
                    }
                    break;

            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == fastRow || position == labelRow || position == locationRow) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Card for one creation option, built from an inflated layout and colored from the current
     * theme; setType fills in the content for a given option.
     */
    private class TypeCell extends FrameLayout {
        private View typeView;
        private DotCounterView dotView;
        private TextView typeValue;
        private TextView typeHint;
        private TextView createView;
        private ImageView imageView;
        private ImageView newView;

        public TypeCell(Context context) {
            super(context);
            inflate(context, R.layout.item_group_create_type, this);
            typeView = findViewById(R.id.typeView);
            dotView = findViewById(R.id.dotView);
            typeValue = findViewById(R.id.type);
            typeHint = findViewById(R.id.typeHint);
            createView = findViewById(R.id.create);
            imageView = findViewById(R.id.iv_type_icon);
            newView = findViewById(R.id.newView);

            createView.setText(LocaleController.getString("GoCreate", R.string.GoCreate));
            createView.setTextColor(Theme.getColor("key_global_light_color"));
            typeValue.setTextColor(Theme.getColor("key_global_general_text_color"));
            typeHint.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            // The badge image has separate light and dark theme versions.
            if (Theme.isDarkTheme()) {
                newView.setBackgroundResource(R.drawable.img_tag_new_night);
            } else {
                newView.setBackgroundResource(R.drawable.img_tag_new);
            }

            // The card gets a rounded fill with a 4dp radius, and the create button gets an
            // outlined pill shape with a 0.5dp stroke and a 12dp radius.
            GradientDrawable backDrawable = new GradientDrawable();
            backDrawable.setCornerRadius(AndroidUtilities.dp(4));
            backDrawable.setColor(Theme.getColor("key_create_type_view_bg"));
            typeView.setBackground(backDrawable);

            GradientDrawable createDrawable = new GradientDrawable();
            createDrawable.setStroke(AndroidUtilities.dp(0.5f), Theme.getColor("key_global_light_color"));
            createDrawable.setCornerRadius(AndroidUtilities.dp(12));
            createView.setBackground(createDrawable);
            // setElevation exists only from API 21, so older devices get no shadow.
            if (Build.VERSION.SDK_INT >= 21)
                setElevation(AndroidUtilities.dp(5.5f));
        }

        /**
         * type 0, 1 and 2 match the fast, tag and location rows; any other value leaves the text
         * and icons unchanged but still updates the badge.
         */
        public void setType(int type, boolean newTag) {
            switch (type) {
                case 0:
                    typeValue.setText(LocaleController.getString("FastCreate", R.string.FastCreate));
                    typeHint.setText(LocaleController.getString("FastCreateHint", R.string.FastCreateHint));
                    dotView.setBackgroundColor(Theme.getColor("key_fastCreateGroupDot"));
                    if (Theme.isDarkTheme()){
                        imageView.setBackgroundResource(R.drawable.img_tag_fast_night);
                    } else {
                        imageView.setBackgroundResource(R.drawable.img_tag_fast);
                    }
                    break;
                case 1:
                    typeValue.setText(LocaleController.getString("LabelCreate", R.string.LabelCreate));
                    typeHint.setText(LocaleController.getString("LabelCreateHint", R.string.LabelCreateHint));
                    dotView.setBackgroundColor(Theme.getColor("key_labelCreateGroupDot"));
                    if (Theme.isDarkTheme()){
                        imageView.setBackgroundResource(R.drawable.img_tag_choosetag_night);
                    } else {
                        imageView.setBackgroundResource(R.drawable.img_tag_choosetag);
                    }
                    break;
                case 2:
                    typeValue.setText(LocaleController.getString("LocationCreate", R.string.LocationCreate));
                    typeHint.setText(LocaleController.getString("LocationCreateHint", R.string.LocationCreateHint));
                    dotView.setBackgroundColor(Theme.getColor("key_locationCreateGroupDot"));
                    if (Theme.isDarkTheme()) {
                        imageView.setBackgroundResource(R.drawable.img_tag_location_night);
                    } else {
                        imageView.setBackgroundResource(R.drawable.img_tag_location);
                    }
                    break;
            }
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the other views
            // in the card stay in place when it is hidden.
            newView.setVisibility(newTag ? VISIBLE : INVISIBLE);
        }
    }

}
