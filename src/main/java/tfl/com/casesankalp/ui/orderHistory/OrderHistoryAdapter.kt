/*
 * Shows each fetched order as one row. Rows are inflated from list_order_history with the
 * activity's inflater. The inner holder copies the order's quantity, added-on value, status, part
 * description and part number into the row's text views. The list is held as given and never
 * changed here.
 */
package tfl.com.casesankalp.ui.orderHistory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.OrderManagement

class OrderHistoryAdapter(private val mActivity: Activity, private val list: List<OrderManagement>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.list_order_history, viewGroup, false)
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val order = list[i]
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        val holder = viewHolder as ViewHolder
        holder.bindItems(order)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a row view is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(
            order: OrderManagement
        ) {
            itemView.findViewById<TextView>(R.id.tv_upi_code).text = order.getQty()
            itemView.findViewById<TextView>(R.id.tv_Points).text = order.getAddedOn()
            itemView.findViewById<TextView>(R.id.tv_status).text = order.getStatus()
            itemView.findViewById<TextView>(R.id.tv_part_desc).text = order.getPartDesc()
            itemView.findViewById<TextView>(R.id.tv_part_no).setText(order.getPartNo())
        }
    }
}
