/*
 * Static calls that each take a ChatActivityEnterView delegate, plus either an on/off flag for
 * input or recording or a sticker document with a layout size; the final class keeps no state.
 */
package org.welnovel.ui.components;

import org.welnovel.messenger.LayoutSize;
import org.welnovel.tgnet.TLRPC;

public final class ChatEnterViewHelper {

	public static void setInputEnabled(ChatActivityEnterView.ChatActivityEnterViewDelegate delegate, boolean value) {
	}

	public static void setRecordEnabled(ChatActivityEnterView.ChatActivityEnterViewDelegate delegate, boolean value) {
	}

	public static void applyStickerLayout(ChatActivityEnterView.ChatActivityEnterViewDelegate delegate, TLRPC.Document sticker,
			LayoutSize layout) {
	}
}
