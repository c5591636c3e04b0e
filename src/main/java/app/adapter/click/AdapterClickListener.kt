/*
 * Forwards a click on a RecyclerView row, or on one of its child views, to a callback held by the
 * adapter. The callback gets the adapter, the clicked view and the row's position.
 */
package app.adapter.click

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter

class AdapterClickListener<T : Any>(
    val viewHolder: RecyclerView.ViewHolder,
    val adapter: BaseQuickAdapter<T, *>,
    val clickType: Int  // 0 = item click, otherwise child click
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // The position is read at click time, so a row that has moved since it was bound
                // still reports its current index; NO_POSITION is skipped.
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.b?.b(adapter, v, position)
                }
            }
            else -> {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The child callback is looked up by the clicked view's id, so an id with no
                    // entry does nothing.
                    val listener = adapter.c?.get(v.id)
                    listener?.a(adapter, v, position)
                }
            }
        }
    }
}
