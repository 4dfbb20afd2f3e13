/*
 * Shows a list of featured sticker sets with per-set usage amounts, lets the user add a set, and
 * opens a set's detail page or the sticker settings page. onFragmentCreate asks the stickers query
 * for installed, featured and usage-amount data and registers five notification observers.
 * didReceivedNotification reloads the adapter or refreshes its rows as each answer arrives.
 * onFragmentDestroy unregisters the same five observers and logs how long the screen was open. The
 * adapter lays out a zero-height header, a title row, then one cell per featured set.
 */
package org.welnovel.ui.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.StickerSetCell_v2;
import org.welnovel.ui.components.LayoutHelper;

public class StickersActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Set through setDid and passed as "did" to the settings and detail fragments; it stays 0 if
     * setDid is not called first.
     */
    private long did;
    private RecyclerView rv;
    private ListAdapter adapter;

    /**
     * Usage amounts keyed by sticker set id, replaced whole by each getStickersUsageAmonutOfficial
     * notification. It is null until the first one arrives, and until then cells are bound without
     * amounts.
     */
    private HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo> stickersAmout;

    /**
     * Starts at 0, which selects the featured-sticker check and the stickers title;
     * stickersDidLoaded reloads only when its type matches this value.
     */
    private int currentType = 0;

    /**
     * Ids of sticker sets whose add button was tapped and whose result is pending; each cell's add
     * state reads it. An id leaves it when binding finds the set installed, when stickersAddFailed
     * names it, or when onResume clears the map.
     */
    private HashMap<Long, TLRPC.StickerSetCovered> installingStickerSets = new HashMap<>();

    @Override
    public boolean onFragmentCreate() {
        getStickersQuery().checkStickers(currentType);
        if (currentType == 0) {
            getStickersQuery().checkFeaturedStickers();
        }
        // Usage amounts are requested with type 2, the same value used again on
        // stickersAddOrDelete; the reply arrives as getStickersUsageAmonutOfficial.
        getStickersQuery().getStickersUsageAmonut(2);
        getNotificationCenter().addObserver(this, NotificationCenter.stickersDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.featuredStickersDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.getStickersUsageAmonutOfficial);
        getNotificationCenter().addObserver(this, NotificationCenter.stickersAddOrDelete);
        getNotificationCenter().addObserver(this, NotificationCenter.stickersAddFailed);
        // Marks featured sets as read on opening; the start time taken next is paired with the end
        // time in onFragmentDestroy.
        getStickersQuery().markFaturedStickersByIdAsRead();

        logStartTime = System.currentTimeMillis();

        return super.onFragmentCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending add markers are dropped on every return to this screen, so cells redraw from
        // installed state alone.
        installingStickerSets.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.stickersDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.featuredStickersDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.getStickersUsageAmonutOfficial);
        getNotificationCenter().removeObserver(this, NotificationCenter.stickersAddOrDelete);
        getNotificationCenter().removeObserver(this, NotificationCenter.stickersAddFailed);

        logEndTime = System.currentTimeMillis();
        // Logs the open and close times under code 2.
        LogStatistic.functionServiceLog(2, logStartTime, logEndTime);

    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);

        if (currentType == 0) {
            actionBar.setTitle(LocaleController.getString("StickersName", R.string.StickersName));
        } else {
            actionBar.setTitle(LocaleController.getString("Masks", R.string.Masks));
        }

        ActionBarMenu menu = actionBar.createMenu();
        // Item id 1 opens StickersSettingActivity; -1 is the back button.
        menu.addItemWithWidth(1, R.drawable.ic_smiles_settings, AndroidUtilities.dp(55));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    StickersSettingActivity fragment = new StickersSettingActivity();
                    Bundle bundle = new Bundle();
                    bundle.putLong("did",did);
                    fragment.setArguments(bundle);
                    presentFragment(fragment);
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapter();
        rv.setAdapter(adapter);

        frameLayout.addView(rv, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fills the adapter from the featured sets already cached, so the list shows before any
        // notification arrives.
        adapter.update();
        fragmentView = frameLayout;
        return fragmentView;
    }

    /**
     * Ignores covers without a set; otherwise opens StickerDetailActivity with the set id as
     * "coveredId" and the current did.
     */
    private void onItemClick(TLRPC.StickerSetCovered pack) {
        if (pack != null && pack.set != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("coveredId", pack.set.id);
            bundle.putLong("did", did);
            StickerDetailActivity fragment = new StickerDetailActivity();
            fragment.setArguments(bundle);
            presentFragment(fragment);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.stickersDidLoaded) {
            // args[0] is the loaded type as an Integer; only the type this screen shows triggers a
            // reload.
            long type = (Integer) args[0];
            if (type == currentType && adapter != null) {
                adapter.update();
            }
        } else if (id == NotificationCenter.featuredStickersDidLoaded) {
            if (adapter != null) adapter.update();
        } else if (id == NotificationCenter.getStickersUsageAmonutOfficial) {
            stickersAmout = (HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo>) args[0];
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.stickersAddOrDelete) {
            // Adding or deleting a set changes usage amounts, so they are requested again and come
            // back through getStickersUsageAmonutOfficial.
            getStickersQuery().getStickersUsageAmonut(2);
        } else if (id == NotificationCenter.stickersAddFailed) {
            // args[0] is the id of the set whose add failed; removing its marker takes the cell
            // out of the pending state and lets it accept another tap.
            long setId = (Long) args[0];
            installingStickerSets.remove(setId);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setDid(long did) {
        this.did = did;
    }

    /**
     * Plain FrameLayout used as the item at position 0.
     */
    private class HeaderView extends FrameLayout {

        public HeaderView(Context context) {
            super(context);
        }
    }

    /**
     * Positions map as 0 to the header, 1 to the title, and 2 and up to sticker cells that read
     * stickers at position minus 2; update keeps count in step.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        final int TYPE_HEADER = 0, TYPE_TITLE = 1, TYPE_STICKER = 2;

        /**
         * Copy of the featured sets taken at the last update, so binding reads a list that changes
         * only on update.
         */
        ArrayList<TLRPC.StickerSetCovered> stickers = new ArrayList<>();
        private Map<Long, TLRPC.TL_messages_stickerSet> stickerSets = new HashMap<>();
        int count = 0;

        private ListAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = null;
            switch (i) {
                case TYPE_HEADER:
                    view = new HeaderView(viewGroup.getContext());
                    // Laid out 0dp high, so the header takes a slot without showing.
                    view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(0)));
                    break;
                case TYPE_TITLE:
                    TextView textView = new TextView(viewGroup.getContext()) {
                        @Override
                        protected void onDraw(Canvas canvas) {
                            super.onDraw(canvas);
                            // After the text is drawn, draws a divider 0.5dp above the bottom
                            // edge, running from the left padding to the full width.
                            canvas.drawLine(getPaddingLeft(), getMeasuredHeight() - AndroidUtilities.dp(0.5f), getMeasuredWidth(), getMeasuredHeight() - AndroidUtilities.dp(0.5f), Theme.getDarkDividerPaint_v2(1));

                        }
                    };
                    view = textView;
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setPadding(AndroidUtilities.dp(18), AndroidUtilities.dp(11), AndroidUtilities.dp(18), AndroidUtilities.dp(12));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setTextColor(Theme.getColor("key_global_general_text_color"));
                    view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    break;
                case TYPE_STICKER:
                    view = new StickerSetCell_v2(viewGroup.getContext());
                    view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, 16777215));
                    break;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Any exception while binding is logged under "AllStickers" and not rethrown, so one
            // bad row does not stop the rest of the list.
            try {
                int t = getItemViewType(i);
                switch (t) {
                    case TYPE_TITLE: {
                        TextView textView = (TextView) viewHolder.itemView;
                        textView.setText(LocaleController.getString("HotStickers", R.string.HotStickers));
                        break;
                    }
                    case TYPE_STICKER: {
                        // With 3 featured sets, positions 2, 3 and 4 map to indices 0, 1 and 2;
                        // the size check skips any index past the list.
                        if (i <= 1) {
                            return;
                        }
                        final int index = i - 2;
                        if (index >= stickers.size()) {
                            return;
                        }
                        StickerSetCell_v2 cell = (StickerSetCell_v2) viewHolder.itemView;
                        TLRPC.StickerSetCovered covered = stickers.get(index);
                        // The amount is set only once the usage map has arrived; a set missing
                        // from the map gets -1 from getStickerAmount.
                        if (stickersAmout != null) {
                            cell.setStickerAmout(getStickerAmount(covered), covered);
                        }
                        cell.setStickerSet(covered);
                        cell.setNeedDivider(true);
                        // The cell's add status is set from the marker first; the installed check
                        // below then drops the marker, and that change shows from the next bind.
                        cell.setAddStatus(covered.set.id, installingStickerSets.containsKey(covered.set.id));
                        if (getStickersQuery().isStickerPackInstalled(covered.set.id)) {
                            installingStickerSets.remove(covered.set.id);
                        }
                        cell.setAddButtonOnClickListener(v -> {
                            // A tap while the set is pending is ignored, so only one request goes
                            // out per set until its marker is cleared.
                            if (installingStickerSets.containsKey(covered.set.id)) {
                                return;
                            }
                            installingStickerSets.put(covered.set.id, covered);
                            // The marker is stored before the request is sent; the cell shows it
                            // once the row is bound again.
                            getStickersQuery().removeStickersSet(covered.set, 2, StickersActivity.this,false);
                        });
                        cell.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick(covered);
                            }
                        });
                        break;
                    }
                }
            } catch (Exception ex) {
                FileLog.e("AllStickers", ex);
            }
        }

        /**
         * Returns the set's usage amount, or -1 when no amount is known for it.
         */
        private long getStickerAmount(TLRPC.StickerSetCovered covered) {
            PTRPC2.PT_StickersUsageAmonutInfo info = getAmonutInfo(covered);
            if (info != null) {
                return info.amount;
            }
            return -1;
        }

        /**
         * Looks up the set id in the usage map; returns null when the map has not arrived or has
         * no entry for the set.
         */
        private PTRPC2.PT_StickersUsageAmonutInfo getAmonutInfo(TLRPC.StickerSetCovered covered) {
            if (stickersAmout != null) {
                return stickersAmout.get(covered.set.id);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        /**
         * Reloads the featured sets from the stickers query and sets count to 2 plus their number,
         * e.g. 3 sets give 5 rows; an empty list still leaves the header and title.
         */
        public void update() {
            ArrayList<TLRPC.StickerSetCovered> featuredStickers = getStickersQuery().getFeaturedStickerSets();
            count = 2 + featuredStickers.size();
            stickers.clear();
            stickers.addAll(featuredStickers);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int i) {
            // Only the first two positions have fixed types; every later position is a sticker
            // cell.
            if (i == 0) {
                return TYPE_HEADER;
            }
            if (i == 1) {
                return TYPE_TITLE;
            }
            return TYPE_STICKER;
        }
    }
}
