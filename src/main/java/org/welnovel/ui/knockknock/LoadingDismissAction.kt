/*
 * A no-argument callback that only dismisses the given loading dialog.
 */
package org.welnovel.ui.knockknock

import org.welnovel.ui.components.dialog.LoadingDialog

/**
 * 关闭 loading dialog。
 */
internal class LoadingDismissAction(
        private val loading: LoadingDialog
) : () -> Unit {
    override fun invoke() {
        loading.dismiss()
    }
}
