/*
 * Logs, for the controller's account, that a game send task was saved.
 */
package org.welnovel.messenger

/**
 * 保存游戏发送任务成功后记录日志.
 */
class SaveGameLogAction (
    private val controller: MomentsProtoController
) : () -> Unit {

    override fun invoke() {
        FileLog.info(controller.accountId, "save game send task successful")
    }
}
