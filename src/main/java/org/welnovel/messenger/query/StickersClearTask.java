/*
 * Runs on the UI thread for a sticker load that brings back no sets.
 */
package org.welnovel.messenger.query;

/**
 * It records the task's date as its type's loadDate and leaves the sets as they are.
 */
class StickersClearTask implements Runnable { final LoadStickersTask parent; StickersClearTask(final LoadStickersTask parent) { this.parent=parent; } @Override public void run() { parent.controller.loadDate[parent.type] = parent.date; } }
