/*
 * A FrameLayout that inflates a layout containing a GridViewPager and fills it, four rows by four
 * columns, with the bot entries that BotQueryController holds for the account captured at
 * construction. A tap resolves the entry's user and passes it to OnRobotSelectedListener. A long
 * press shows a confirmation dialog and then asks the controller to remove that bot. Each bot-list
 * notification rebuilds the adapter over the controller's current list, and release must be called
 * to unsubscribe.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.query.BotQueryController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;

public class ChatAttachRobotListView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "ChatAttachRobotList";

    private GridViewPager robotListView;

    private View contentView;
    private OnRobotSelectedListener listener;
    private RobotListAdapter adapter;
    private Context appContext;
    /**
     * Captured once, so release unsubscribes from the same NotificationCenter that init registered
     * with.
     */
    private int currentAccount = UserConfig.selectedAccount;

    public ChatAttachRobotListView(Context context) {
        super(context);
        init(context);
    }

    public ChatAttachRobotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        appContext = context;

        // Inflated without a root and added as this view's only child at the end of init.
        View view = View.inflate(context, R.layout.chat_attach_rotbot_list_layout, null);
        contentView = view;
        robotListView = (GridViewPager) view.findViewById(R.id.robotList);

        setupAdapter();

        setBackgroundColor(Theme.getColor("key_keyboard_popu_bg_color"));

        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.botListUpdated);

        this.addView(view);
    }

    /**
     * Builds a new adapter on every call, which is how bot-list updates reach the grid. Row and
     * column counts are set before setAdapter so the pager pages the items four by four.
     */
    private void setupAdapter() {
        adapter = new RobotListAdapter(R.layout.chat_attach_robot_item_layout, BotQueryController.getInstance(currentAccount).botList);

        adapter.setOnItemClickListener(new RobotItemClickListener<TLRPC.BotPeerEntry>() {
            @Override
            public void onItemClick(View v, int position, TLRPC.BotPeerEntry data) {
                // The click sound is played by hand because the item click goes through the
                // adapter's own listener.
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                if(listener!=null){
                    // The user is looked up by the entry's peer user id at tap time, not when the
                    // cell is bound.
                    listener.onRobotSelected(MessagesController2.getInstance(currentAccount).getUser(data.peer.user_id));
                }
            }

        });

        adapter.setOnItemLongClickListener(new RobotItemLongClickListener<TLRPC.BotPeerEntry>() {
            @Override
            public void onItemLongClick(View v, int position, TLRPC.BotPeerEntry data) {
                // The user is needed only for the name in the message; if it is null the name is
                // empty, but the dialog still offers removal by the entry's id.
                final TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(data.peer.user_id);
                AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getContext());
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                builder.setMessage(LocaleController.formatString("ChatHintsDelete", R.string.ChatHintsDelete, user != null ? ContactsController.formatName(user.first_name, user.last_name) : ""));
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BotQueryController.getInstance(currentAccount).removeBot(data.peer.user_id);
                    }
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                builder.show();
            }
        });

        robotListView.setRowCount(4);
        robotListView.setColumnCount(4);
        robotListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void release() {
        contentView = null;
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.botListUpdated);
    }

    public void setOnRobotSelectedListener(OnRobotSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the parent not to intercept on every touch that reaches here, so the parent does not
     * take gestures meant for paging the grid.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // The account argument is ignored; the adapter is rebuilt from currentAccount's list.
        if (id == NotificationCenter.botListUpdated) {
            setupAdapter();
            requestLayout();
        }
    }

    private class RobotListAdapter extends RobotListBaseAdapter<TLRPC.BotPeerEntry> {

        public RobotListAdapter(int layoutResId, List<TLRPC.BotPeerEntry> list) {
            super(layoutResId, list);
        }

        @Override
        public void bindView(View holder, int position, TLRPC.BotPeerEntry data) {
            // Any exception during binding is swallowed, leaving that cell only partly filled.
            try {
                BackupImageView imageView = (BackupImageView) holder.findViewById(R.id.iv_img);
                // A 27dp radius rounds the avatar image.
                imageView.setRoundRadius(AndroidUtilities.dp(27));
                TextView textView = (TextView) holder.findViewById(R.id.tv_name);
                TLRPC.User robot = MessagesController2.getInstance(currentAccount).getUser(data.peer.user_id);
                AvatarDrawable avatarDrawable = new AvatarDrawable();
                avatarDrawable.setInfo(robot);
                // Stays null when the user or its photo is missing; the drawable built from the
                // same user is passed along with it.
                TLRPC.FileLocation avatar = null;
                if (robot != null && robot.photo != null) {
                    avatar = robot.photo.photo_small;
                }
                textView.setText(robot != null ? ContactsController.formatName(robot.first_name, robot.last_name) : "");

                imageView.setImage(avatar, "50_50", avatarDrawable);
            }catch (Exception e){}
        }
    }

    /**
     * Receives the user behind a tapped grid cell.
     */
    public interface OnRobotSelectedListener {
        void onRobotSelected(TLRPC.User user);
    }
}
