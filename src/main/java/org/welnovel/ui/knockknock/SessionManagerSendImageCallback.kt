/*
 * Once an image upload returns its URL, records the display size in info and sends a type-1
 * message whose failure reports the same uuid.
 */
package org.welnovel.ui.knockknock

import pelrovik.KnockMessageProto
import org.welnovel.ui.moment.messenger.MomentsUtils

private class SessionManagerSendImageCallback(
    private val path: String,
    private val info: KnockMessageProto.MediaMeta.Builder,
    private val manager: SessionManager,
    private val uuid: String
) : (String) -> Unit {
    override fun invoke(downloadUrl: String) {
        val orient = MomentsUtils.getInstance().getOrientation(path)
        val wh = MomentsUtils.getInstance().getImageWH(path)
        // Orientation 90 or 270 swaps the pair, so wh [800, 600] at 90 gives width 600 and height
        // 800.
        info.setWidth(if (orient == 90 || orient == 270) wh[1] else wh[0])
        info.setHeight(if (orient == 90 || orient == 270) wh[0] else wh[1])
        manager.sendMessage(downloadUrl, 1, info.build(), SessionManagerSendImageFailure(manager, uuid))
    }
}
