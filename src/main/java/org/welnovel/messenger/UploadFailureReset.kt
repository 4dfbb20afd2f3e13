/*
 * Error callback that only resets the controller's uploading flag to false.
 */
package org.welnovel.messenger

internal class UploadFailureReset(private val controller: MomentsProtoController): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        controller.setUploading(false)
    }
}
