package org.welnovel.messenger

/** Logs exceptions with the controller's tag. */
class PublishErrorLogger(
    private val controller: MomentsProtoController,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // Logs only; no counter or retry state changes here.
        FileLog.logError(controller.tag, error.message, error)
    }
}
