/*
 * Decides whether the cover returned by the server must be downloaded by comparing it with the
 * first cached cover.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM

class CoverFileConsumer(private val task: CoverRemoteQueryTask) : Consumer<MomentFileDM> {
    override fun accept(it: MomentFileDM) {
        val c = task.cover.firstOrNull()
        if (c != null) {
            // Equal keys mean the cached cover is already current, so nothing is fetched and no
            // callback fires.
            if (c.coverKey != it.fileKey) {
                task.controller.getFile(
                        it, task.onSuccess, task.onError, CoverDiffProgressIgnored, 2
                )
            }
        } else {
            // With no cached cover, the remote file is always fetched.
            task.controller.getFile(
                    it, task.onSuccess, task.onError, CoverNewProgressIgnored, 2
            )
        }
    }
}
