/*
 * On send failure, marks the local moment as not sending and saves it, counts down the send latch,
 * removes the task id from the sending tasks, then reports and logs the error.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SendMomentErrorHandler(
        private val localMoment: MomentDM,
        private val owner: MomentsProtoController,
        private val onError: (Exception) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = handleSendFailure(error)

    /**
     * The throwable is wrapped as the cause of a new Exception for onError.
     */
    private val handleSendFailure: (Throwable) -> Unit = {
        localMoment.isSending = false
        localMoment.save()

        MomentsProtoController.getSendLatch(owner).countDown()

        MomentsProtoController.getSendingTasks(owner).remove(localMoment.taskId)

        onError(Exception(it))

        FileLog.logException(owner.tag, it)

        FileLog.logInfo(owner.tag, "send moment, thread lock has been release")
    }
}
