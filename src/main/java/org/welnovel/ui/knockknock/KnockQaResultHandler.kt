/*
 * A callback for a QA response that dismisses the loading dialog, then shows a tip dialog listing
 * every text entry as seq.answer, with a blank line between entries.
 */
package org.welnovel.ui.knockknock

import knocksetting_proto.Knocksetting
import org.welnovel.ui.components.dialog.KnockTipDialog
import org.welnovel.ui.components.dialog.LoadingDialog

/**
 * 显示答题结果。
 */
internal class KnockQaResultHandler(
        private val loading: LoadingDialog,
        private val activity: MatchActivity
) : (Knocksetting.KnockQARes) -> Unit {
    override fun invoke(res: Knocksetting.KnockQARes) {
        loading.dismiss()
        // An empty texts list gives an empty string, so the dialog still opens, with no text.
        val buffer = StringBuffer()
        res.textsList.forEach { info ->
            buffer.append("${info.seq}.${info.answer}\n\n")
        }
        KnockTipDialog(activity.parentActivity, buffer.toString()).show()
    }
}
