/*
 * Shows the current account's inline bots as a paged grid of avatars and names, built from the
 * SearchQuery inline bot list. A tap hands the bot's user to the delegate, and a long press asks
 * for confirmation and then removes that bot from the inline hints. Each reloadInlineHints
 * notification rebuilds the adapter from the current list. The observer is registered at
 * construction, so onDestroy must be called to unregister it.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.query.SearchQuery;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;

public class ChatAttachRobotList extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "ChatAttachRobotList";

    private View mView;
    private GridViewPager robotList;
    private Context context;
    /**
     * Fixed at construction, so the lookups, the observer registration and the removal in
     * onDestroy all use the same account's instances.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private RobotListAdapter robotListAdapter;
    /**
     * Optional; taps are ignored apart from the click sound while it is null.
     */
    private RobotListViewDelegate delegate;
    public ChatAttachRobotList(Context context) {
        super(context);
        init(context);
    }

    public ChatAttachRobotList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setDelegate(RobotListViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface RobotListViewDelegate {
        void didSelectBot(TLRPC.User user);
    }

    private void init(Context ctx){
        context = ctx;
        // Inflated without a parent and attached through addView only after the grid and its
        // adapter are set up.
        mView = View.inflate(ctx, R.layout.chat_attach_rotbot_list_layout,null);
        robotList = (GridViewPager)mView.findViewById(R.id.robotList);
        setAdapter();
        setBackgroundColor(Theme.getColor("key_keyboard_popu_bg_color"));
        // Paired with the removal in onDestroy; without that call this view stays registered.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.reloadInlineHints);
        addView(mView);
    }

    private void setAdapter(){
        // Each call builds a fresh adapter with new listeners over the inline bot list as it is at
        // that moment.
        robotListAdapter = new RobotListAdapter(R.layout.chat_attach_robot_item_layout, SearchQuery.getInstance(currentAccount).inlineBots);
        robotListAdapter.setOnItemClickListener(new OnItemClickListener<TLRPC.TL_topPeer>() {
            @Override
            public void onItemClick(View view, int position, final TLRPC.TL_topPeer s) {
                playSoundEffect(SoundEffectConstants.CLICK);
                if (delegate != null) {
                    // Resolves the peer's user id to a user and passes whatever the lookup
                    // returns.
                    delegate.didSelectBot(MessagesController.getInstance(currentAccount).getUser(s.peer.user_id));
                }
            }
        });

        robotListAdapter.setOnItemLongClickListener(new OnItemLongClickListener<TLRPC.TL_topPeer>() {
            @Override
            public void onItemLongClick(View view, int position, final TLRPC.TL_topPeer s) {
                final TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(s.peer.user_id);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                // An empty name is shown when the user can't be resolved, so the dialog still
                // opens.
                builder.setMessage(LocaleController.formatString("ChatHintsDelete", R.string.ChatHintsDelete, user != null ? ContactsController.formatName(user.first_name, user.last_name) : ""));
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only removes the hint; the grid changes when a reloadInlineHints
                        // notification triggers didReceivedNotification.
                        SearchQuery.getInstance(currentAccount).removeInline(s.peer.user_id);
                    }
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                builder.show();
            }
        });

        // Columns and page size are set before the adapter is attached, so the first layout
        // already uses a four-column grid with a page size of 4.
        robotList.setNumColumns(4);
        robotList.setPageSize(4);
        robotList.setGVPAdapter(robotListAdapter);
        robotListAdapter.notifyDataSetChanged();
    }


    /**
     * Unregisters the same account's observer added in init.
     */
    public void onDestroy(){
        mView = null;
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.reloadInlineHints);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stops enclosing containers from taking gestures that start on the grid, while this
        // layout keeps its default interception.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private class RobotListAdapter extends GVPAdapter<TLRPC.TL_topPeer>{

        public RobotListAdapter(int layoutResId, List<TLRPC.TL_topPeer> data) {
            super(layoutResId, data);
        }

        @Override
        public void bind(View convertView, final int position, final TLRPC.TL_topPeer item) {
            try{
                BackupImageView iconImageView = (BackupImageView) convertView.findViewById(R.id.iv_img);
                // Rounds the image with a 27dp radius.
                iconImageView.setRoundRadius(AndroidUtilities.dp(27));
                TextView nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
                TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(item.peer.user_id);
                AvatarDrawable drawable = new AvatarDrawable();
                drawable.setInfo(user);
                TLRPC.FileLocation photo = null;
                if (user != null && user.photo != null) {
                    photo = user.photo.photo_small;
                }
                nameTextView.setText(user != null ? ContactsController.formatName(user.first_name, user.last_name) : "");
                // With a null photo only the AvatarDrawable placeholder is shown.
                iconImageView.setImage(photo, "50_50", drawable);
            }catch (Exception e){
                // an item whose user can't be bound is left empty
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Rebuilds the adapter and requests a layout, so added or removed bots appear.
        if (id == NotificationCenter.reloadInlineHints) {
            setAdapter();
            requestLayout();
        }
    }
}
