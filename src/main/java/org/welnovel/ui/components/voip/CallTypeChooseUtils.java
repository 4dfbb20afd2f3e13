/*
 * Offers a two-item chooser for calling the given user and starts the call through
 * VoIPHelper.startCall, passing a call-type code chosen by which item was tapped.
 */
package org.welnovel.ui.components.voip;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;

public class CallTypeChooseUtils {

    public static void showCallTypeChooseDialog(final BaseFragment baseFragment, final TLRPC.User user) {
        ArrayList<String> menuItemList = new ArrayList<>();
        menuItemList.add(LocaleController.getString("ChatVideoCall", R.string.ChatVideoCall));
        menuItemList.add(LocaleController.getString("ChatVoiceCall", R.string.ChatVoiceCall));
        // The list order fixes the click indexes: index 0 is the video-call label and index 1 is
        // the voice-call label.
        CharSequence[] items = menuItemList.toArray(new CharSequence[menuItemList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseFragment.getParentActivity());
        builder.setItems(items, (dialog, which) -> {
            // The first item (video) passes code 2, and any other index (only the voice item here)
            // passes 1. The account, activity and full user record are all read when the item is
            // tapped.
            if (which==0) {
                VoIPHelper.startCall(baseFragment.getCurrentAccount(), user, baseFragment.getParentActivity(), MessagesController.getInstance(baseFragment.getCurrentAccount()).getUserFull(user.id), 2);
            } else {
                VoIPHelper.startCall(baseFragment.getCurrentAccount(), user, baseFragment.getParentActivity(), MessagesController.getInstance(baseFragment.getCurrentAccount()).getUserFull(user.id), 1);
            }
        });
        baseFragment.showDialog(builder.create());
    }

}
