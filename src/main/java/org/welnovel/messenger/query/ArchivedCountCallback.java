/*
 * Relays the archived sticker count request result to the UI thread, where ArchivedCountApplyTask
 * stores the count on success, saves it to main settings and notifies listeners.
 */
package org.welnovel.messenger.query;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * The error is passed along unchecked, so a failed request changes nothing.
 */
class ArchivedCountCallback implements RequestDelegate { final MediaDataController controller; final int type; ArchivedCountCallback(final MediaDataController controller, final int type) { this.controller=controller; this.type=type; } @Override public void run(final TLObject response, final TLRPC.RpcError error) { AndroidUtilities.runOnUIThread(new ArchivedCountApplyTask(this, error, response)); } }
