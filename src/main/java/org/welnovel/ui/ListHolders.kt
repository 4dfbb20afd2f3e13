package org.welnovel.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.components.RecyclerListView

/**
 * Builds list rows for RecyclerListView adapters.
 */
object ListHolders {

    /**
     * A holder for itemView, with contentView (often itemView itself) sized width x height in the
     * list.
     */
    @JvmStatic
    fun create(width: Int, height: Int, itemView: View, contentView: View): RecyclerView.ViewHolder {
        contentView.layoutParams = RecyclerView.LayoutParams(width, height)
        return RecyclerListView.Holder(itemView)
    }
}
