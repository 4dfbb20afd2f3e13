package org.welnovel.ui;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The dialogs picker under the name the sticker screens open: the share screen with its
 * arguments ("dialogsType", "title", "sendText" ...), whose picked dialogs go to a delegate that
 * also gets this screen. The message and param the delegate takes are not asked for here: null and
 * false.
 */
public class DialogsActivity extends ShareFragment {

    public interface DialogsActivityDelegate {
        void didSelectDialogs(DialogsActivity fragment, ArrayList<Long> dids, CharSequence message, boolean param);
    }

    public DialogsActivity(Bundle args) {
        super();
        setArguments(args);
    }

    public void setDelegate(DialogsActivityDelegate delegate) {
        setCallback(dids -> delegate.didSelectDialogs(this, dids, null, false));
    }
}
