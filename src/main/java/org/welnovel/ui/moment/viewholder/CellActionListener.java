/*
 * Handles the user's gestures on one bound moment row and turns them into adapter calls, delegate
 * callbacks, dialogs or profile screens. It is created on each bind with the adapter, the moment,
 * its cell and the adapter position. Like and comment choices go through a popup whose
 * PopupMenuListener reads this object's fields back. Like changes then reach the adapter's
 * throttled handleLike and handleUnlike. Comment and moment deletions go to MomentsProtoController
 * for the adapter's current account. Deleting a moment first stops playback if that moment's audio
 * file is the one loaded in the shared recorder.
 */
package org.welnovel.ui.moment.viewholder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import kotlin.Unit;

import org.welnovel.messenger.R;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentAudioRecorder;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.chat.ProfileActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.cells.MomentCell;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.model.MomentActionInfo;
import org.welnovel.ui.moment.ui.VisibilityFragment;
import org.welnovel.ui.AccountDeleteCallback;

class CellActionListener implements MomentCell.CellListener
{
    final MomentAdapter adapter;
    final MomentDM momentDM;
    final MomentCell cell;
    /**
     * This is the adapter row captured at bind time, not a moments index. It is passed unchanged
     * into MomentActionInfo and onMomentClick.
     */
    final int position;

    CellActionListener(final MomentAdapter adapter,
                              final MomentDM momentDM,
                              final MomentCell cell,
                              final int position) {
        this.adapter = adapter;
        this.momentDM = momentDM;
        this.cell = cell;
        this.position = position;
    }

    /**
     * Kotlin callbacks expect a Unit result, so returning null fits the Java signature; the error
     * is only printed and the flow goes on.
     */
    public static Unit logErrorAndIgnore(Exception error) {
        error.printStackTrace();
        return null;
    }

    public static Unit noopSuccess() {
        return null;
    }

    private static Unit noopAction() {
        return null;
    }

    private static Unit logDeleteError(Exception error) {
        error.printStackTrace();
        return null;
    }

