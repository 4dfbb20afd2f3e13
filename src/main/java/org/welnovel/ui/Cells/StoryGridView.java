/*
 * Shows one dialog's stories in a three-column grid, fed by a story list the inner adapter takes
 * from the account's story store, with a header, an empty view and a fast scroller. Paging runs
 * through maybeLoadMore, which is called after every layout and every scroll and asks the adapter
 * for more stories near the end of the loaded range. Tapping a cell opens the story viewer on that
 * same list, with a clipper on the grid whose callback can load 30 more. The constructor registers
 * this view for storiesUpdated, and the adapter is refreshed only when the update carries its own
 * list. unregisterNotifications must be called to remove that observer.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Stories.BaseStoryRecyclerView;
import org.welnovel.ui.Stories.StoryCell;
import org.welnovel.ui.Stories.StoryClipper;
import org.welnovel.ui.Stories.StoryList;
import org.welnovel.ui.Stories.StoryLoader;
import org.welnovel.ui.Stories.StoryViews;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.EmptyView;

public class StoryGridView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate{

    /**
     * Time of the last maybeLoadMore pass that got past the press throttle; it is compared against
     * 300 ms.
     */
    public long lastRefreshMillis;

    /**
     * True whenever the list's scroll state is anything other than idle.
     */
    private boolean isScrolling;

    /**
     * Reused by the header's onDraw, which sets its colour on every draw.
     */
    private Paint backgroundPaint = new Paint();
    private ActionBarFragment fragment;
    private org.welnovel.ui.components.common.FastScroller fastScroller;
    private org.welnovel.ui.components.common.StoryHeaderView headerView;

    private long dialogId;

    private EmptyView emptyView;
    private org.welnovel.ui.components.common.StoryLayoutManager layoutManager;
    public StoryAdapter adapter;

    public ClipAwareRecyclerView recyclerView;

    public StoryGridView(Context context, ActionBarFragment fragment, long did) {
        super(context);
        this.fragment = fragment;
        this.dialogId = did;

        recyclerView = new ClipAwareRecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                // Checking after each layout lets a first page that is shorter than the screen
                // load more without any scroll. It reads the recyclerView and layoutManager
                // fields, which are assigned before the first layout.
                maybeLoadMore(recyclerView, layoutManager);
            }
        };
        layoutManager = new org.welnovel.ui.components.common.StoryLayoutManager(context, 3, false, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                maybeLoadMore((RecyclerListView) recyclerView, layoutManager);
            }
        });
        // StoryAdapter's constructor reads fragment and dialogId, so both must be assigned before
        // this line.
        adapter = new StoryAdapter(context, false);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            private static void requestMore(StoryList.StoryListData list, boolean loadMore) {
                // The viewer's callback passes a flag; only true asks the list for 30 more
                // stories.
                if (loadMore) {
                    list.loadMore(false, 30);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Assumes every clicked child is a StoryCell; a cell with no story, or an adapter
                // with no list, opens nothing.
                MessageObject story = ((StoryCell) view).getStory();
                StoryList.StoryListData storyList = adapter.storyList;
                if (storyList == null || story == null) {
                    return;
                }

                fragment.getPrimarySheet().showStoryViewer(getContext(), story.getId(), storyList, StoryClipper.of(recyclerView).withListener(b -> requestMore(storyList, b)));
            }
        });
        // The first request is made up front; later requests come from maybeLoadMore.
        adapter.requestMoreStories(false);
        addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        headerView = new org.welnovel.ui.components.common.StoryHeaderView(context, null) {
            @Override
            public int getSpanCount() {
                return 3;
            }

            @Override
            public int getPreferredHeight() {
                // Collapses the header every time its height is asked for.
                setExpanded(false);
                return 27;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // Fills the whole header with the white background colour before the header draws
                // its own content on top.
                backgroundPaint.setColor(resolveThemeColor(StoryGridView.this, "windowBackgroundWhite"));
                canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
                super.onDraw(canvas);
            }
        };
        headerView.setAnimated(false);
        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText(LocaleController.getString("NoStoryYet", R.string.NoStoryYet));
        // Starts hidden and is handed to the list as its empty view; the loading state is switched
        // on before any data has arrived.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingState(true,  0);

        fastScroller = new org.welnovel.ui.components.common.FastScroller(recyclerView, layoutManager);


        // Paired with unregisterNotifications; until that is called, the notification center keeps
        // a reference to this view.
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.storiesUpdated);
    }

    /**
     * Static path to the instance colour lookup, which reads the colour from Theme by key.
     */
    static int resolveThemeColor(StoryGridView storyGridView, String windowBackgroundWhite) {
        return storyGridView.getThemeColor(windowBackgroundWhite);
    }

    // Requests more stories when the visible range nears the end, throttled while a child is pressed.
    private void maybeLoadMore(RecyclerListView recyclerView, org.welnovel.ui.components.common.StoryLayoutManager layoutManager) {
        long currentTimeMillis = System.currentTimeMillis();
        if (recyclerView.getTouchedChild() != null && recyclerView.getTouchedChild().isPressed() && currentTimeMillis - lastRefreshMillis < 300)
            return;
        // The timestamp is updated before the null list check, so a pass made while there is no
        // list still restarts the 300 ms window.
        lastRefreshMillis = currentTimeMillis;
        int firstId = layoutManager.findFirstVisibleItemPosition();
        // When nothing is visible, firstId is NO_POSITION (-1) and count is 0. With 0 items that
        // gives -1 > -3, so an empty grid requests more on every layout and scroll.
        int count = firstId == RecyclerView.NO_POSITION ? 0 : Math.abs(layoutManager.findLastVisibleItemPosition() - firstId) + 1;
        int itemCount = recyclerView.getAdapter().getItemCount();
        StoryList.StoryListData storyList = adapter.storyList;
        if (storyList == null) return;
        // Loads once the visible range passes three items before the loaded count. For example, 30
        // loaded, first 20 and count 9 gives 29, which is above 27, so it loads.
        if ((firstId + count) > (itemCount - 3)) {
            adapter.requestMoreStories(false);
        }
    }

    public static View createSkeletonView(Context context, int currentType, long dialog_id, Theme.ResourcesProvider resourcesProvider) {
        // Only context and resourcesProvider are used; the type and dialog id are ignored.
        return new StoryViews.StorySkeletonView(context, resourcesProvider);
    }

    private int getThemeColor(String windowBackgroundWhite) {
        return Theme.getColor(windowBackgroundWhite);
    }

    public void unregisterNotifications() {
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.storiesUpdated);
    }

    @Override
    public void didReceiveNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.storiesUpdated) {
            // The first argument is cast to a story list. The refresh happens only when it is the
            // very same instance the adapter holds, and then every item is rebound.
            StoryList.StoryListData storyList = (StoryList.StoryListData) args[0];
            if (adapter!=null && storyList == adapter.storyList) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    public static class ClipAwareRecyclerView extends BaseStoryRecyclerView implements StoryClipper.ClipProvider {
        /**
         * Extra distance added above the top clip edge, on top of the fixed 2dp.
         */
        public int extraTopOffset;

        public ClipAwareRecyclerView(Context context) {
            super(context);
        }

        @Override
        public void getClipBounds(int[] out) {
            // out needs at least two slots: top, then bottom. With a 100px top padding, a density
            // of 2 (dp(2) = 4) and an offset of 0, the top is 96.
            out[0] = (getPaddingTop() - AndroidUtilities.dp(2) - extraTopOffset);
            out[1] = getMeasuredHeight() - (getPaddingBottom());
        }
    }

    /**
     * Owns the story list for this dialog; if the store has no list, the loader is never created
     * and every method below returns empty or does nothing.
     */
    class StoryAdapter extends RecyclerListView.SelectionAdapter{

        protected Context context;
        private final boolean isArchive;
        /**
         * A single header, created expanded, that every cell gets through setViewsHeader; it is a
         * different object from the outer headerView field.
         */
        org.welnovel.ui.components.common.StoryHeaderView headerView;

        @Nullable
        public StoryList.StoryListData storyList;
        private StoryLoader storyLoader;

        private Theme.ResourcesProvider resourcesProvider;
        StoryCell.StoryCellFactory cellFactory;
        private int initialCount;


        public StoryAdapter(Context context, boolean isArchive) {
            this.context = context;
            this.isArchive = isArchive;
            headerView = new org.welnovel.ui.components.common.StoryHeaderView(context, null);
            headerView.setExpanded(true);

            // isArchive picks list type 1, otherwise 0; the list may be null.
            storyList = fragment.getAccount().getStoryStore().getStoryList(dialogId, isArchive ? 1 : 0);
            if (storyList != null) {
                // Holds the list's count at the time the adapter was built.
                initialCount = storyList.getCount();
                storyLoader = new StoryLoader(fragment.getAccount().getStoryStore(), dialogId, storyList.listType) {
                    @Override
                    protected void collectVisibleIds(ArrayList<Integer> ids) {
                        // Walks only the children attached at that moment, so ids are gathered
                        // just for cells now on screen whose story is downloadable.
                        ViewGroup recyclerView = StoryGridView.this.recyclerView;
                        if (recyclerView == null)
                            return;
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            View child = recyclerView.getChildAt(i);
                            if (child instanceof StoryCell) {
                                MessageObject story = ((StoryCell) child).getStory();
                                if (story != null && story.isDownloadable()) {
                                    ids.add(story.storyInfo.id);
                                }
                            }
                        }
                    }
                    @Override
                    protected boolean onViewsLoaded(ArrayList<Integer> ids, ApiTypes.StoryApi.ViewsInfo views) {
                        // Writes the loaded view counts back into the list for those ids.
                        storyList.updateViews(ids, views.views);
                        return true;
                    }
                };
            }
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Returns false for every holder.
            return false;
        }

        public boolean isStoriesDisabled() {
            // Compares the privacy setting to 3; when it matches and the list is fully loaded,
            // getItemCount reports no items.
            return fragment.getSettings().getStoryPrivacy() == 3;
        }

        public void requestMoreStories(boolean force) {
            if (storyList == null)
                return;
            int columns = getColumnCount();
            // With 3 columns, round = max(1, 1) = 1 and itemsCount = min(100, 1 × 3 × 3) = 9 per
            // request; the cap of 100 applies only to larger column counts.
            int round = Math.max(1, columns / 2);
            int itemsCount = Math.min(100, round * columns * columns);
            storyList.loadMore(force, itemsCount);
        }

        public int getColumnCount() {
            return 3;
        }

        @Override
        public int getItemCount() {
            if (storyList == null)
                return 0;
            if (storyList != null && storyList.isFullyLoaded() && isStoriesDisabled()) {
                return 0;
            }
            // The count comes from getSize, which can be larger than stories.size();
            // onBindViewHolder covers such positions by binding a null story.
            return storyList.getSize();
        }

        public int getItemOffset() {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public String getSectionTitle(int position) {
            if (storyList==null){
                return null;
            }
            // Subtracts the item offset, which is 0 here. Any position outside the loaded stories
            // gives a null title, and so does a story without info; otherwise the title is the
            // story's formatted date.
            int p = position - getItemOffset();
            if (p < 0 || p >= storyList.stories.size()) {
                return null;
            }
            MessageObject story = storyList.stories.get(p);
            return story != null && story.storyInfo != null ? LocaleController.formatDate(story.storyInfo.date, true) : null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (storyList == null)
                return;
            if (holder.getItemViewType() == 0) {
                StoryCell cell = ((StoryCell) holder.itemView);
                // Marked for rebind before every bind. A position past the loaded stories gets a
                // null story and stays marked.
                cell.needsRebind = true;
                int p = position;
                p -= getItemOffset();
                if (p < 0 || p >= storyList.stories.size()) {
                    cell.bind(null, getColumnCount());
                    cell.needsRebind = true;
                } else {
                    MessageObject story = storyList.stories.get(p);
                    cell.bind(story, getColumnCount());
                    // Only cells bound to a real story have their visuals updated, with both flags
                    // false.
                    cell.updateVisuals(false,false);
                }
            }
        }

        @Override
        public void onScrollPositionChanged(RecyclerListView listView, float positionY, int[] rect) {
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == 0) {
                // Created lazily on the first cell and then shared by all later cells.
                if (cellFactory == null) {
                    cellFactory = new StoryCell.StoryCellFactory(viewGroup.getContext(), resourcesProvider);
                }
                StoryCell storyCell = new StoryCell(context,cellFactory,fragment.getCellSettings());
                storyCell.setViewsHeader(headerView);
                storyCell.needsRebind = true;
                storyCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecyclerView.ViewHolder holder = new RecyclerListView.Holder(storyCell);
                if (holder.itemView instanceof StoryCell) {
                    ((StoryCell) holder.itemView).needsRebind = true;
                }
                return holder;
            }
            // Any view type other than 0 gets a skeleton view that fills its parent.
            View view = new StoryViews.StorySkeletonView(context, resourcesProvider);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerListView.Holder(view);
        }
    }
}
