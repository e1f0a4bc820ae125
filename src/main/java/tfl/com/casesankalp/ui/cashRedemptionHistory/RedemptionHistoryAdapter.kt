/*
 * Binds a list of RedemptionHistory records to rows of list_redemption_history in a RecyclerView.
 * The activity inflates each row and supplies the status strings. ViewHolder.bindItems copies the
 * order date, points and final points into the row and turns the status code into a label.
 */
package tfl.com.casesankalp.ui.cashRedemptionHistory

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.list_redemption_history.view.*

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.RedemptionHistory

class RedemptionHistoryAdapter(private var mActivity: Activity, private var mCashList: List<RedemptionHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_redemption_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mCashList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No bounds check is made here: position comes from RecyclerView and stays below
        // getItemCount.
        val redemption = mCashList[position]
        (holder as ViewHolder).bindItems(redemption)
    }


    /**
     * Ids and view types both equal the row position, so every row is its own view type and a
     * holder is only reused for the same position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(redemption: RedemptionHistory) {
            itemView.tv_added_on_date.text = redemption.orderDate
            itemView.tvAccountNumber.text = redemption.finalPoint.toString()
            itemView.tvAmount.text = redemption.points
            if (redemption.finalPoint.toString().isNotEmpty()) {
                itemView.tvAccountNumber.text = redemption.finalPoint.toString()
            } else {
                itemView.tvAccountNumber.text = "NA"
            }
            // Status codes match ignoring case: P and IP show pending, C shows cancelled and A
            // shows approved; any other code, e.g. "X", shows NA.
            if (redemption.orderStatus.equals("P", true) || redemption.orderStatus.equals("IP", true)) {
                itemView.tv_status.text = mActivity.getString(R.string.pending)
            } else if (redemption.orderStatus.equals("C", true)) {
                itemView.tv_status.text = mActivity.getString(R.string.cancelled)
            } else if (redemption.orderStatus.equals("A", true)) {
                itemView.tv_status.text = mActivity.getString(R.string.approved)
            } else {
                itemView.tv_status.text = "NA"
            }
        }
    }


}
