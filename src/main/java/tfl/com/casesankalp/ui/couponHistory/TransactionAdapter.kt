/*
 * Binds each TransactionHistory entry to a row inflated from list_coupon_history, showing its
 * coupon, its points and the date part of createdOn.
 */
package tfl.com.casesankalp.ui.couponHistory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.TransactionHistory

class TransactionAdapter (private val mActivity: Activity, private val mCouponList: List<TransactionHistory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
                mActivity.layoutInflater.inflate(R.layout.list_coupon_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mCouponList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // The cast below holds because onCreateViewHolder only builds this ViewHolder.
       val coupon = mCouponList[position]
        (holder as ViewHolder).bindItems(coupon)
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for a row at
     * that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(transaction: TransactionHistory) {
            itemView.findViewById<TextView>(R.id.tv_upi_code).text=transaction.coupon
            itemView.findViewById<TextView>(R.id.tv_Points).text=transaction.points.toString()
            // Show only the date part of "date time"
            val dateTime=transaction.createdOn!!.split(" ")
            // split puts the text before the first space at index 0, so "A B" shows as "A"; with
            // no space, the whole string shows. createdOn must be non-null, or the !! above
            // throws.
            itemView.findViewById<TextView>(R.id.tv_date).text=dateTime[0]
        }
    }
}
