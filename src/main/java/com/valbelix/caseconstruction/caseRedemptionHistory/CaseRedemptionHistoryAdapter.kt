/*
 * Displays redemption orders as rows and filters them by search text. The RecyclerView counts and
 * binds rows from mList, while tempList keeps the full set the activity supplied. ValueFilter
 * searches tempList on a worker thread, and publishResults replaces mList on the UI thread. Each
 * row shows the order id, points, the date part of orderedDate, the payment mode and the status.
 */
package com.valbelix.caseconstruction.caseRedemptionHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseRedemptionOrder
import java.util.ArrayList

class CaseRedemptionHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * mList is the list currently shown and tempList is the unfiltered source; both start empty,
     * so no rows appear until the activity sets them.
     */
    var mList: List<CaseRedemptionOrder> = ArrayList()
    var tempList: List<CaseRedemptionOrder> = ArrayList()

    /**
     * Ids follow position, so after filtering the same id can belong to a different order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns a different view type for each position, so a holder is only reused for the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_redemption, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(order: CaseRedemptionOrder) {
            val tvRedID = itemView.findViewById<TextView>(R.id.tvRedID)
            tvRedID.text = "${order.orderId}"
            val tvValue = itemView.findViewById<TextView>(R.id.tvValue)
            tvValue.text = "${order.points}"
            //Split Date and Time
            val dateTime = order.orderedDate
            // Shows only the text before the first space, e.g. "d t" becomes "d"; a value with no
            // space is shown whole, and a null or empty value leaves tvDate unchanged.
            if (!dateTime.isNullOrEmpty()) {
                val split = dateTime.split(" ")
                val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
                tvDate.text = split[0]
            }
            val tvRedType = itemView.findViewById<TextView>(R.id.tvRedType)
            tvRedType.text = order.paymentMode
            val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
            tvStatus.text = order.status
        }
    }

    /**
     * Returns a new ValueFilter on every call, so each keystroke in the search view runs through a
     * fresh filter.
     */
    override fun getFilter(): Filter {
        return ValueFilter()
    }

    /**
     * The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        (holder as ViewHolder).bindItems(item)
    }

    inner class ValueFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Every query searches all orders, not the previous results. This runs on the filter's
            // thread, so it reads the full list into a local; the shown mList changes only in
            // publishResults.
            val allOrders = tempList
            val results = FilterResults()
            // An empty query returns tempList itself, so clearing the search text shows all orders
            // again.
            if (constraint.isNotEmpty()) {
                val filterList = ArrayList<CaseRedemptionOrder>()
                for (order in allOrders) {
                    // Case-insensitive substring match on status or order id, e.g. "12" matches
                    // order 3124. A null status matches only by order id.
                    if (order.status.orEmpty().toLowerCase().contains(constraint.toString().toLowerCase())
                            || "${order.orderId}".toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterList.add(order)
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = allOrders.size
                results.values = allOrders
            }
            return results
        }

        /**
         * Runs on the UI thread; when results or their values are null, mList and the screen stay
         * as they were.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                if (results.values != null) {
                    mList = results.values as List<CaseRedemptionOrder>
                    notifyDataSetChanged()
                }
            }
        }
    }
}
