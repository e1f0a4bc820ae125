/*
 * Shows each verified coupon as one row of list_coupon_data, using the list handed over by the
 * presenter. Each row shows the coupon code, the promotion points, and either a redeemed label
 * with points or the server's error message.
 */
package tfl.com.casesankalp.ui.addUpi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.CouponTransaction

class CouponAdapter(private var mActivity: Activity, private val coupons: ArrayList<CouponTransaction>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mActivity.layoutInflater.inflate(R.layout.list_coupon_data, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponBean = coupons[position]
        (holder as ViewHolder).bindItems(couponBean)
    }

    /**
     * Ids are just positions, so they identify a row only while the list keeps its order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * reused for the same position. A list of 10 coupons creates 10 separate holders.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(coupon: CouponTransaction) {
            itemView.findViewById<TextView>(R.id.tv_coupon).text = coupon.coupon
            val errMsg = coupon.errorMsg
            val pts = coupon.couponPoints
            // A null or empty errorMsg marks an accepted coupon. The label is the redeemed string
            // with the points appended, so 50 points ends the text with 50.
            if (errMsg == null || errMsg.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_valid).text = mActivity.getString(R.string.redeemed) + pts
            } else {
                itemView.findViewById<TextView>(R.id.tv_valid).text = coupon.errorMsg
            }
            itemView.findViewById<TextView>(R.id.tv_bonus_points).text = coupon.promotionPoints
        }
    }

}
