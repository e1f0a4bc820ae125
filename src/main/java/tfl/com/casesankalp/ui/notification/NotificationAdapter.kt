/*
 * Binds notifications to rows that show the message and creation date. Unread ones, where read
 * equals the string "false", get a rounded background tinted colorPrimary. A tap on an unread row
 * passes the notification to the listener supplied by NotificationActivity and turns that row
 * white.
 */
package tfl.com.casesankalp.ui.notification

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.Notification

class NotificationAdapter(val listener: (Notification) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by NotificationActivity.setAdapter, which then calls
     * notifyDataSetChanged.
     */
    var mNotificationList: MutableList<Notification> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_single_view, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mNotificationList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type gives each row its own type, so RecyclerView rebinds
        // a recycled holder only at that same position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notification = mNotificationList.get(position)
        (holder as ViewHolder).bindItems(notification)

        holder.itemView.setOnClickListener { view ->
             holder.adapterPosition.let {
                val notification = mNotificationList.get(it)
                if (notification.read.equals("false")) {
                    listener(notification)
                   val shape= view.resources.getDrawable(R.drawable.round_rectangle)
                    // The white tint is applied as soon as the row is clicked, without waiting for
                    // the server call the listener starts.
                    shape.setColorFilter(view.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                    holder.itemView.findViewById<LinearLayout>(R.id.notificationLayout).background=shape
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(notification: Notification) {
            val notificationDesc = itemView.findViewById<TextView>(R.id.notificationDesc)
            notificationDesc.text = notification.message
            val notificationDate = itemView.findViewById<TextView>(R.id.notificationDate)
            notificationDate.text = notification.dateCreated
            // Read rows keep the background from the layout; only unread rows get the tinted
            // drawable.
            if (notification.read.equals("false")) {
                val shape=  itemView.resources.getDrawable(R.drawable.round_rectangle)
                shape.setColorFilter(itemView.resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
                itemView.findViewById<LinearLayout>(R.id.notificationLayout).background=shape
            }
        }
    }
}
