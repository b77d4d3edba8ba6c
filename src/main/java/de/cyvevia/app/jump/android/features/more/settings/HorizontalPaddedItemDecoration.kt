/*
 * Insets the rows picked by view type with the padding_big dimension on both sides, leaving top
 * and bottom as they are.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.cyvevia.app.jump.android.R

/**
 * Adds the big padding left and right of each row whose view type passes [isPadded].
 */
class HorizontalPaddedItemDecoration(
    context: Context,
    private val isPadded: (viewType: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction, in whole pixels.
     */
    private val padding = context.resources.getDimensionPixelOffset(R.dimen.padding_big)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position, such as rows being removed, get no offsets, and
        // neither does any row when there is no adapter.
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        if (isPadded(viewType)) {
            outRect.left = padding
            outRect.right = padding
        }
    }
}
