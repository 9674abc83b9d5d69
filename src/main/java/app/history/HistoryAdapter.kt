/*
 * Shows saved distance history rows from a Cursor. newView stores each row's binding in the root
 * view's tag and bindView reads it back, so bindView needs views made by newView. Each bind builds
 * a HistoryEntry from the cursor's current row, fills the text views and attaches click listeners
 * that forward to the adapter's optional listener fields.
 */
package app.history

import app.main.binding.HistoryListItemBinding
import app.place.model.HistoryEntry

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter

import `in`.kashewdevelopers.airdistance.R

class HistoryAdapter(context: Context, cursor: Cursor, flags: Int) : CursorAdapter(context,cursor,flags) {
    /**
     * Either listener may stay null; its clicks then do nothing.
     */
    var rowClickListener : RowClickListener? = null
    var deleteListener : DeleteListener? = null

    interface DeleteListener {
        fun onDelete(hash: String)
    }

    interface RowClickListener{
        fun onRowClick(rowData: HistoryListItemBinding)
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        val binding = HistoryListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // The tag lets bindView reuse the binding instead of looking the views up again.
        binding.root.tag = binding

        return binding.root

    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if(cursor == null || view == null) return

        val binding = view.tag as HistoryListItemBinding
        val historyEntry = HistoryEntry(cursor)

        binding.run{
            sourceName.text =historyEntry.srcName
            sourceLatLng.text = historyEntry.srcLatLng
            destinationName.text=historyEntry.dstName
            destinationLatLng.text = historyEntry.dstLatLng
            distance.text = historyEntry.distance

            // Listeners are replaced on every bind, so a recycled row reports its current entry.
            itemLayout.setOnClickListener(ClickListener(0, this@HistoryAdapter, binding))
            deleteIcon.setOnClickListener(ClickListener(1, this@HistoryAdapter, historyEntry))
        }

    }

    // type 0: row click with the row's binding, type 1: delete with the entry's hash
    class ClickListener(private val type: Int, private val adapter: HistoryAdapter, private val data: Any) : View.OnClickListener {
        /**
         * The adapter's listener is read at click time, so one set after binding still gets
         * clicks.
         */
        override fun onClick(view: View?) {
            when (type) {
                0 -> adapter.rowClickListener?.onRowClick(data as HistoryListItemBinding)
                1 -> adapter.deleteListener?.onDelete((data as HistoryEntry).hash)
                else -> throw NullPointerException()
            }
        }
    }
}
