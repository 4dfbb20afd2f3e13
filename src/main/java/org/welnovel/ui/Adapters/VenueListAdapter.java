/*
 * Lists the venues held by BaseListAdapter below a spacer row, or shows one "place not found" row
 * when there are none. Row types are 0 for the spacer, 1 for a venue and 2 for the hint.
 * getItemViewType picks the type from the position and the list size, and creation and binding
 * branch on that type. The venue whose id equals the first selected key is marked selected.
 * Tapping a venue goes to onVenueSelected, an empty hook for subclasses.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.VenueCell;
import org.welnovel.ui.components.RecyclerListView;

public class VenueListAdapter extends BaseListAdapter {
    private Context context;

    /**
     * Only element 0 is read, so any array passed to setSelectedKeys needs at least one element.
     */
    private String[] selectedKeys = new String[1];
    /**
     * Height given to the spacer row on each bind.
     */
    private int overScrollHeight;

    public VenueListAdapter( int account, Context ctx) {
        super(account);
        context = ctx;
    }

    /**
     * String.valueOf turns a null key into the text "null" instead of throwing, and a null
     * selected key never matches.
     */
    private boolean isVenueSelected(String key) {
        return String.valueOf(key).equals(selectedKeys[0]);
    }

    private void onVenueClick(TLRPC.Venue item, View v) {
        onVenueSelected(item);
    }

    public void onVenueSelected(TLRPC.Venue item) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = new EmptyCell(context);
        } else if (viewType == 2) {
            view = new TextView(parent.getContext());
            ((TextView) view).setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setPadding(0, AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20));
            ((TextView) view).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = new VenueCell(context);
        }
        return new RecyclerListView.Holder(view);
    }

    public TLRPC.Venue getVenue(int a) {
        if (a >= 0 && a < venues.size()) {
            return venues.get(a);
        }
        return null;
    }

    public void setSelectedKeys(String[] keys) {
        selectedKeys = keys;
    }

    public void setOverScrollHeight(int value) {
        overScrollHeight = value;
    }

    // One spacer row on top, then the venues or a single "not found" row
    @Override
    public int getItemCount() {
        // With 0 venues this gives 2 rows (spacer and hint); with 3 venues it gives 4.
        return venues.size() == 0 ? 2 : venues.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        // Reached only when the list is empty, so row 1 becomes the hint.
        if (venues.size() <= 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            ((EmptyCell) holder.itemView).setHeight(overScrollHeight);
        } else if (getItemViewType(position) == 2) {
            ((TextView) holder.itemView).setText(LocaleController.getString("PlaceNotFound", R.string.PlaceNotFound));
        } else {
            // Shifts by one for the spacer, so position 1 shows venue 0.
            TLRPC.Venue venue = getVenue(position - 1);
            // These two providers get a fixed icon; other venues take the detail at the same
            // index. The last argument is false only on the last row: with 3 venues, position 3.
            if (venue.provider.equals("AMap") || venue.provider.equals("BaiduMap")) {
                ((VenueCell) holder.itemView).setVenueWithIcon(venue, R.drawable.icon_tag_location, true);
            } else {
                ((VenueCell) holder.itemView).setVenue(venue, venueDetails.get(position - 1), position != venues.size());
            }
            if (isVenueSelected(venue.venue_id)) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            ((VenueCell) holder.itemView).setOnVenueClickListener(v -> {
                VenueListAdapter.this.onVenueClick(venue, v);
            });
        }
    }

    /**
     * Returning true lets RecyclerView recycle the holder even when its view still has transient
     * state.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return true;
    }
}
