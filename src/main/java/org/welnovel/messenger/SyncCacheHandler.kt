/*
 * Handles a contact sync response by posting its processing to the controller's sync thread. There
 * it stores the markers, moments, tasks, comments and replies in order, then announces that the
 * sync is complete.
 */
package org.welnovel.messenger

import srv.contact.proto.SyncResponse

internal class SyncCacheHandler(private val controller: MomentsProtoController) : (SyncResponse) -> Unit {

    override fun invoke(response: SyncResponse) {
        controller.getSyncThread().postNow { syncCacheResponse(controller, response) }
    }

    companion object {
        // 同步数据
        private fun syncCacheResponse(controller: MomentsProtoController, response: SyncResponse) {
            FileLog.d(controller.accountId, "sync cache response:" + response + " " + Thread.currentThread().name)
            FileLog.i(controller.accountId, "lastMomId:" + response.lastMomId + ", lastId:" + response.lastId + ", mom.size:" + response.momCount)
            controller.updateSyncMarkers(response)
            controller.storeSyncedMoments(response)
            // Pending moments are cleared only after the synced moments have been stored.
            controller.pendingMoments().clear()
            controller.storeSyncedTasks(response)
            for (commSchema in response.commList) {
                // Type 1 entries are stored as comments; every other type value goes to
                // storeSyncedReply.
                if (commSchema.type == 1) {
                    controller.storeSyncedComment(commSchema)
                } else {
                    controller.storeSyncedReply(commSchema)
                }
            }
            controller.finishSyncMoments(response)
            controller.notifySyncComplete()
            // When clearCache is set, the cached moments are replaced with an empty list, after
            // completion has already been announced.
            if (response.clearCache) {
                controller.replaceCachedMoments(ArrayList())
            }
            FileLog.i(controller.accountId, "cache sync complete")
        }
    }
}
