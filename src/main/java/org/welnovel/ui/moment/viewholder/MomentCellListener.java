/*
 * Reacts to taps inside one bound MomentCell for MomentCellAdapter, which creates one of these per
 * bind with the moment and cell. Profile taps open ProfileActivity, and like and unlike taps go to
 * the adapter's toggle methods or to the like popup. A delete asks for confirmation before calling
 * MomentsProtoController. Comment taps either offer deletion of one's own comment or hand a reply
 * action to the adapter's delegate.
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

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.MomentAudioRecorder;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.R;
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
import org.welnovel.ui.moment.model.CommentActionModel;
import org.welnovel.ui.moment.model.CommentActionModel.Kind;
import org.welnovel.ui.moment.ui.VisibilityFragment;

class MomentCellListener implements MomentCell.Listener {
    final MomentDM moment;
    final MomentCell cell;
    /**
     * This class, and the menu and delete listeners built here, read the adapter's fragment,
     * context, account, delegate and popup fields directly.
     */
    final MomentCellAdapter adapter;

    MomentCellListener(final MomentCellAdapter adapter, final MomentDM moment, final MomentCell cell) {
        this.adapter = adapter;
        this.moment = moment;
        this.cell = cell;
    }

    @Override
    public void openUserProfileById(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", uid);
        ProfileActivity.openProfile(adapter.fragment.getActionBarLayout(), bundle);
    }

    @Override
    public void onMomentRefresh(long mid) {
        // do nothing
    }

    @Override
    public void onUnlikeToggled(MomentDM m, boolean isUnLike, MomentCell cell) {
        adapter.toggleUnlike(m, isUnLike, cell);
    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onAvatarClick(int uid) {

    }

    @Override
    public void openUserProfile(int afduid) {
        // A profile opens only when MessagesController2 returns a user; otherwise the tap does
        // nothing.
        TLRPC.User user = MessagesController2.getInstance(adapter.accountId)
                .getUser(afduid);
        if (user != null) {
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);
            ProfileActivity.openProfile(adapter.fragment.getActionBarLayout(), args);
        }
    }

    @Override
    public void onUserClick(TLRPC.User user) {
        // do nothing
    }

    @Override
    public void onLikeChanged(MomentDM m, boolean isLike, MomentCell cell) {
    }

    @Override
    public void onNameClick(int afduid) {
        // do nothing
    }

    @Override
    public void showDeleteDialog(long mid, File file) {
        // If the audio file passed in is the one loaded in the player, the player is reset before
        // the dialog opens, whether or not the user then confirms.
        if (file != null &&
                MomentAudioRecorder.getInstance().getCurrentFile() != null
                && file.getAbsolutePath().equals(MomentAudioRecorder.getInstance().getCurrentFile().getAbsolutePath())) {
            MomentAudioRecorder.getInstance().resetPlayer();
        }
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(adapter.fragment.getActivityFragmentManager());
        builder.setTitle("Acme");
        builder.setMessage(LocaleController.getString("AreSureDelete", R.string.AreSureDelete));
        // Only the positive button deletes; the Cancel button has no listener.
        builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete), (dialog, which) -> deleteMoment(mid, dialog, which));
        builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        adapter.fragment.showDialog(builder.create());
    }

    public static Unit onDeleteMomentError(Exception e) {
        e.printStackTrace();
        return null;
    }

    /**
     * Returns null, which the Kotlin callbacks accept as their Unit result.
     */
    public static Unit onDeleteMomentSuccess() {
        return null;
    }

    private static Unit onRequestSuccess() {
        return null;
    }

    private static Unit onRequestError(Exception e) {
        e.printStackTrace();
        return null;
    }

    private void deleteMoment(long mid, DialogInterface dialog, int which) {
        // momentDeleted is posted once the request succeeds, so a failed delete leaves the
        // moment in the UI. The error path only prints the stack trace.
        MomentsProtoController.INSTANCE.forAccount(adapter.accountId).deleteMomentRequest(mid,
                () -> {
                    // momentDeleted is handed to the UI thread, whatever thread the controller
                    // runs this callback on.
                    AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(adapter.accountId)
                            .postNotificationName(NotificationCenter.momentDeleted, mid));
                    return onDeleteMomentSuccess();
                }, MomentCellListener::onDeleteMomentError);
    }

    @Override
    public void onNoop() {

    }

    @Override
    public void onReportUser(int afduid) {

    }

    @Override
    public void showLikeMenu(View v, long mid) {
        // Ignores the request within 200 ms of adapter.lastShowTime. The new popup replaces
        // adapter.popupWindow, so MenuItemListener and dismissPopup act on this one.
        if (System.currentTimeMillis() - adapter.lastShowTime < 200) {
            return;
        }
		adapter.popupWindow = MomentMessenger
                .createPopup(adapter.context, moment.isUpvote() ? adapter.unlikeItems : adapter.likeItems,
                new MenuItemListener(this));
        final int[] position = new int[2];
        v.getLocationOnScreen(position);
        adapter.popupWindow.setOnDismissListener(new DismissListener(this));
        // The popup sits at the view's top edge and 165 dp to its left: a view at x = 600 px on a
        // density-2 screen puts the popup at x = 270 px.
        adapter.popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, position[0] - AndroidUtilities.dp(165), position[1]);
    }

    @Override
    public void openVisibilityPicker(String currentState, String currentAllowList) {
        // 可见权限设置页面
        VisibilityFragment f = new VisibilityFragment();
        // The state and allow list are passed unchanged as fragment arguments under the keys state
        // and allowList.
        Bundle b = new Bundle();
        b.putString("state", currentState);
        b.putString("allowList", currentAllowList);
        f.setArguments(b);
        adapter.presentFragment(f);
    }

    @Override
    public void showCommentMenu(int commentPosition, CommentDM commentItem, long mid) {
        // A comment whose uid equals the signed-in user's id gets a bottom sheet with Delete and
        // Cancel rows; any other comment becomes a reply.
        if (UserConfig.getInstance(adapter.accountId).getClientUserId() == commentItem.getUid()) {
            // 本人操作
            BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder(adapter.context, false);
            LinearLayout dialogView = new LinearLayout(adapter.context);
            dialogView.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(adapter.context);
            tv.setTextSize(AndroidUtilities.dp(5));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.RED);
            tv.setText(LocaleController.getString("Delete", R.string.Delete));
            // The delete listener keeps this listener, the moment id and the comment, and reaches
            // the dialog to dismiss through adapter.fragment.
            tv.setOnClickListener(new DeleteCommentClickListener(this, mid, commentItem));
            dialogView.addView(tv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));

            tv = new TextView(adapter.context);
            tv.setTextSize(AndroidUtilities.dp(5));
            tv.setGravity(Gravity.CENTER);
            tv.setText(LocaleController.getString("Cancel", R.string.Cancel));
            tv.setTextColor(Theme.getColor("moment_itemContentText"));
            tv.setOnClickListener(new CancelCommentClickListener(this));
            dialogView.addView(tv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));

            builder.setCustomView(dialogView);

            adapter.fragment.showDialog(builder.create());
        } else {
            // 评论/回复
            CommentActionModel m = new CommentActionModel();
            m.visibility = 0;
            m.position = commentPosition;
            m.kind = Kind.REPLY;
            TLRPC.User user = MessagesController2.getInstance(adapter.accountId).getUser(commentItem.getUid());
            String nickName = "";
            if (user != null) {
                nickName = MomentMessenger.getInstance().getUserName(user);
            }
            // The reply target is the name from MomentMessenger, or the uid as text when getUser
            // returns null; for example, uid 42 gives "42".
            m.targetName = (user == null? String.valueOf(commentItem.getUid()) : nickName);
            // Without a delegate the reply tap has no effect.
            if (adapter.delegate != null)
                adapter.delegate.onCommentAction(0, m);
        }
    }
}
