package org.welnovel.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TlObjects;

/**
 * A bot's profile: the user profile with the bot's description in place of a bio, and a button
 * that starts the bot (sends it /start) and opens the chat with it.
 */
public class BotProfileActivity extends UserProfileActivity {

    public BotProfileActivity(Bundle args) {
        super(args);
    }

    @Override
    public BotProfileActivity setPlayProfileAnimation(boolean play) {
        super.setPlayProfileAnimation(play);
        return this;
    }

    @Override
    protected String getAbout() {
        TlObjects.UserFull userFull = getMessagesController().getUserFull(userId);
        if (userFull != null && userFull.user_full != null) {
            if (userFull.user_full.bot_info != null && !TextUtils.isEmpty(userFull.user_full.bot_info.description)) {
                return userFull.user_full.bot_info.description;
            }
            return userFull.user_full.about;
        }
        return null;
    }

    @Override
    protected String getActionText() {
        return LocaleController.getString("BotStart", R.string.BotStart);
    }

    @Override
    protected void onActionClick() {
        getSendMessagesHelper().sendMessage("/start", userId, null, null, false, null, null, null);
        openChat();
    }
}
