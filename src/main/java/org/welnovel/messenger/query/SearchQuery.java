package org.welnovel.messenger.query;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.tgnet.TLRPC;

/**
 * MediaDataController under the name the attach menu uses: it keeps the inline bots the user
 * talks to most (the server's top peers of that category), which the attach menu shows, and
 * posts reloadInlineHints when they change.
 */
public class SearchQuery extends MediaDataController {

    /** Category of the top peers that are inline bots. */
    private static final int CATEGORY_BOTS_INLINE = 1;

    public ArrayList<TLRPC.TL_topPeer> inlineBots = new ArrayList<>();
    private boolean loadingInlineBots;

    public static SearchQuery getInstance(int num) {
        return StickersQuery.getInstance(num);
    }

    protected SearchQuery(int num) {
        super(num);
    }

    @Override
    public void init() {
        super.init();
        loadInlineBots();
    }

    /** Asks the server for the top inline bots. */
    public void loadInlineBots() {
        if (loadingInlineBots) {
            return;
        }
        loadingInlineBots = true;
        TLRPC.TL_contacts_getTopPeers req = new TLRPC.TL_contacts_getTopPeers();
        req.bots_inline = true;
        req.offset = 0;
        req.limit = 20;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingInlineBots = false;
            if (response instanceof TLRPC.TL_contacts_topPeers) {
                TLRPC.TL_contacts_topPeers topPeers = (TLRPC.TL_contacts_topPeers) response;
                MessagesController.getInstance(currentAccount).putUsers(topPeers.users, false);
                MessagesController.getInstance(currentAccount).putChats(topPeers.chats, false);
                MessagesStorage.getInstance(currentAccount).putUsersAndChats(topPeers.users, topPeers.chats, true, true);
                ArrayList<TLRPC.TL_topPeer> bots = new ArrayList<>();
                for (TLRPC.TL_topPeerCategoryPeers category : topPeers.categories) {
                    if (category.category == CATEGORY_BOTS_INLINE) {
                        bots.addAll(category.peers);
                    }
                }
                inlineBots = bots;
                getNotificationCenter().postNotificationName(org.welnovel.messenger.NotificationCenter.reloadInlineHints);
            }
        }));
    }

    /** Takes the bot off the list, here and in the server's rating. */
    public void removeInline(int uid) {
        for (int a = 0; a < inlineBots.size(); a++) {
            if (inlineBots.get(a).peer.user_id == uid) {
                inlineBots.remove(a);
                TLRPC.TL_contacts_resetTopPeerRating req = new TLRPC.TL_contacts_resetTopPeerRating();
                req.category = CATEGORY_BOTS_INLINE;
                req.peer = MessagesController.getInstance(currentAccount).getInputPeer(uid);
                getConnectionsManager().sendRequest(req, (response, error) -> {
                    if (error != null) {
                        FileLog.error(logTag, "resetTopPeerRating: " + error.text);
                    }
                });
                getNotificationCenter().postNotificationName(org.welnovel.messenger.NotificationCenter.reloadInlineHints);
                break;
            }
        }
    }
}
