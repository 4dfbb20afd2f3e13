package org.welnovel.messenger;

import android.content.Context;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.Callback;

/**
 * Stand-in for the secret chats' helper. The encryption layer of secret chats (key exchange and
 * message encryption) is not in this build, so no secret chat can be started: a request to start
 * one is answered with false, as a failed start is, and the callers go on as they do then.
 */
public class SecretChatHelper {

    private static final SecretChatHelper[] Instance = new SecretChatHelper[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    public static SecretChatHelper getInstance(int num) {
        SecretChatHelper localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (SecretChatHelper.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new SecretChatHelper(num);
                }
            }
        }
        return localInstance;
    }

    private SecretChatHelper(int num) {
        currentAccount = num;
    }

    /** Answers callback with false on the UI thread: without the encryption layer no chat is made. */
    public void startSecretChat(Context context, TLRPC.User user, Callback callback) {
        FileLog.w("secret chat with " + (user == null ? 0 : user.id) + " not started: no encryption layer");
        if (callback != null) {
            AndroidUtilities.runOnUIThread(() -> callback.callback(false));
        }
    }
}
