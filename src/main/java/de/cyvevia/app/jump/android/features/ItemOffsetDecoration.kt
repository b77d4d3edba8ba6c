package de.cyvevia.app.jump.android.features

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the caller set each row's offsets from its view type and adapter position.
 */
class ItemOffsetDecoration(
    private val offsets: (viewType: Int, position: Int, outRect: Rect) -> Unit,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        offsets(viewType, position, outRect)
    }
}
