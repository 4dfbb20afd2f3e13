/*
 * Shows a centred dialog with a localized title and caller-supplied body text. All views, margins
 * and window sizing are set in onCreate, so they apply when the dialog is first shown rather than
 * at construction.
 */
package org.welnovel.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R

class KnockTipDialog(context: Context, val contentStr: String) :
    Dialog(context, R.style.loadingDialog) {

    private lateinit var title: TextView
    private lateinit var content: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_knock_tip,null)
        title = view.findViewById(R.id.title)
        content = view.findViewById(R.id.content)
        // The title is looked up by the "introduce" key, with knock_tip_title as the resource
        // fallback.
        title.text = LocaleController.getString("introduce",R.string.knock_tip_title)
        content.text = contentStr
        setContentView(view)
        // This cast requires the content view's parent in dialog_knock_tip to be a
        // ConstraintLayout; any other parent throws ClassCastException here.
        val layoutParam = content.layoutParams as ConstraintLayout.LayoutParams
        layoutParam.setMargins(AndroidUtilities.dp(15f),AndroidUtilities.dp(15f),AndroidUtilities.dp(15f),AndroidUtilities.dp(15f))
        // Throws if the dialog has no window.
        val window = window!!
        window.attributes.let {
            it.gravity = Gravity.CENTER
            // The width is fixed at 288dp and the height wraps the text, so long content grows the
            // dialog vertically only.
            it.width = AndroidUtilities.dp(288f)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }
    }
}