    @Override
    public void onLikeButtonClick(View anchor, long mid) {
        // Taps that come within 200 ms of adapter.lastClickTime are ignored.
        if (System.currentTimeMillis() - adapter.lastClickTime < 200)
            return;
        // A moment the user has already upvoted gets the menu whose first item has id 2 instead of
        // 1, and both menus use id 3 for comment. The popup is stored on the adapter so that
        // PopupMenuListener and dismissPopup can close it.
        adapter.popupWindow = MomentMessenger.showPopupMenu(adapter.context, momentDM.isUpvote() ? adapter.unlikeMenuItems : adapter.likeMenuItems, new PopupMenuListener(CellActionListener.this, mid));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        adapter.popupWindow.setOnDismissListener(new DismissListener(CellActionListener.this));
        // The popup is top-left aligned to the button's screen position, shifted 165 dp to the
        // left. For example, an anchor at x = 900 px at density 3 puts the popup at 900 − 495 =
        // 405 px.
        adapter.popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0] - AndroidUtilities.dp(165), location[1]);

    }

    @Override
    public void onItemClick() {
        // Nothing happens without a delegate. The value passed is the adapter row, so the moment
        // at moments[0] reports 2.
        if (adapter.delegate != null)
            adapter.delegate.onMomentClick(position);
    }

    /**
     * This runs only from the confirm button. The momentAudioDeleted notification goes out before
     * the server call, so listeners react without waiting for its result.
     */
    private void deleteMomentAudio(long mid, File file, DialogInterface dialogInterface, int i) {
        NotificationCenter.getInstance(adapter.currentAccount).postNotificationName(NotificationCenter.momentAudioDeleted, mid);
        // file is null for moments without audio. Otherwise the recorder is reset only when its
        // current file has the same absolute path, so deleting another moment leaves playback
        // running.
        if (file != null) {
            File currentFile = MomentAudioRecorder.getInstance().getCurrentFile();
            if (currentFile != null && file.getAbsolutePath().equals(currentFile.getAbsolutePath()))
                MomentAudioRecorder.getInstance().resetPlayer();
        }
        // The result of the server delete is handled by AccountDeleteCallback and
        // DeleteMomentErrorCallback.
        MomentsProtoController.instances.forAccount(adapter.currentAccount).deleteMoment(mid, new AccountDeleteCallback(), new DeleteMomentErrorCallback());
    }

    @Override
    public void onMomentDelete(long mid, File file) {
        // Nothing is deleted until the positive button is pressed. Cancel passes a null listener,
        // so it starts no action here.
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(adapter.fragment.getActivityFragmentManager());
        builder.setTitle("Nimbus");
        builder.setMessage(LocaleController.getString("AreSureDelete", R.string.AreSureDelete));
        builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete), (dialogInterface, i) -> deleteMomentAudio(mid, file, dialogInterface, i));
        builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        adapter.fragment.showDialog(builder.create());
    }

    @Override
    public void onVisibilityClick(String key, String allowList) {
        // key and allowList are passed on untouched as the "state" and "allowList" arguments.
        VisibilityFragment fragment = new VisibilityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", key);
        bundle.putString("allowList", allowList);
        fragment.setArguments(bundle);
        adapter.presentFragment(fragment);
    }

    @Override
    public void onAvatarClick(int userId) {
        if (adapter.delegate != null)
            adapter.delegate.onAvatarClick(userId);
    }

    @Override
    public void onUserClick(int userId) {
        // A profile opens only for users already known to MessagesController2; an unknown id is
        // ignored. onUserNameClick, by contrast, opens any id.
        TLRPC.User user = MessagesController2.getInstance(adapter.currentAccount).getUser(userId);
        if (user != null) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);
            ProfileActivity.open(adapter.fragment.getActionBarLayout(), args);
        }
    }

    @Override
    public void onUserTextClick(int userId) {

        TLRPC.User user = MessagesController2.getInstance(adapter.currentAccount).getUser(userId);
        if (user != null) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);
            ProfileActivity.open(adapter.fragment.getActionBarLayout(), args);
        }
    }

    @Override
    public void onUserSelected(TLRPC.User user) {
        if (user != null) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);
            ProfileActivity.open(adapter.fragment.getActionBarLayout(), args);
        }
    }

    @Override
    public void onUserNameClick(int userId) {
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        ProfileActivity.open(adapter.fragment.getActionBarLayout(), args);
    }

    @Override
    public void onCommentClick(long mid) {
        // The row position travels in the PUBLIC info, while momentPosition is sent as 0 and the
        // moment id goes in as commentId.
        MomentActionInfo info = new MomentActionInfo(position, MomentActionInfo.ActionType.PUBLIC);
        if (adapter.delegate != null)
            adapter.delegate.onCommentReply(0, info, mid);
    }

    @Override
    public void onLikeClick(MomentDM momentDM, boolean isAlreadyLiked, MomentCell cell) {
        // Throttling lives in the adapter, so taps from the cell and from the popup pass through
        // the same 500 ms gate.
        adapter.handleLike(momentDM, isAlreadyLiked, cell);
    }

    @Override
    public void onUnlikeClick(MomentDM dm, boolean isAlreadyLiked, MomentCell cell) {
        adapter.handleUnlike(dm, isAlreadyLiked, cell);
    }

    @Override
    public void onImageUserClick(int uid ) {
        if (adapter.delegate != null)
            adapter.delegate.onCommentUserClick(uid);
    }

    @Override
    public void onNoOp() {

    }


    @Override
    public void onCommentLongClick(int commentPosition, CommentDM comment, long mId) {
        // Only the comment's author gets the Delete/Cancel sheet; a long press on anyone else's
        // comment starts a reply instead.
        if (UserConfig.getInstance(adapter.currentAccount).getClientUserId() == comment.getUid()) {
            BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder(adapter.context, false);
            LinearLayout commentContainer = new LinearLayout(adapter.context);
            commentContainer.setOrientation(LinearLayout.VERTICAL);
            TextView actionText = new TextView(adapter.context);
            // setTextSize(float) reads its value as sp, so dp(5) grows with both density and font
            // scale: at density 3 it becomes 15 sp.
            actionText.setTextSize(AndroidUtilities.dp(5));
            actionText.setGravity(Gravity.CENTER);
            actionText.setTextColor(Color.RED);
            actionText.setText(LocaleController.getString("Delete", R.string.Delete));
            actionText.setOnClickListener(new DeleteCommentClickListener(CellActionListener.this, mId, comment));
            commentContainer.addView(actionText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
            TextView cancelText = new TextView(adapter.context);
            cancelText.setTextSize(AndroidUtilities.dp(5));
            cancelText.setGravity(Gravity.CENTER);
            cancelText.setText(LocaleController.getString("Cancel", R.string.Cancel));
            cancelText.setTextColor(Theme.getColor("moment_itemContentText"));
            cancelText.setOnClickListener(new CancelClickListener(CellActionListener.this));
            commentContainer.addView(cancelText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
            builder.setCustomView(commentContainer);
            adapter.fragment.showDialog(builder.create());
        } else {
            // The REPLY info records the row, the comment's index within the cell and the comment
            // id.
            MomentActionInfo info = new MomentActionInfo(position, commentPosition, MomentActionInfo.ActionType.REPLY, comment.getId());
            TLRPC.User user = MessagesController2.getInstance(adapter.currentAccount).getUser(comment.getUid());
            String name = user != null ? MomentMessenger.getInstance().getDisplayName(user) : "";
            // An uncached author falls back to the literal "Unknow". A cached user whose display
            // name is empty keeps the empty string.
            info.replyName = (user == null) ? "Unknow" : name;
            if (adapter.delegate != null)
                adapter.delegate.onCommentReply(0, info, comment.getAid());
        }
    }


}
