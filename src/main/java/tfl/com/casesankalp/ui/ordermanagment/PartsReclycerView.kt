/*
 * Backs a RecyclerView of order rows, each showing part number, description and quantity from an
 * OrderManagement. The adapter changes the ArrayList it was given, so the caller sees every
 * removal. Delete and edit each remove the clicked row, notify the RecyclerView of that one
 * removal, then pass the new list size to orderView.setOrdersNumber.
 */
package tfl.com.casesankalp.ui.ordermanagment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.list_item_order_managment.view.*
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.OrderManagement

class PartsReclycerView(
    private val mActivity: Activity,
    private var mOrderList: ArrayList<OrderManagement>,
    var orderView: OrderManagementView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val infalter = mActivity.layoutInflater
        val view = infalter.inflate(R.layout.list_item_order_managment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mOrderList.size
    }


    /**
     * Listeners are set again on every bind, so a recycled holder drops the handlers of the row it
     * showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order: OrderManagement = mOrderList[position]
        holder.itemView.iv_delete_order.setOnClickListener {
            // The bound position goes stale once earlier rows are removed
            val currentPosition = holder.adapterPosition
            // adapterPosition is NO_POSITION while the row is being removed or is not laid out, so
            // a second tap during removal does nothing.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mOrderList.removeAt(currentPosition)
            notifyItemRemoved(currentPosition)
            orderView.setOrdersNumber(mOrderList.size)
        }
        // Edit hands the view the order captured at bind time, drops its row and reports the
        // count left.
        holder.itemView.iv_edit_order.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            orderView.editOrder(order)
            mOrderList.removeAt(currentPosition)
            notifyItemRemoved(currentPosition)
            orderView.setOrdersNumber(mOrderList.size)
        }

        (holder as ViewHolder).bindItems(order)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so the RecycledViewPool only hands back a holder made
     * for that same position. Ids from getItemId likewise follow the position, not the order.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        fun bindItems(order: OrderManagement) {
            itemView.tv_part_no.text = order.partNo
            itemView.tv_part_desc.text = order.partDesc
            itemView.tv_quantity.text = order.qty
        }
    }

}
