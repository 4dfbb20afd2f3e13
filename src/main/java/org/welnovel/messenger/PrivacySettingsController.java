package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.ArrayList;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

/**
 * The account's privacy: the rules of who sees what (keys: last seen 0, groups 1, calls 2,
 * messages 3, phone 4, status 5, avatar 6), the ways others can find the account (the search
 * switches), and after how many days of inactivity the account is deleted. The screens reach it
 * as getPrivacyController, getPrivacySwitches and getPrivacyRulesController.
 */
public class PrivacySettingsController extends BaseController {

    public static final int KEY_LAST_SEEN = 0;
    public static final int KEY_GROUPS = 1;
    public static final int KEY_CALLS = 2;
    public static final int KEY_MESSAGES = 3;
    public static final int KEY_PHONE = 4;
    public static final int KEY_STATUS = 5;
    public static final int KEY_AVATAR = 6;
    private static final int KEY_COUNT = 7;

    private static final PrivacySettingsController[] Instance = new PrivacySettingsController[UserConfig.MAX_ACCOUNT_COUNT];

    public static PrivacySettingsController getInstance(int num) {
        PrivacySettingsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (PrivacySettingsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new PrivacySettingsController(num);
                }
            }
        }
        return localInstance;
    }

    // ---- search switches, as last told by the server (or set here)
    public boolean lookupByUsername = true;
    public boolean lookupByPhone = true;
    public boolean recommendFriend = true;
    public boolean sensitiveFilterClosed;
    public boolean businessCard = true;

    private final SparseArray<ArrayList<TLRPC.PrivacyRuleList>> privacyRules = new SparseArray<>();
    private final boolean[] loadingRules = new boolean[KEY_COUNT];
    private boolean loadingDeleteAccountTtl;
    private int deleteAccountTtl;

    public PrivacySettingsController(int num) {
        super(num);
        deleteAccountTtl = getPreferences().getInt("delete_account_ttl", 0);
    }

    /** The signed-in user's settings kept on the phone: each user of the phone keeps her own. */
    private SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("privacy_" + getUserConfig().getClientUserId(), Context.MODE_PRIVATE);
    }

    // ---- rules

    /**
     * The rules the server gave for the key, or null before its answer.
     */
    public ArrayList<TLRPC.PrivacyRuleList> getPrivacyRules(int key) {
        return privacyRules.get(key);
    }

    /**
     * Sends the rules of one key to the server; they are kept once the server took them, and the
     * screens told.
     */
    public void setPrivacyRules(int key, ArrayList<TLRPC.PrivacyRuleList> rules) {
        TLRPC.TL_account_setPrivacy req = new TLRPC.TL_account_setPrivacy();
        req.key = key;
        req.rules = rules;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                putRules(key, response);
            } else {
                FileLog.e("privacy rules " + key + ": " + error.code + " " + error.text);
            }
        }));
    }

    /**
     * Asks the server for the rules of every key of the signed-in user; each key reads as loading
     * until its answer.
     */
    public void loadPrivacySettings() {
        for (int key = 0; key < KEY_COUNT; key++) {
            int rulesKey = key;
            loadingRules[key] = true;
            privacyRules.remove(key);
            TLRPC.TL_account_getPrivacy req = new TLRPC.TL_account_getPrivacy();
            req.key = key;
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                loadingRules[rulesKey] = false;
                if (error == null) {
                    putRules(rulesKey, response);
                } else {
                    getNotificationCenter().postNotificationName(NotificationCenter.privacyRulesUpdated);
                }
            }));
        }
    }

    /**
     * Keeps the rules of the server's answer (a vector of them) with the users they name, and
     * tells the screens.
     */
    private void putRules(int key, TLObject response) {
        ArrayList<TLRPC.PrivacyRuleList> rules = new ArrayList<>();
        for (TLObject rule : ((TLRPC.Vector) response).objects) {
            rules.add((TLRPC.PrivacyRuleList) rule);
            getMessagesController().putUsers(((TLRPC.PrivacyRuleList) rule).users, false);
        }
        privacyRules.put(key, rules);
        getNotificationCenter().postNotificationName(NotificationCenter.privacyRulesUpdated);
    }

    public boolean isLoadingLastSeenPrivacy() {
        return loadingRules[KEY_LAST_SEEN];
    }

    public boolean isLoadingGroupsPrivacy() {
        return loadingRules[KEY_GROUPS];
    }

    public boolean isLoadingCallsPrivacy() {
        return loadingRules[KEY_CALLS];
    }

    public boolean isLoadingMessagePrivacy() {
        return loadingRules[KEY_MESSAGES];
    }

    public boolean isLoadingPhoneNumberPrivacy() {
        return loadingRules[KEY_PHONE];
    }

    public boolean isLoadingPhonePrivacy() {
        return isLoadingPhoneNumberPrivacy();
    }

    public boolean isLoadingStatusPrivacy() {
        return loadingRules[KEY_STATUS];
    }

    public boolean isLoadingAvatarPrivacy() {
        return loadingRules[KEY_AVATAR];
    }

    // ---- delete the account when away

    public boolean isLoadingDeleteAccountTtl() {
        return loadingDeleteAccountTtl;
    }

    /**
     * Days of inactivity after which the server deletes the account; 0 is never.
     */
    public int getDeleteAccountTtl() {
        return deleteAccountTtl;
    }

    public void setDeleteAccountTtl(int days) {
        deleteAccountTtl = days;
        getPreferences().edit().putInt("delete_account_ttl", days).apply();
    }

    public void loadDeleteAccountTtl() {
        if (loadingDeleteAccountTtl) {
            return;
        }
        loadingDeleteAccountTtl = true;
        getConnectionsManager().sendRequest(new TLRPC.TL_accountGetTtl(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingDeleteAccountTtl = false;
            if (response instanceof TLRPC.TTLValue) {
                setDeleteAccountTtl(((TLRPC.TTLValue) response).days);
            }
            getNotificationCenter().postNotificationName(NotificationCenter.privacyRulesUpdated);
        }));
    }

    // ---- search switches

    /**
     * The switch of each setting (0 username search, 1 phone search, 2 recommend, 3 sensitive
     * filter, 4 business card, 5 multi-device login). Only the username search's is named in the
     * code (SearchPrivacyController uses InputSwitchAuto for it); the others take the remaining
     * switch types in their order.
     */
    static TlObjects.InputSwitch inputSwitch(int which) {
        switch (which) {
            case 0:
                return new TlObjects.InputSwitchAuto();
            case 1:
                return new TlObjects.InputSwitchAlpha();
            case 2:
                return new TlObjects.InputSwitchBeta();
            case 3:
                return new TlObjects.InputSwitchGamma();
            case 4:
                return new TlObjects.InputSwitchDelta();
            default:
                return new TlObjects.InputSwitchFive();
        }
    }

    private void applySwitch(int which, boolean value) {
        switch (which) {
            case 0:
                lookupByUsername = value;
                getNotificationCenter().postNotificationName(NotificationCenter.lookupByUsernameChanged);
                break;
            case 1:
                lookupByPhone = value;
                getNotificationCenter().postNotificationName(NotificationCenter.lookupByPhoneChanged);
                break;
            case 2:
                recommendFriend = value;
                break;
            case 3:
                sensitiveFilterClosed = value;
                getNotificationCenter().postNotificationName(NotificationCenter.sensitiveSettingsUpdated);
                break;
            default:
                businessCard = value;
                break;
        }
        getNotificationCenter().postNotificationName(NotificationCenter.privacySwitchesUpdated);
    }

    /**
     * Asks the server for one switch: an ok answer means it is on.
     */
    private void loadSwitch(int which) {
        TlObjects.SetInputSwitch req = new TlObjects.SetInputSwitch();
        req.inputSwitch = inputSwitch(which);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                boolean value = response instanceof TLRPC.TL_ok;
                AndroidUtilities.runOnUIThread(() -> applySwitch(which, value));
            }
        });
    }

    /**
     * Sets one switch on the server; the value is kept once the server took it, and the old one
     * is shown again when it did not.
     */
    private void setSwitch(int which, boolean value) {
        TlObjects.SetInputSwitchState req = new TlObjects.SetInputSwitchState();
        req.inputSwitch = inputSwitch(which);
        req.onoff = value;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                applySwitch(which, value);
            } else {
                FileLog.e("privacy switch " + which + ": " + error.code + " " + error.text);
                applySwitch(which, !value);
            }
        }));
    }

    public void loadLookupByUsername() {
        loadSwitch(0);
    }

    public void loadLookupByPhone() {
        loadSwitch(1);
    }

    public void loadRecommendFriend() {
        loadSwitch(2);
    }

    public void loadSensitiveFilter() {
        loadSwitch(3);
    }

    public void loadBusinessCard() {
        loadSwitch(4);
    }

    /**
     * Reloads every switch.
     */
    public void refresh() {
        for (int which = 0; which <= 4; which++) {
            loadSwitch(which);
        }
    }

    public void setLookupByUsername(boolean value) {
        setSwitch(0, value);
    }

    public void setLookupByPhone(boolean value) {
        setSwitch(1, value);
    }

    public void setRecommendFriend(boolean value) {
        setSwitch(2, value);
    }

    public void setRecommendFriendSearch(boolean value) {
        setRecommendFriend(value);
    }

    public void setSensitiveFilterClosed(boolean value) {
        setSwitch(3, value);
    }

    public void setBusinessCard(boolean value) {
        setSwitch(4, value);
    }
}
