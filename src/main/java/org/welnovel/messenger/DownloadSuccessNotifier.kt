/*
 * Runnable that passes the saved file to every success callback of one download, in list order.
 */
package org.welnovel.messenger

import java.io.File

class DownloadSuccessNotifier(
    private val wrapper: MomentsProtoController.DownloadCallbackWrapper,
    private val savedFile: File
) : Runnable {
    override fun run() {
        /** 把所有成功的回调都执行下 */
        wrapper.onSuccess.forEach { func ->
            func.invoke(savedFile)
        }
    }
}
