/*
 * Shows the current account's robot list from RobotsQuery in a four-by-four GridViewPager. A tap
 * plays a click and passes the robot's user to the RobotSelectListener; a long press asks for
 * confirmation and then removes that robot. The view listens for robotListUpdated from
 * construction on and rebuilds its adapter on each one, so onDestroy has to be called to stop
 * listening.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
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
import org.welnovel.messenger.query.RobotsQuery;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;

public class ChatAttachRobotView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "ChatAttachRobotList";
    private Context context;
    private GridViewPager robotGrid;
    private RobotAdapter adapter;
    private View contentView;

    /**
     * Fixed when the view is built; every lookup and the observer add and remove use it, so they
     * hit the same NotificationCenter.
     */
    private int currentAccount = UserConfig.selectedAccount;

    private RobotSelectListener listener;

    public ChatAttachRobotView(Context context) {
        super(context);
        init(context);
    }

    public ChatAttachRobotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and attached by addView at the end of init.
        View view = View.inflate(context, R.layout.chat_attach_rotbot_list_layout, null);
        contentView = view;
        robotGrid = (GridViewPager) view.findViewById(R.id.robotList);
        reloadAdapter();
        setBackgroundColor(Theme.getColor("key_keyboard_popu_bg_color"));
        // Stays registered until onDestroy removes it.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.robotListUpdated);
        addView(view);
    }

    /**
     * Builds a fresh adapter over RobotsQuery's robots list and wires the click handlers again, so
     * each call replaces the grid's contents.
     */
    private void reloadAdapter() {
        adapter = new RobotAdapter(R.layout.chat_attach_robot_item_layout, RobotsQuery.getInstance(currentAccount).robots);
        adapter.setOnItemClickListener(new ItemClickListener<TLRPC.RobotInfo>() {
            @Override
            public void onItemClick(View item, int position, TLRPC.RobotInfo robotInfo) {
                playSoundEffect(SoundEffectConstants.CLICK);
                // With no listener set, a tap only plays the sound.
                if(listener != null){
                    listener.onRobotSelected(MessagesController.getInstance(currentAccount).getUser(robotInfo.peer.user_id));
                }
            }
        });
        adapter.setOnItemLongClickListener(new ItemLongClickListener<TLRPC.RobotInfo>() {
            @Override
            public void onItemLongClick(View view, int pos, final TLRPC.RobotInfo robotInfo) {
                // The user may not be loaded; the message then shows an empty name.
                final TLRPC.User usr = MessagesController.getInstance(currentAccount).getUser(robotInfo.peer.user_id);
                AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getContext());
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                builder.setMessage(LocaleController.formatString("ChatHintsDelete", R.string.ChatHintsDelete, usr != null ? ContactsController.formatName(usr.first_name, usr.last_name) : ""));
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removal is by the user's id, taken from the robot that was long pressed.
                        RobotsQuery.getInstance(currentAccount).removeRobot(robotInfo.peer.user_id);
                    }
                });
                // A null handler makes Cancel just close the dialog.
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                builder.show();
            }
        });

        // Grid size is set before the adapter is attached.
        robotGrid.setColumnCount(4);
        robotGrid.setRowCount(4);
        robotGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private class RobotAdapter extends AddressListViewModel<TLRPC.RobotInfo> {

        public RobotAdapter(int resId, List<TLRPC.RobotInfo> list) {
            super(resId, list);
        }

        @Override
        public void bindItem(View item, final int position, TLRPC.RobotInfo robotInfo) {
            // Any exception here is caught and ignored, so the item keeps what the layout gave it.
            try {
                BackupImageView view = (BackupImageView) item.findViewById(R.id.iv_img);
                // A 27dp radius rounds the avatar.
                view.setRoundRadius(AndroidUtilities.dp(27));
                TextView name = (TextView) item.findViewById(R.id.tv_name);
                TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(robotInfo.peer.user_id);
                AvatarDrawable avatarDrawable = new AvatarDrawable();
                avatarDrawable.setInfo(user);
                TLRPC.FileLocation photo = null;
                // With no user or no photo, photo stays null and setImage falls back to the avatar
                // drawn from the user's info.
                if (user != null && user.photo != null) {
                    photo = user.photo.photo_small;
                }
                name.setText(user != null ? ContactsController.formatName(user.first_name, user.last_name) : "");
                view.setImage(photo, "50_50", avatarDrawable);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Must be called by the owner; the view does not unregister itself.
     */
    public void onDestroy() {
        contentView = null;
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.robotListUpdated);
    }

    public void setListener(RobotSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the parent from taking over touches, so gestures reach the grid first; handling still
     * falls to the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Other notifications are ignored; a rebuild is followed by a layout pass for the new
        // items.
        if (id == NotificationCenter.robotListUpdated) {
            reloadAdapter();
            requestLayout();
            Log.d(TAG, "didReceivedNotification, reload robit");
        }
    }

    /**
     * Receives the user for the tapped robot; this may be null if it is not loaded.
     */
    public interface RobotSelectListener {
        void onRobotSelected(TLRPC.User user);
    }
}
