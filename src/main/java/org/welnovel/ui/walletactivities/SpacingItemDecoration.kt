package org.welnovel.ui.walletactivities

import android.graphics.Rect
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Gives every item the same insets whatever its position, so the first item gets no extra top
     * space and the last keeps its bottom inset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = AndroidUtilities.dp(10f)
        outRect.right = AndroidUtilities.dp(10f)
        outRect.bottom = AndroidUtilities.dp(16f)
        // A zero top means the gap between neighbouring items comes only from the previous item's
        // bottom inset, so it is not doubled.
        outRect.top = 0
    }
}
