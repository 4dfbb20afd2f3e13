/*
 * Shows one secret chat's key so it can be checked by eye. onFragmentCreate refuses to open when
 * no encrypted chat has the id given in the arguments. createView then reads the chat again, draws
 * its key picture, and puts the key hash below it as hex text, in a vertical column centred
 * horizontally.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.IdenticonDrawable;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A secret chat's key ("chat_id"): its picture large, and its hash in hex, to compare with the
 * other side's.
 */
public class IdenticonActivity extends BaseFragment {

    private int chatId;

    public IdenticonActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // A missing "chat_id" argument gives 0, which is then looked up like any other id.
        chatId = arguments.getInt("chat_id", 0);
        // The && short-circuits: super.onFragmentCreate runs only once the chat is found, and
        // false is returned otherwise.
        return getMessagesController().getEncryptedChat(chatId) != null && super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("EncryptionKey", R.string.EncryptionKey));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled, and it closes this screen; any other id does
                // nothing.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = layout;

        // Looked up again rather than kept from onFragmentCreate, so it may be null here; the
        // drawable gets it as it is.
        TLRPC.EncryptedChat encryptedChat = getMessagesController().getEncryptedChat(chatId);
        IdenticonDrawable drawable = new IdenticonDrawable();
        drawable.setEncryptedChat(encryptedChat);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 240 by 240 box with 40 above and 24 below; FIT_CENTER scales the drawable inside it
        // while keeping its proportions.
        layout.addView(imageView, LayoutHelper.createLinear(240, 240, Gravity.CENTER_HORIZONTAL, 0, 40, 0, 24));

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setGravity(Gravity.CENTER);
        // A monospaced face gives each hex digit the same width, so two screens' strings can be
        // compared column by column.
        textView.setTypeface(android.graphics.Typeface.MONOSPACE);
        // With no chat or no key hash, the text stays empty while the picture is still shown.
        if (encryptedChat != null && encryptedChat.key_hash != null) {
            textView.setText(Utilities.bytesToHex(encryptedChat.key_hash));
        }
        layout.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 24, 0, 24, 0));
        return fragmentView;
    }
}
