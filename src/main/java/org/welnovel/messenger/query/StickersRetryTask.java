package org.welnovel.messenger.query;

// Reloads the stickers of the type, keeping the received hash if there is one.
class StickersRetryTask implements Runnable { final LoadStickersTask parent; StickersRetryTask(final LoadStickersTask parent) { this.parent=parent; } @Override public void run() { if (parent.res != null && parent.hash != 0) { parent.controller.loadHash[parent.type] = parent.hash; } parent.controller.loadStickers(parent.type, false, false); } }
