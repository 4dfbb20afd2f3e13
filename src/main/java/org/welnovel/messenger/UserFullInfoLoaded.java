/*
 * Applies a full-user reply. It updates storage, hands the reply to an optional caller callback,
 * caches it in fullUsers, moves the user from loading to loaded and stores the reply's user
 * object. It then compares the old user with the new one, posts updateInterfaces with change bits,
 * bot info and userInfoDidLoad, and syncs the dialog's TTL.
 */
package org.welnovel.messenger;

import android.text.TextUtils;

import java.util.ArrayList;

import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

class UserFullInfoLoaded implements Runnable {
    final MessagesController2 controller;
    final TLObject response;
    final RequestDelegate callback;
    final TLRPC.User user;
    final int classGuid;

    UserFullInfoLoaded(final MessagesController2 controller,
		    final TLObject response,
		    final RequestDelegate callback,
		    final TLRPC.User user,
		    final int classGuid) {
	this.controller = controller;
	this.response = response;
	this.callback = callback;
	this.user = user;
	this.classGuid = classGuid;
    }

    @Override
    public void run() {
	TlObjects.UserFull fullResponse = (TlObjects.UserFull) response;
	TLRPC.UserFull user_full = fullResponse.user_full;
	controller.getMessagesStorage().updateUserInfo(user_full, false);
	FileLog.d(controller.logTag,"run:getCountry_short2 " +fullResponse.userDetailInfo.getCountry_short2());
	// The caller's callback gets the reply with a null error before the caches and loading marks
	// are updated.
	if (callback!=null) callback.run(fullResponse, null);
	controller.updatePeerNotifySettings(user.id, user_full.notify_settings);
	if (user_full.bot_info instanceof TLRPC.TL_botInfo) {
	    controller.getMediaDataController().putBotInfo(user_full.bot_info);
	}

	controller.fullUsers.put(user.id, fullResponse);

	controller.loadingFullUsers.remove(Integer.valueOf(user.id));
	controller.loadedFullUsers.add(Integer.valueOf(user.id));
	// These names come from the user passed in, not the reply's user that putUsers stores. Java
	// writes a null part as "null", so first name Ann with no last name or username gives
	// "Annnullnull".
	String names = user.first_name + user.last_name + user.username;
	// The status counts as changed when one side is null and the other is not, or when both are
	// set but not equal by equals.
	boolean changed = user.status!=null&&!user.status.equals(user_full.user.status)||user.status==null&&user_full.user.status!=null;
	ArrayList<TLRPC.User> users = new ArrayList<>();
	DebugLog.log(new StringBuilder("fullptuser "), user_full.user.hasAlias);
	users.add(user_full.user);
	controller.putUsers(users, false);
	controller.getMessagesStorage().putUsersAndChats(users, null, false, true);
	// The bits are 1 for a name change and 4 for a status change. Both changes give 5, and no
	// change posts nothing.
	int changeFlag = 0;
	if (!TextUtils.isEmpty(names) &&
			!names.equals(user_full.user.first_name + user_full.user.last_name + user_full.user.username)) {
	    // name changed
	    changeFlag = 1;
	}
	if (changed) {
	    // status changed
	    changeFlag |= 4;
	}
	if (changeFlag != 0) {
	    controller.getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, changeFlag);
	}
	if (user_full.bot_info instanceof TLRPC.TL_botInfo) {
	    controller.getNotificationCenter().postNotificationName(NotificationCenter.botInfoDidLoad, user_full.bot_info, Integer.valueOf(classGuid));
	}
	if (user.id == controller.getUserConfig().getClientUserId()){
	    DebugLog.log(new StringBuilder("aaa userInfoDidLoaded "), user.premium);
	}
	controller.getNotificationCenter().postNotificationName(NotificationCenter.userInfoDidLoad, user.id, user_full);

	TLRPC.Dialog dialog = controller.dialogsById.get((long) user.id);
	// The TTL is copied only when that flag bit in user_full is set and the value differs, and
	// then a dialog reload is requested.
	if (dialog != null && (user_full.flags & 0x4000) != 0 && dialog.ttl_period != user_full.ttl_period) {
	    dialog.ttl_period = user_full.ttl_period;
	    controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
	}
    }
}
