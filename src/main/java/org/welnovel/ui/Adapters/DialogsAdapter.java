package org.welnovel.ui.Adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.RecyclerListView;

/**
 * Base of the lists that pick chats to send or share to: the account's main dialogs that the
 * list's type allows (4: groups one can add to; any other type: every chat), and the ids picked
 * so far. Subclasses make and bind the rows. An empty view, when given, shows while the list has
 * no rows.
 */
public abstract class DialogsAdapter extends RecyclerListView.SelectionAdapter {

    public static final int TYPE_GROUPS = 4;

    protected final Context mContext;
    protected final int currentAccount;
    protected final int dialogsType;
    protected final boolean isOnlySelect;
    private final ArrayList<Long> selectedDialogs = new ArrayList<>();
    private View emptyView;

    public DialogsAdapter(int account, Context context, int type, boolean onlySelect) {
        currentAccount = account;
        mContext = context;
        dialogsType = type;
        isOnlySelect = onlySelect;
    }

    public DialogsAdapter(Context context, int type, boolean onlySelect) {
        this(UserConfig.selectedAccount, context, type, onlySelect);
    }

    /**
     * The dialogs the list shows now, in the controller's order (pinned first, then newest).
     */
    public ArrayList<TLRPC.Dialog> getDialogs() {
        MessagesController controller = MessagesController.getInstance(currentAccount);
        ArrayList<TLRPC.Dialog> result = new ArrayList<>();
        for (TLRPC.Dialog dialog : controller.getDialogs(0)) {
            if (dialog instanceof TLRPC.FolderDialog || dialog instanceof TLRPC.TL_dialogFolder) {
                continue;
            }
            if (dialogsType == TYPE_GROUPS) {
                TLRPC.Chat chat = dialog.id < 0 ? controller.getChat(-dialog.id) : null;
                if (chat == null || ChatObject.isChannel(chat) && !ChatObject.isMegagroup(chat)) {
                    continue;
                }
            }
            result.add(dialog);
        }
        return result;
    }

    public ArrayList<TLRPC.Dialog> getDialogsArray() {
        return getDialogs();
    }

    /**
     * The ids of the picked dialogs; the subclasses add and remove them.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedDialogs;
    }

    public ArrayList<Long> getSelectedDialogs() {
        return selectedDialogs;
    }

    public void setEmptyView(View view) {
        if (emptyView == null) {
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    checkEmpty();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    checkEmpty();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    checkEmpty();
                }
            });
        }
        emptyView = view;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public int getItemCount() {
        return getDialogs().size();
    }
}
