package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.moment.cells.MsgOpinionCell;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

import srv.comment.Comment;

/**
 * Moments message list. With "type" 1 it pages through all messages and offers a Clear button; any
 * other type shows the unread messages in a single unpaged load.
 */
public class OpinionMsgActivity extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NotificationCenter.NotificationCenterDelegate {
    private RecyclerListView listView;
    private ListAdapter adapter;
    private SwipeRefreshLayout mSwipeToLoadLayout;
    private LinearLayoutManager layoutManager;
    private boolean isloadMore;
    private int type;
    private TextView clearTextView;
    private ArrayList<Comment.MsgInfo> list = new ArrayList<>();
    private boolean ishaveMore = true;

    private long cMid = 0;

    public OpinionMsgActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if (arguments != null) {
            // A missing "type" argument reads as 0, which takes the unread branch of loadMsg.
            type = arguments.getInt("type");
        }
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("Messages", R.string.AboutMessage));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setBackTitle(LocaleController.getString("Moments", R.string.Moments));
        actionBar.setBackTitleColor(Theme.getColor("location_momentLocationCancle"));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    // The back arrow posts the same notification as onBackPressed, so both ways
                    // out send it before the fragment closes.
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 10, 10);
                    finishFragment();
                }else if (id == 1){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(LocaleController.getString("ClearAllMessage", R.string.ClearAllMessage));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The local list is emptied only after the server confirms the
                            // clear; on an error the shown messages are kept.
                            MomentsProtoController.Companion.getInstance().clearMessageList(new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                list.clear();
                                                clearTextView.setEnabled(false);
                                                clearTextView.setTextColor(0xff888888);
                                                adapter.setNoMsgVisiable(true);
                                                adapter.notifyDataSetChanged();
                                                return null;
                                            }
                                        },
                                    new Function1<Throwable, Unit>() {
                                        @Override
                                        public Unit invoke(Throwable throwable) {
                                            FileLog.d("clearMessageList err " + throwable.getMessage());
                                            return null;
                                        }
                            });
                        }
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                    showDialog(builder.create());
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        clearTextView = new TextView(context);
        clearTextView.setText(LocaleController.getString("Clear", R.string.ClearButton));
        clearTextView.setTextSize(16);
        clearTextView.setLayoutParams(LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f));
        clearTextView.setGravity(Gravity.CENTER_VERTICAL);

        // Clear starts disabled and grey and is enabled only after a load returns at least one
        // message.
        clearTextView.setEnabled(false);
        clearTextView.setTextColor(0xff888888);

        fragmentView = new FrameLayout(context);
        FrameLayout contentView = (FrameLayout) fragmentView;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recyclerlistview, null);
        contentView.addView(view, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSwipeToLoadLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToLoadLayout);
        // The Clear item is added to the menu only for the full list; the unread list never shows
        // it.
        if (type == 1){
            menu.addItemView(1, clearTextView);
        }
        mSwipeToLoadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts paging, so the cursor goes back to 0 and the
                // end-of-data flag is reset before the first page is requested.
                cMid = 0;
                ishaveMore = true;
                loadMsg(true);
            }
        });

        listView = (RecyclerListView) view.findViewById(R.id.swipe_target);
        listView.setVerticalScrollBarEnabled(true);
        layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));

        adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load more fires when the last adapter row, the footer, becomes visible. dy != 0
                // keeps a layout pass that does not scroll from firing it. isloadMore blocks a
                // second request until this one answers. ishaveMore stops paging after an empty
                // page.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && !isloadMore && dy != 0 && ishaveMore && type == 1) {
                    FileLog.d("loadmore...  ");
                    isloadMore = true;
                    if (adapter != null) {
                        adapter.setFooterContent(LocaleController.getString("loadMore", R.string.loadMore));
                    }
                    loadMsg(false);
                }
            }
        });

        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only real messages open details. The footer row (position == list.size()) and
                // the single empty-view row when the list is empty both fail this check.
                if (position < list.size() ){
                    long mid = list.get(position).getMid();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mid", mid);
                    presentFragment(new MomsDetailActivity(bundle));
                }
            }
        });


        // The spinner is shown by hand for the first load; every success callback clears it, and
        // so does every refresh error callback.
        mSwipeToLoadLayout.setRefreshing(true);
        loadMsg(true);
        return fragmentView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * isRefresh is a boxed Boolean that is unboxed in the callbacks, so it must not be null. The
     * callers here pass only literals.
     */
    private void loadMsg(Boolean isRefresh) {
        if (type == 1) {
            MomentsProtoController.Companion.getInstance().loadMessageList(cMid,
                    new Function3<List<Comment.MsgInfo>, Boolean, Long, Unit>() {
                @Override
                public Unit invoke(List<Comment.MsgInfo> msgInfos, Boolean isPull, Long cmid) {
                    // The returned cursor is stored first, because the chained loadMsg(false)
                    // below and every later page request send cMid.
                    cMid = cmid;
                    if (isRefresh) {
                        // A refresh replaces the list. The items of this page are appended after
                        // the branch, so they are not cleared.
                        list.clear();
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (msgInfos.size() > 0) {
                            clearTextView.setEnabled(true);
                            clearTextView.setTextColor(Theme.getColor("location_momentLocationCancle"));
                        }
                        adapter.setNoMsgVisiable(msgInfos.size() == 0);
                        // After a refresh a second page is requested at once, starting from the
                        // cursor just stored.
                        isloadMore = true;
                        loadMsg(false);
                    } else {
                        isloadMore = false;
                        // An empty page is the only end-of-data signal. It turns paging off and
                        // changes the footer text.
                        if (msgInfos.size() == 0) {
                            ishaveMore = false;
                            adapter.setFooterContent(LocaleController.getString("noMoreData", R.string.noMoreData));
                        }
                    }
                    list.addAll(msgInfos);
                    adapter.notifyDataSetChanged();
                    return null;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    FileLog.d("loadMessageList err " + throwable.getMessage());
                    if (isRefresh)
                        mSwipeToLoadLayout.setRefreshing(false);
                    else {
                        isloadMore = false;
                        adapter.setFooterContent(LocaleController.getString("noMoreData", R.string.noMoreData));
                    }
                    return null;
                }
            });
        }else {
            // The unread list has no cursor. Each answer replaces the whole list, and paging flags
            // are not used.
            MomentsProtoController.Companion.getInstance().loadUnreadMessageList(new Function1<List<Comment.MsgInfo>, Unit>() {
                @Override
                public Unit invoke(List<Comment.MsgInfo> msgInfos) {
                    FileLog.d("loadUnreadMessageList " + msgInfos.size());
                    list.clear();
                    list.addAll(msgInfos);

                    adapter.setNoMsgVisiable(msgInfos.size() == 0);
                    if (msgInfos.size()>0){
                        clearTextView.setEnabled(true);
                        clearTextView.setTextColor(Theme.getColor("location_momentLocationCancle"));
                    }
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setRefreshing(false);
                    // the unread notices shown are seen: the server and the counts are told
                    MomentsProtoController.Companion.getInstance().clearUnreadMessageCount();
                    return null;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    FileLog.d("loadUnreadMessageList err " + throwable.getMessage());
                    mSwipeToLoadLayout.setRefreshing(false);
                    return null;
                }
            });
        }
    }


    @Override
    public boolean onBackPressed() {
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 10, 10);
        return super.onBackPressed();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {

    }


    /**
     * The footer starts with the "no more data" text. setFooterContent swaps it for the loading
     * text while a page is in flight.
     */
    private View createFooter(Context mContext) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(mContext);
        textView.setId(R.id.momentfootertext);
        textView.setText(LocaleController.getString("noMoreData", R.string.noMoreData));
        textView.setTextColor(0xffcccccc);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        return linearLayout;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "moment_windowBackgroundColor"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
                new ThemeDescription(clearTextView, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, null, new Drawable[]{Theme.avatar_photoDrawable, Theme.avatar_broadcastDrawable}, null, "avatar_text"),

                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"nameTextView"}, null, null, null, "moment_itemUserNameColor"),
                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"mContent"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, ThemeDescription.FLAG_USEBACKGROUNDDRAWABLE, new Class[]{MsgOpinionCell.class}, new String[]{"mContent"}, null, null, null, "moment_albumBackgroundGray"),
                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"cContent"}, null, null, null, "moment_contentTextColorGray"),
                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"dateTextViwe"}, null, null, null, "moment_dateTextColor"),
                new ThemeDescription(listView, 0, new Class[]{MsgOpinionCell.class}, new String[]{"opnImage"}, null, null, null, "moment_supportIconColor"),

                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, new Class[]{MsgOpinionCell.class}, new String[]{"divider"}, null, null, null, "divider"),
        };
    }

    /**
     * This shares the text id with the footer. setFooterContent only searches inside footerView,
     * so it never reaches this text.
     */
    public View createEmptyView(Context mContext) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(mContext);
        textView.setId(R.id.momentfootertext);
        textView.setText(LocaleController.getString("nomessage", R.string.nomessage));
        textView.setTextColor(Theme.getColor("moment_itemContentText"));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        return linearLayout;
    }

    private class ListAdapter extends RecyclerView.Adapter {
        private Context mContext;
        /**
         * hasFooter is never changed, so setFooterContent is gated only by footerView and the
         * text.
         */
        private boolean hasFooter = true;
        private View footerView;
        /**
         * noMsgVisiable stays false until a load answers, so the empty row is blank during the
         * first fetch.
         */
        private boolean noMsgVisiable;

        public void setNoMsgVisiable(boolean noMsgVisiable) {
            this.noMsgVisiable = noMsgVisiable;
        }

        public ListAdapter(Context context) {
            mContext = context;
        }

        public void setFooterContent(String footer) {
            // This does nothing until a footer view has been created, and it ignores null or empty
            // text.
            if (hasFooter && footerView != null && !TextUtils.isEmpty(footer)) {
                TextView content = (TextView) footerView.findViewById(R.id.momentfootertext);
                content.setText(footer);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case -2: {
                    view = createEmptyView(mContext);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50)));
                    break;
                }
                case -1: {
                    view = createFooter(mContext);
                    // Only the most recently created footer is kept, and that is the one
                    // setFooterContent updates.
                    footerView = view;
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50)));
                    break;
                }
                case 0: {
                    view = new MsgOpinionCell(mContext);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                }
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 0) {
                Comment.MsgInfo msgOpn  = list.get(position);
                MsgOpinionCell cell = (MsgOpinionCell) holder.itemView;

                // With no cached user, no avatar is set and the name falls back to a fixed
                // placeholder. An empty last name leaves a trailing space, e.g. "Ann ".
                TLRPC.User user = MessagesController.getInstance().getUser(msgOpn.getCommentUid());
                String name = null;
                if (user != null){
                    cell.setUserPhoto(user);
                    name = user.first_name + " " + (TextUtils.isEmpty(user.last_name) ? "" : user.last_name);
                }else {
                    name = "Uknown";
                }
                if (name != null){
                    cell .setUsername(name);
                }

                // A deleted comment shows a grey-highlighted localized notice instead of its
                // content or opinion icon.
                if (msgOpn.getIsDeleted()){

                    SpannableString spannableString = new SpannableString(LocaleController.getString("commentDelete", R.string.commentDelete));
                    spannableString.setSpan(new BackgroundColorSpan(Theme.getColor("moment_albumBackgroundGray")),
                            0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    cell.setDelete(spannableString);
                }else {
                    // Comment type 2 shows the opinion icon, with operation 1 passed as true. Type
                    // 1 shows the comment text. Other types set neither.
                    if (msgOpn.getCommentType() == 2){
                        cell.setOpnImage(msgOpn.getCommentOperation() == 1);
                    }else if (msgOpn.getCommentType() == 1){
                        cell.setcContent(msgOpn.getContent());
                    }
                }

                // textType picks the moment preview: 0 text, 4 image, 3 video, 5 audio. Other
                // values leave the preview as it was, which on a recycled cell is the previous
                // row's.
                if (msgOpn.getTextType() == 0){
                    cell.setMomText(msgOpn.getMomentText());
                }else if(msgOpn.getTextType() == 4){
                    cell.setMomImage(msgOpn.getMomentFid(),msgOpn.getMomentFileName());
                }else if (msgOpn.getTextType() == 5){
                    cell.setAudioVisiable();
                }else if (msgOpn.getTextType() == 3){
                    cell.setVideoImage(msgOpn.getMomentFid(),msgOpn.getMomentFileName());
                }

                // The delegate and the avatar listener are set again on every bind, so the
                // captured msgOpn and user always belong to the row now shown.
                cell.setDelegate(new MsgOpinionCell.OpinionDelegate() {
                    @Override
                    public void didCliclItem() {
                        long mid = msgOpn.getMid();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mid", mid);
                        presentFragment(new MomsDetailActivity(bundle));
                    }
                });

                cell.getAvatarImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a cached user the avatar click does nothing.
                        if (user != null){
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", msgOpn.getCommentUid());

                            ProfilePageKt.openUserProfile(getParentLayout(), bundle);
                        }
                    }
                });

                cell.setDateTextViwe(MomentsUtils.getInstance().formatMomentDate(msgOpn.getPostTime()));

            } else if (holder.getItemViewType() == -2) {
                // INVISIBLE rather than GONE keeps the 50dp row height in both cases.
                holder.itemView.setVisibility(noMsgVisiable ? View.VISIBLE : View.INVISIBLE);
            }else if (holder.getItemViewType() == -1) {
                // The footer is hidden while the list is empty but still keeps its height.
                holder.itemView.setVisibility(list.size() != 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list gives exactly one row, the empty view (-2). Otherwise messages are
            // type 0 and one extra footer (-1) follows them.
            if (list.size() == 0) {
                return -2;
            } else {
                return position < list.size() ? 0 : -1;
            }
        }

        @Override
        public int getItemCount() {
            // For example, 3 messages give 4 rows: positions 0–2 are messages and position 3 is
            // the footer. 0 messages give 1 row.
            return list.size() != 0 ? list.size() + 1 : 1;
        }

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

}
