/*
 * Shows invoices in a RecyclerView and narrows them by a text search. mList is the list that is
 * shown and counted. ValueFilter always searches tempList, replaces mList with the result in
 * publishResults, and then refreshes every row. Each row is filled by ViewHolder.bindItems, which
 * shows the rejection remarks for status "R". For users of type CaseConstants.USER_TYPE_DLR,
 * bindItems also adds a click that passes the invoice to InvoiceListView. loginUser is read once
 * from CacheUtils when the adapter is built.
 */
package com.valbelix.caseconstruction.invoiceList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.utils.AppUtilsModules.checkNullAndSetTextAndSetVisible
import com.valbelix.caseconstruction.utils.CacheUtils
import com.valbelix.caseconstruction.utils.CaseConstants

import kotlinx.android.synthetic.main.list_item_invoice.view.*

class InvoiceListAdapter(internal var invoiceListView: InvoiceListView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    // The list on screen. publishResults replaces it with either a new filtered list or, for an
    // empty query, the tempList object itself.
    var mList: List<Invoice> = ArrayList()
    // The full unfiltered source for every search. It must be filled before filtering; while it is
    // empty, every search gives an empty result.
    var tempList: List<Invoice> = ArrayList()
    // Read once when the adapter is built. The !! throws if no login user is cached, so the
    // adapter can only be created after a login is stored.
    var loginUser: CaseLoginDetails = CacheUtils.getLoginUser()!!

    // Each position gets its own view type, so a holder is only reused for its own position; a
    // search can still put another invoice there, so bindItems hides the remarks row again.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_invoice, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }


    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList!![position])
    }

    // The id is the position, so it names a slot in the current mList rather than a particular
    // invoice.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(invoice: Invoice) {
            itemView.tvCompanyDate.checkNullAndSetTextAndSetVisible(invoice.companyName)
            itemView.tv_vehicle_number.checkNullAndSetTextAndSetVisible(invoice.vehicleNumber)
            itemView.tv_no.checkNullAndSetTextAndSetVisible(invoice.invoiceNumber)
            itemView.tv_mobile_no.checkNullAndSetTextAndSetVisible(invoice.strMobileNo)
            itemView.tv_dlr_name.checkNullAndSetTextAndSetVisible(invoice.strName)
            // Keeps only the text before the first space, so "A B" shows "A"; a value without a
            // space is shown whole. A null invoiceDate throws here.
            val arrDate = invoice.invoiceDate!!.split(" ")
            itemView.tv_date.checkNullAndSetTextAndSetVisible(arrDate[0])
            itemView.tv_value.checkNullAndSetTextAndSetVisible(invoice.points.toString())

            // Any status other than "R", including null, hides the remarks row.
            if (invoice.status == "R") {
                itemView.llRejectRemarks.visibility = View.VISIBLE
                itemView.tv_reject_remarks.checkNullAndSetTextAndSetVisible(invoice.remarks)
            } else {
                itemView.llRejectRemarks.visibility = View.GONE
            }

            // There is no else branch, so for other user types tv_view and the row's click stay as
            // the layout sets them.
            if (loginUser.userType == CaseConstants.USER_TYPE_DLR) {
                itemView.tv_view.visibility = View.VISIBLE
                itemView.setOnClickListener { invoiceListView.openInvoiceDetails(invoice) }
            }
        }
    }

    inner class ValueFilter : Filter() {
        override fun performFiltering(chars: CharSequence): Filter.FilterResults {
            // Every run starts again from tempList, so tempList must hold the full unfiltered
            // list. This runs on the filter's thread, so it reads it into a local; the shown mList
            // changes only in publishResults.
            val allInvoices = tempList
            val results = Filter.FilterResults()
            // An empty query returns tempList unchanged, so clearing the search brings back every
            // invoice.
            if (chars.isNotEmpty()) {
                val filterList = ArrayList<Invoice>()
                for (i in allInvoices.indices) {

                    // These replace nulls with "" in the shared Invoice objects themselves, so
                    // later binds see "" instead of null. invoiceNumber and vehicleNumber are not
                    // replaced, so a null in either throws at the !! below.
                    if(allInvoices[i].companyName == null)
                        allInvoices[i].companyName = ""

                    if(allInvoices[i].strName == null)
                        allInvoices[i].strName = ""

                    if(allInvoices[i].strMobileNo == null)
                        allInvoices[i].strMobileNo = ""

                    // A case-insensitive substring match over five fields. For example, the query
                    // "ab" matches the vehicle number "XAB12", and one matching field is enough.
                    if (allInvoices[i].invoiceNumber!!.toLowerCase().contains(chars.toString().toLowerCase()) ||
                            allInvoices[i].vehicleNumber!!.toLowerCase().contains(chars.toString().toLowerCase()) ||
                            allInvoices[i].strName!!.toLowerCase().contains(chars.toString().toLowerCase()) ||
                            allInvoices[i].strMobileNo!!.toLowerCase().contains(chars.toString().toLowerCase()) ||
                            allInvoices[i].companyName!!.toLowerCase().contains(chars.toString().toLowerCase())) {
                        filterList.add(allInvoices[i])
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = allInvoices.size
                results.values = allInvoices
            }
            return results
        }

        /**
         * Runs after performFiltering. A null values leaves mList as it was; otherwise the cast
         * trusts that performFiltering stored a List<Invoice>.
         */
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
            if (results?.values != null) {
                mList = results.values as List<Invoice>
                notifyDataSetChanged()
            }
        }
    }
}
