/*
 * Shows a pull-to-refresh list of moment comment messages whose source depends on the "type"
 * argument read in onFragmentCreate. Type 1 pages through the full message list by offset and
 * offers a Clear action; any other type loads the unread list once. createView builds the views
 * and starts the first load. loadMessages sends results to onMessagesLoaded and
 * onMessagesLoadError, or to onUnreadLoaded and onUnreadLoadError, which update the shared
 * messages list, the paging fields loadOffset, hasMore and loadingMore, the refresh spinner and
 * the clear button. MessageAdapter reads messages directly and shows one row per message plus a
 * trailing footer, or a single empty-state row when the list is empty.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.AppConfig2;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu2;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.ForegroundDetector;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.cells.MsgOpinionCell;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.refresh.LoadRequestListener;
import app.refresh.RefreshRequestListener;

import srv.comment.Comment;

public class MomentMessagesFragment extends BaseFragment implements LoadRequestListener,
        RefreshRequestListener, NotificationCenter.NotificationCenterDelegate {

    /**
     * Filtered message list shared with MessageAdapter, which reads it directly for counts, view
     * types and binding; every load callback changes it and then calls notifyDataSetChanged.
     */
    private ArrayList<Comment.MsgInfo> messages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecyclerListView recyclerView;
    private MessageAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created disabled and grey, enabled and recolored only after a load leaves at least one
     * message, and reset after a successful clear. It is added to the action bar only for type 1.
     */
    private TextView clearButton;

    /**
     * True while a next-page request is in flight; the scroll listener sets it and the paging
     * branches of onMessagesLoaded and onMessagesLoadError clear it.
     */
    private boolean loadingMore;
    /**
     * Gates scroll paging. refreshMessages sets it back to true; an empty paged response sets it
     * false, and so does a loaded unread list, since that list is not paged.
     */
    private boolean hasMore = true;
    private boolean unreadLoaded = false;
    //消息类型
    private int type;
    /**
     * Offset sent with the next loadMessageList call; replaced by the firstId of every successful
     * type 1 response and reset to 0 on pull-to-refresh.
     */
    private long loadOffset = 0;

    public MomentMessagesFragment(Bundle args) {
        super(args);
    }

    /**
     * Builds the action bar, the clear item and the list, then starts the first load in clear
     * mode. It reads type, so onFragmentCreate must already have run.
     */
    @Override
    public View createView(final Context a) {
        actionBar.setHomeEnabled(true);
        actionBar.setTitle(LocaleController.getString("Messages", R.string.AboutMessage));
        actionBar.setIcon(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button: it posts friendCicleUpdateInfo before closing, and
                // onFragmentDestroy posts the same notification again.
                if (id == -1) {
                    getNotificationCenter().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 10, 10);
                    finishFragment();
                } else if (id == 1) {
                    // Id 1 is the clear item, which exists only for type 1. Confirming asks the
                    // moment controller to clear the list; cancelling just closes the dialog.
                    AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(a);
                    builder.setTitle(LocaleController.getString("ClearAllMessage", R.string.ClearAllMessage));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (di, i) -> {
                        // The local list is emptied only after the server confirms the clear,
                        // and the clear button goes back to its disabled grey state; on an error
                        // the shown messages are kept.
                        getMomentController().clearMessageList(() -> {
                            messages.clear();
                            clearButton.setEnabled(false);
                            clearButton.setTextColor(Color.GRAY);
                            adapter.setNoMsgVisible(true);
                            adapter.notifyDataSetChanged();
                            return null;
                        }, throwable -> null);
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                    showDialog(builder.create());
                }
            }
        });
        ActionBarMenu2 menu = actionBar.getMenu();
        clearButton = new TextView(a);
        clearButton.setText(LocaleController.getString("Clear", R.string.ClearButton));
        clearButton.setTextSize(16);
        clearButton.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 15, 0));
        clearButton.setGravity(Gravity.CENTER_VERTICAL);
        clearButton.setEnabled(false);
        clearButton.setTextColor(Color.GRAY);

        fragmentView = new FrameLayout(a);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        // The inflated layout supplies the refresh container and the RecyclerListView, both found
        // by id below.
        View contentView = LayoutInflater.from(a).inflate(R.layout.layout_recyclerlistview, null);
        frameLayout.addView(contentView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        // Only the paged message list can be cleared; for other types clearButton is still created
        // and updated by the load callbacks but never shown.
        if(type==1) {
            menu.addView(1, clearButton);
        }
        // Pull-to-refresh restarts paging from offset 0 and replaces the list instead of appending
        // to it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshMessages();
        });

        recyclerView = contentView.findViewById(R.id.swipe_target);
        recyclerView.setVerticalScrollBarEnabled(true);
        // Vertical and not reversed, so position 0 is at the top and the footer is the last row.
        layoutManager = new LinearLayoutManager(a, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(AvatarDrawable.createItemDecoration(5));
        adapter = new MessageAdapter(a);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only when the last row becomes visible during real movement, no
                // page is in flight and more pages exist. With 3 messages itemCount is 4 and the
                // footer at position 3 is that last row. The dy check skips the zero-movement
                // callback RecyclerView makes after a layout.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && !loadingMore && dy != 0 && hasMore) {
                    FileLog.log("loadmore...  ");
                    // The flag is set before the request so later scroll events don't start a
                    // second request for the same page. The paged callbacks clear it.
                    loadingMore = true;
                    if (adapter != null) {
                        adapter.setFooterText(LocaleController.getString("loadMore", R.string.loadMore));
                    }
                    loadMessages(false);
                }
            }
        });
        // Taps on the footer or the empty row reach onItemClick too and are dropped by its index
        // check.
        recyclerView.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
        // The spinner is shown before the first load. The clear-mode and unread callbacks hide it
        // on success and on failure.
        swipeRefreshLayout.setRefreshing(true);
        loadMessages(true);
        return fragmentView;
    }

    /**
     * Adds the received items in order without clearing first; callers that replace the list clear
     * messages themselves. A null or empty list adds nothing.
     */
    private void appendMessages(List<Comment.MsgInfo> msgInfos) {
        if (msgInfos != null && !msgInfos.isEmpty()) {
            for (int i = 0; i < msgInfos.size(); i++) {
                Comment.MsgInfo j = msgInfos.get(i);
                // Items with comment type 2 and operation 2 never enter messages. Positions, counts and the
                // empty state all follow the filtered list, not the list that was received.
                if (j.getCommentType() == 2 && j.getCommentOperation() == 2) {
                    continue;
                }
                messages.add(j);
            }
        }
    }

    /**
     * Footer row. Its TextView carries id momentfootertext so setFooterText can find it and switch
     * between the loading text and the no-more-data text.
     */
    private View createNoMoreDataView(Context mContext) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(mContext);
        textView.setId(R.id.momentfootertext);
        textView.setText(LocaleController.getString("noMoreData", R.string.noMoreData));
        textView.setTextColor(Color.LTGRAY);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        return layout;
    }

    /**
     * Empty-state row. It reuses the momentfootertext id, but setFooterText searches only inside
     * footerView, so this text stays as set here.
     */
    public View createEmptyView(Context mContext) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(mContext);
        textView.setId(R.id.momentfootertext);
        textView.setText(LocaleController.getString("nomessage", R.string.nomessage));
        textView.setTextColor(Theme.getColor("moment_itemContentText"));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        return layout;
    }

    /**
     * Pull-to-refresh entry: resets the paging state, then loads in clear mode. For types other
     * than 1 the offset reset does not reach the request, since the unread load takes no offset.
     */
    private void refreshMessages() {
        loadOffset = 0;
        hasMore = true;
        loadMessages(true);
    }

    /**
     * Positions at or beyond messages.size() are the footer or the empty row and open nothing.
     * Otherwise the message's mid and uid go to MomsDetailActivity, the same arguments the cell
     * delegate passes in the adapter.
     */
    private void onItemClick(View view, int index) {
        if (index >= messages.size()) return;
        Comment.MsgInfo j = messages.get(index);

        Bundle args = new Bundle();
        args.putSerializable("mid", j.getMid());
        args.putInt("uid", j.getUid());
        presentFragment(new MomsDetailActivity(args));
    }

    /**
     * Success callback for type 1 loads; firstId becomes the offset for the next page. Clear mode
     * replaces the list, hides the spinner, enables the clear button when rows remain and sets the
     * empty-state flag. Paging mode ends the in-flight page and appends.
     */
    private Unit onMessagesLoaded(Boolean clear, List<Comment.MsgInfo> list, Boolean hasMore, Long firstId) {
        if (AppConfig2.LOGGING_ENABLED) {
            FileLog.log("loadMessageList " + list.size());
        }
        loadOffset = firstId;
        if (clear) {
            messages.clear();
            appendMessages(list);
            swipeRefreshLayout.setRefreshing(false);
            if (messages.size() > 0) {
                clearButton.setEnabled(true);
                clearButton.setTextColor(Theme.getColor("location_momentLocationCancle"));
            }
            adapter.setNoMsgVisible(messages.size() == 0);
        } else {
            loadingMore = false;
            // The end of paging is decided on the raw page size, before filtering, so a page whose
            // items are all type 2 operation 2 adds no rows but leaves hasMore true.
            if (list.size() == 0) {
                this.hasMore = false;
                adapter.setFooterText(LocaleController.getString("noMoreData", R.string.noMoreData));
            }
            appendMessages(list);
        }

        // One full rebind covers both branches, including footer and empty-row visibility, which
        // follow messages.size().
        adapter.notifyDataSetChanged();
        return null;
    }

    /**
     * Error callback for type 1 loads. Clear mode only stops the spinner and keeps the current
     * list. Paging mode puts the no-more-data text in the footer but leaves hasMore unchanged.
     */
    private Unit onMessagesLoadError(Boolean clear, Throwable throwable) {
        // A failed page clears loadingMore, so paging can be tried again on the next scroll.
        FileLog.log("loadMessageList err " + throwable.getMessage());
        if (clear) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            loadingMore = false;
            adapter.setFooterText(LocaleController.getString("noMoreData", R.string.noMoreData));
        }
        return null;
    }

    /**
     * Success callback for the unread list, used by every type other than 1. The list arrives
     * whole, so it replaces messages and hasMore goes false to keep the scroll listener from
     * paging.
     */
    private Unit onUnreadLoaded(List<Comment.MsgInfo> messagesInfos) {
        FileLog.log("loadUnreadMessageList " + messagesInfos.size());
        hasMore = false;
        messages.clear();
        appendMessages(messagesInfos);

        // The adapter is checked here while the paged callback uses it directly; it exists once
        // createView has run.
        if (adapter != null) {
            adapter.setNoMsgVisible(messages.size() == 0);
            adapter.notifyDataSetChanged();
        }
        if(messages.size()>0){
            clearButton.setEnabled(true);
            clearButton.setTextColor(Theme.getColor("location_momentLocationCancle"));
        }
        swipeRefreshLayout.setRefreshing(false);
        unreadLoaded = true;

        // The controller's unread count is cleared only while the fragment has an activity and the
        // app is in the foreground, so a load that finishes in the background leaves the count as
        // it was.
        if (getParentActivity() != null
                && ForegroundDetector.getInstance().isForeground()) {
            getMomentController().clearUnreadMessageCount();
        }
        return null;
    }

    /**
     * Unread load failure only stops the spinner; messages keeps what it held.
     */
    private Unit onUnreadLoadError(Throwable throwable) {
        FileLog.log("loadUnreadMessageList err " + throwable.getMessage());
        swipeRefreshLayout.setRefreshing(false);
        return null;
    }

    /**
     * Routes a load by type. Type 1 sends loadOffset and hands the clear flag to both callbacks;
     * other types ignore both the flag and the offset and always replace the list.
     */
    private void loadMessages(Boolean clear) {
        //加载消息列表
        if(type==1) {
            getMomentController().loadMessageList(loadOffset, (list, aBoolean1, offset) -> onMessagesLoaded(clear, list, aBoolean1, offset),
                    throwable -> onMessagesLoadError(clear, throwable));
        }else{
            getMomentController().loadUnreadMessageList(this::onUnreadLoaded,
                    this::onUnreadLoadError);
        }
    }

    /**
     * Maps theme keys to the list background, the action bar parts and the clear button text, plus
     * MsgOpinionCell views that are reached by field name.
     */
    @Override
    public ThemeDescription[] getThemeDescriptions() {
        ThemeDescription localThemeDescription1 = new ThemeDescription(recyclerView, ThemeDescription.FLAG_BACKGROUND,
                null, null, null, null, "moment_windowBackgroundColor");
        ThemeDescription localThemeDescription2 = new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND,
                null, null, null, null, "actionBarDefault");
        ThemeDescription localThemeDescription3 = new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR,
                null, null, null, null, "actionBarDefaultIcon");
        ThemeDescription localThemeDescription4 = new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR,
                null, null, null, null, "actionBarDefaultTitle");
        ThemeDescription localThemeDescription5 = new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR,
                null, null, null, null, "actionBarDefaultSelector");
        ThemeDescription localThemeDescription6 = new ThemeDescription(clearButton, ThemeDescription.FLAG_TEXTCOLOR,
                null, null, null, null, "actionBarDefaultTitle");
        // The string names below must match field names in MsgOpinionCell as they are spelled,
        // "dateTextViwe" included. Renaming a field in the cell breaks its theme color.
        ThemeDescription localThemeDescription14 = new ThemeDescription(recyclerView, 0,
                new Class[]{MsgOpinionCell.class}, null,
                new Drawable[]{Theme.avatarPrimaryDrawable, Theme.avatarSecondaryDrawable}, null,
                "avatar_text");
        ThemeDescription localThemeDescription15 = new ThemeDescription(recyclerView, 0,
                new Class[]{MsgOpinionCell.class}, new String[]{"nameTextView"}, null, null, null,
                "moment_itemUserNameColor");
        //评论内容字体颜色
        ThemeDescription localThemeDescription16 = new ThemeDescription(recyclerView, 0, new Class[]{MsgOpinionCell.class},
                new String[]{"mContent"}, null, null, null, "moment_contentTextColor");
        ThemeDescription localThemeDescription17 = new ThemeDescription(recyclerView, ThemeDescription.FLAG_BACKGROUNDFILTER, new Class[]{MsgOpinionCell.class},
                new String[]{"mContent"}, null, null, null,
                "moment_albumBackgroundGray");
        ThemeDescription localThemeDescription18 = new ThemeDescription(recyclerView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"cContent"}, null, null, null,
                "moment_contentTextColorGray");
        //时间字体颜色
        ThemeDescription localThemeDescription19 = new ThemeDescription(recyclerView, 0, new Class[]{MsgOpinionCell.class},
                new String[]{"dateTextViwe"}, null, null, null, "moment_dateTextColor");
        ThemeDescription localThemeDescription20 = new ThemeDescription(recyclerView, 0, new Class[]{MsgOpinionCell.class},
                new String[]{"opnImage"}, null, null, null, "moment_supportIconColor");
        ThemeDescription localThemeDescription21 = new ThemeDescription(recyclerView, ThemeDescription.FLAG_BACKGROUND, new Class[]{MsgOpinionCell.class}, new String[]{"divider"}, null, null, null, "divider");

        return new ThemeDescription[]{
                localThemeDescription1, localThemeDescription2, localThemeDescription3, localThemeDescription4, localThemeDescription5,
                localThemeDescription6, localThemeDescription14, localThemeDescription15, localThemeDescription16, localThemeDescription17,
                localThemeDescription18, localThemeDescription19, localThemeDescription20, localThemeDescription21
        };
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /**
     * Posts friendCicleUpdateInfo whenever the fragment is destroyed, in addition to the post from
     * the back button.
     */
    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 10, 10);
        super.onFragmentDestroy();
    }

    /**
     * Reports the moments screen as not visible each time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        getNotificationCenter().postNotificationName(NotificationCenter.MOMENT_VISIBILITY_CHANGED, false);
    }

    /**
     * Reads type from the arguments before createView runs; without arguments type stays 0, which
     * selects the unread list.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        Bundle args = arguments;
        if (args != null) {
            type = args.getInt("type");
        }
        return true;
    }

    /**
     * Tells the moment controller the messages screen is closed once the fragment leaves the
     * stack.
     */
    @Override
    public void onFragmentRemoved() {
        super.onFragmentRemoved();
        getMomentController().onMessagesClosed();
    }

    /**
     * Both interface request callbacks do nothing here. Refresh goes through the
     * SwipeRefreshLayout listener and paging goes through the scroll listener.
     */
    @Override
    public void onLoadRequested(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Adapter over the fragment's messages list. It keeps the footer view it created so
     * setFooterText can change its text, and noMsgVisible decides whether the empty-state row
     * shows.
     */
    private class MessageAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Starts false, so during the first load the empty row is bound invisible; each clear-mode
         * or unread result sets it to whether the list is empty.
         */
        private boolean noMsgVisible;

        private View footerView;
        private boolean footerEnabled = true;

        public MessageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Opens the moment detail for one message with the same mid and uid arguments as the
         * fragment's row tap handler.
         */
        private void openMessage(Comment.MsgInfo j) {
            long mid = j.getMid();
            Bundle args = new Bundle();
            args.putSerializable("mid", mid);
            args.putInt("uid", j.getUid());
            presentFragment(new MomsDetailActivity(args));
        }

        /**
         * Opens the commenter's profile by comment uid. The user argument is the bind-time cache
         * lookup and only acts as a guard: if that user was not cached then, the click does
         * nothing.
         */
        private void openUserProfile(TLRPC.User user,Comment.MsgInfo j, View view){
            if(user!=null){
                Bundle args = new Bundle();
                args.putInt("user_id", j.getCommentUid());
                ProfilePageKt
                        .openUserProfile(getParentLayout(), args);
            }
        }

        /**
         * View types come from getItemViewType. The footer view is stored when it is created, so
         * setFooterText changes nothing until the footer has been laid out once.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0:
                    view = new MsgOpinionCell(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    break;
                case -1:
                    view = createNoMoreDataView(context);
                    footerView = view;
                    view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(50)));
                    break;
                case -2:
                    view = createEmptyView(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(50)));
            }
            return new MessageViewHolder(view);
        }

        /**
         * Changes the footer text only when a footer exists and the new text is non-empty.
         */
        public void setFooterText(String txt) {
            if (footerEnabled && footerView != null && !TextUtils.isEmpty(txt)) {
                TextView view = footerView.findViewById(R.id.momentfootertext);
                view.setText(txt);
            }
        }

        public void setNoMsgVisible(boolean flag) {
            this.noMsgVisible = flag;
        }

        /**
         * One row per message plus the footer, or a single empty-state row. For example, 3
         * messages give 4 rows and 0 messages give 1.
         */
        @Override
        public int getItemCount() {
            return messages.size() != 0 ? 1 + messages.size() : 1;
        }

        // -2: empty view, 0: message, -1: footer
        @Override
        public int getItemViewType(int position) {
            // An empty list maps position 0 to the empty row, which matches the count of 1 from
            // getItemCount.
            if (messages.size() == 0) {
                return -2;
            } else if (position < messages.size()) {
                return 0;
            } else {
                return -1;
            }
        }

        /**
         * Binds message rows from messages by position; the empty row and the footer only get
         * their visibility set.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder.getItemViewType() == 0) {
                Comment.MsgInfo j = messages.get(position);
                MsgOpinionCell cell = (MsgOpinionCell) holder.itemView;

                // The author is looked up by comment uid. openUserProfile passes the same value as
                // "user_id", so the avatar click opens the user shown in the row.
                TLRPC.User user = getMessagesController().getUser(j.getCommentUid());
                // Falls back to the placeholder name when the user is not cached, and in that case
                // no photo is set.
                String name="Uknown";
                if (user != null) {
                    cell.setUserPhoto(user);
                    name = UserObject.getUserName(user);
                }
                if(name != null) cell.setUsername(name);

                // A pinned item shows the commentDelete text on a red background instead of its
                // own content. Otherwise type 2 shows a like (operation 1) and type 1 shows the text.
                if(j.getIsDeleted()){
                    SpannableString content = new SpannableString(LocaleController.getString("commentDelete", R.string.commentDelete));
                    BackgroundColorSpan span = new BackgroundColorSpan(Theme.getColor(Theme.key_dialogRedIcon));
                    content.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cell.setDelete(content);
                }else {
                    if(j.getCommentType()==2) {
                        cell.setOpnImage(j.getCommentOperation() == 1);
                    }else if(j.getCommentType()==1){
                        cell.setcContent(j.getContent());
                    }
                }

                // Text types other than 0 and 3 to 7 set no moment preview.
                if(j.getTextType()==0){
                    cell.setMomText(j.getMomentText());
                }else if(j.getTextType()==4){
                    cell.setMomImage(j.getMomentFid(),j.getMomentFileName());
                }else if(j.getTextType()==5){
                    cell.setAudioVisiable();
                }else if(j.getTextType()==3){
                    cell.setVideoImage(j.getMomentFid(),j.getMomentFileName());
                }else if(j.getTextType()==6){
                    cell.setMomImage(j.getMomentFid(),j.getMomentFileName());
                }else if(j.getTextType()==7){
                    // For type 7 the image name is built by adding ".png" to the file id.
                    cell.setMomImage(j.getMomentFid(),j.getMomentFid()+".png");
                }
                // Both listeners are set again on every bind, so a recycled cell always opens the
                // message and profile of its current row.
                cell.setDelegate(() -> openMessage(j));
                cell.getAvatarImage().setOnClickListener(v -> openUserProfile(user,j,v));
                // The date shown is the message's post time, formatted by MomentsUtils.
                cell.setDateTextViwe(MomentsUtils.getInstance().formatMomentDate(j.getPostTime()));
            } else if (holder.getItemViewType() == -2) {
                // The empty row is laid out even while hidden; INVISIBLE keeps its 50dp height.
                holder.itemView.setVisibility(this.noMsgVisible ? View.VISIBLE : View.INVISIBLE);
            } else if (holder.getItemViewType() == -1) {
                // The footer shows only while messages exist.
                holder.itemView.setVisibility(messages.size() != 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private class MessageViewHolder extends RecyclerView.ViewHolder {

            public MessageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
