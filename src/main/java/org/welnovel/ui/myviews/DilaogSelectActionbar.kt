/*
 * Provides a selection-mode bar with cancel and delete icons and a count label, all tinted from
 * the theme when the view is created. setCount shows the number as plain text. onClick wires both
 * icons at once, and calling it again replaces both earlier handlers.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import org.welnovel.messenger.databinding.ActionbarDialogSelectLayoutBinding
import org.welnovel.ui.ActionBar.Theme

class DilaogSelectActionbar(context: Context) : FrameLayout(context) {

    private val binding = ActionbarDialogSelectLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val cancel = binding.cancel
    private val delete = binding.delete
    private val count = binding.count

    init {
        cancel.setColorFilter(Theme.getColor("key_global_light_color"))
        delete.setColorFilter(Theme.getColor("key_global_light_color"))
        count.setTextColor(Theme.getColor("key_dialog_select_count_color"))
    }


    /**
     * The number is shown unformatted and unchecked; for example, 0 appears as "0".
     */
    fun setCount(count: Int) {
        this.count.text = count.toString()
    }

    fun onClick(onCancelClick: () -> Unit, onDeleteClick: () -> Unit) {
        cancel.setOnClickListener {
            onCancelClick.invoke()
        }
        delete.setOnClickListener {
            onDeleteClick.invoke()
        }
    }

}
