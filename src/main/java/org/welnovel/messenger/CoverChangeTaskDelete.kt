/*
 * No-argument callback that clears the controller's uploading flag and then deletes the given
 * cover change task record.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CoverChangeTaskDM

internal class CoverChangeTaskDelete(
    private val controller: MomentsProtoController,
    private val dm: CoverChangeTaskDM
): () -> Unit {
    override fun invoke() {
        controller.setUploading(false)
        dm.delete()
    }
}
