/*
 * Lists videos, one row each, with the row text set to the video's path. Tapping anywhere on a row
 * passes that path to the MediaView's handleURL. As with the brochure adapter, the list is fixed
 * at construction.
 */
package tfl.com.casesankalp.ui.media

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.ProductDetails

class VideoAdapter(private val mActivity: Activity, private val videos: ArrayList<ProductDetails>, private var mView: MediaView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listItem = mActivity.layoutInflater.inflate(R.layout.list_item_videos, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        val viewHolder = holder as ViewHolder
        // The whole row is clickable, not just a single view, and the listener is rebound with the
        // current item on each bind.
        viewHolder.itemView.setOnClickListener {
            // A null path becomes an empty string, which handleURL still tries to open.
            mView.handleURL(video.path ?: "")
        }
        viewHolder.bindItems(video)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(pd: ProductDetails) {
            with(itemView.findViewById<TextView>(R.id.acTvDescription)) {
                // The text shown is the path itself, not the description.
                text = pd.path
            }
        }
    }
}
