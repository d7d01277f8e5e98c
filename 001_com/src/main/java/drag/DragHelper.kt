package drag

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Look of an item while the given touch helper drags it: the item follows the finger, is lifted
 * (raised and slightly enlarged) while held, and is put back when the drag ends.
 */
class DragHelper(private val itemTouchHelper: ItemTouchHelper) {

    /**
     * Lifts the item when a drag starts on it.
     */
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.let { lift(it) }
        }
    }

    /**
     * Moves the item by the drag offset; it stays lifted while the finger is down.
     */
    fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, view: View, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        view.translationX = dX
        view.translationY = dY
        if (isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            lift(view)
        }
    }

    /**
     * Puts the item back: no offset, its own elevation and size.
     */
    fun clearView(view: View) {
        view.translationX = 0f
        view.translationY = 0f
        val elevation = view.getTag(TAG_ELEVATION) as? Float
        if (elevation != null) {
            view.elevation = elevation
            view.setTag(TAG_ELEVATION, null)
        }
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private fun lift(view: View) {
        if (view.getTag(TAG_ELEVATION) == null) {
            view.setTag(TAG_ELEVATION, view.elevation)
            view.elevation = view.elevation + LIFT_ELEVATION * view.resources.displayMetrics.density
        }
        view.scaleX = LIFT_SCALE
        view.scaleY = LIFT_SCALE
    }

    companion object {
        private val TAG_ELEVATION = "drag_elevation".hashCode()
        private const val LIFT_ELEVATION = 8f
        private const val LIFT_SCALE = 1.03f
    }
}
