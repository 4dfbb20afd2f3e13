/*
 * Sets per-item spacing in a list by adapter position, giving a few fixed positions extra left
 * indent or a smaller top gap.
 */
package org.welnovel.ui.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities

class ItemOffsetDecoration(private val recyclerView: RecyclerView?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The position comes from the RecyclerView passed to the constructor, not from parent. If
        // that view is null the position is null and the else branch applies.
        val position = recyclerView?.getChildAdapterPosition(view)
        when {
            // Position 0 gets only an 8dp top gap. Position 1 adds a 15dp left indent, and
            // positions 3 and 5 get 15dp left with a 14dp top. Positions 2, 4, 6 onward and
            // NO_POSITION (-1) fall to the else branch, which gives a 14dp top and no indent.
            position != null && position == 0 -> {
                outRect.set(0, AndroidUtilities.dp(8f), 0, 0)
            }
            position != null && position == 1 -> {
                outRect.set(AndroidUtilities.dp(15f), AndroidUtilities.dp(8f), 0, 0)
            }
            position != null && position == 3 -> {
                outRect.set(AndroidUtilities.dp(15f), AndroidUtilities.dp(14f), 0, 0)
            }
            position != null && position == 5 -> {
                outRect.set(AndroidUtilities.dp(15f), AndroidUtilities.dp(14f), 0, 0)
            }
            else -> {
                outRect.set(0, AndroidUtilities.dp(14f), 0, 0)
            }
        }
    }

}
