/*
 * Binds each Enquiry to one row of list_item_enquiry_status for the enquiry-status RecyclerView.
 * The activity builds the adapter with a fixed list, and the item count, binding and ids all index
 * that list by position. Each ViewHolder writes the enquiry's fields into its text views. Where
 * the error message or points carry no usable value, it writes N/A instead.
 */
package tfl.com.casesankalp.ui.enquiryStatus

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.Enquiry

class EnquiryStatusAdapter(activity: Activity, enquiries: ArrayList<Enquiry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mActivity: Activity
    private var enquiries: ArrayList<Enquiry>

    init {
        this.mActivity = activity
        this.enquiries = enquiries
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mActivity.layoutInflater.inflate(R.layout.list_item_enquiry_status, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return enquiries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val enquiry = enquiries[position]
        (holder as ViewHolder).bindItems(enquiry)
    }

    /**
     * Ids are just positions, so they stay stable only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so a row's holder is reused only for that same
     * position, and every other position gets a newly inflated holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(enquiry: Enquiry) {
            itemView.findViewById<AppCompatTextView>(R.id.acTvName).text = enquiry.name
            itemView.findViewById<AppCompatTextView>(R.id.acTvMobileNumber).text = enquiry.strMobileNo1
            itemView.findViewById<AppCompatTextView>(R.id.acTvDealerName).text = enquiry.strDealerName
            itemView.findViewById<AppCompatTextView>(R.id.acTvImage).text = enquiry.image
            itemView.findViewById<AppCompatTextView>(R.id.acTvLocation).text = enquiry.strLocation
            itemView.findViewById<AppCompatTextView>(R.id.acTvDistrict).text = enquiry.strDistrictName
            itemView.findViewById<AppCompatTextView>(R.id.acTvExchangeRequired).text = enquiry.exchangeRequired
            itemView.findViewById<AppCompatTextView>(R.id.acTvExpectedPurchaseDate).text = enquiry.expectedPurchaseDate
            itemView.findViewById<AppCompatTextView>(R.id.acTvStatus).text = enquiry.status

            val errMsg: String? = enquiry.errMessage
            // Null, empty, or the text "null" in any letter case all show N/A. For example, "NULL"
            // gives N/A, while "Timeout" is shown as it is.
            if (!errMsg.isNullOrEmpty() && !errMsg.equals("null", true)) {
                itemView.findViewById<AppCompatTextView>(R.id.acTvErrorMessage).text = errMsg
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.acTvErrorMessage).text = "N/A"
            }

            val points = enquiry.points
            // Only the text "null", ignoring case, becomes N/A; an empty value is shown as it is.
            if (points.equals("null", true)) {
                itemView.findViewById<AppCompatTextView>(R.id.acTvPoints).text = "N/A"
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.acTvPoints).text = points
            }
        }
    }
}
