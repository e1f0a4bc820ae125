/*
 * RecyclerView adapter that shows invoices as rows of number, points and date, and filters them by
 * invoice number. mList holds the rows on screen and tempList the complete set. Each filter pass
 * replaces mList with a subset of tempList, so successive queries never narrow an already-filtered
 * list.
 */
package com.valbelix.caseconstruction.caseTransactionHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.Invoice
import java.util.Locale
import kotlinx.android.synthetic.main.list_item_transaction.view.*

class CaseTransactionHistoryAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(), Filterable {

    var mList: List<Invoice> = arrayListOf()
    var tempList: List<Invoice> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size

    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position is its own view type, so a holder is only reused for the same position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        fun bindItems(invoice: Invoice) {
            itemView.tvCoupon.text = invoice.invoiceNumber
            itemView.tvPoints.text = invoice.points.toString()
            // invoiceDate must not be null here, and an empty date leaves tvDate untouched.
            val invoiceDate = invoice.invoiceDate!!;
            if(invoiceDate.isNotEmpty()){
                // Show only the date part of the timestamp
                val list = invoiceDate.split(" ");
                // Keeps the text before the first space; a value with no space is shown whole.
                itemView.tvDate.text = list[0];
            }
        }
    }

    // Filters invoices by invoice number, case-insensitively, starting from the full list
    inner class ValueFilter : Filter() {
        /**
         * An empty query returns tempList itself, so every invoice shows. Otherwise the lowercased
         * query must occur in the lowercased number: Ab matches XAB1 but not XA1B. A null invoice
         * number throws.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // On the filter's thread: a local copy, as the shown mList changes only in publishResults
            val allInvoices = tempList
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val filteredInvoices = allInvoices.filter {
                    it.invoiceNumber!!.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))
                }
                results.count = filteredInvoices.size
                results.values = filteredInvoices
            } else {
                results.count = allInvoices.size
                results.values = allInvoices
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Runs on the main thread; null results or null values leave the shown list as it is.
            if (results != null) {
                results.values?.let {
                    mList = results.values as List<Invoice>
                    notifyDataSetChanged()
                }
            }
        }

    }

}
