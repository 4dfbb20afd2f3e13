/*
 * Runs on the UI thread with the result of a getStickerSet request made by
 * StickerSetCell.updateCount. On success it caches the returned set in the cell's account
 * StickersQuery and shows the plural sticker count. On error it only logs the error code and text,
 * leaving the count blank as updateCount set it.
 */
package org.welnovel.ui.Cells;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class StickerSetResultTask implements Runnable {
    final StickerSetCell stickerSetCell;
    final TLRPC.RpcError error;
    final TLObject response;

    StickerSetResultTask(final StickerSetCell stickerSetCell, final TLRPC.RpcError error, final TLObject response) {
        this.stickerSetCell = stickerSetCell;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.error == null) {
            // Any reply without an error is cast to a full sticker set.
            TLRPC.TL_messages_stickerSet set = (TLRPC.TL_messages_stickerSet) this.response;
            StickersQuery.getInstance(this.stickerSetCell.currentAccount).putStickerSet(set);
            if (this.stickerSetCell.countView != null)
                this.stickerSetCell.countView.setText(LocaleController.formatPluralString("Stickers", set.documents.size()));
        } else {
            FileLog.e("TL_messages_getStickerSet " + this.error.code + " " + this.error.text);
        }
    }
}
