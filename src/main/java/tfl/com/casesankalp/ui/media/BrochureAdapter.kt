/*
 * Shows brochures in a RecyclerView, with one row per ProductDetails giving its description and a
 * Glide-loaded image. Tapping a row's open-file text builds a URL from the brochure and passes it
 * to the MediaView's handleURL, which opens it outside the app. The list is passed in once at
 * construction, so new data means building a new adapter.
 */
package tfl.com.casesankalp.ui.media

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.ProductDetails

class BrochureAdapter(private var mActivity: Activity, private val brochures: ArrayList<ProductDetails>, private var mView: MediaView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listItem = mActivity.layoutInflater.inflate(R.layout.list_item_brochures, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return brochures.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brochure = brochures[position]
        val viewHolder = holder as ViewHolder
        // The listener is set again on every bind, so a recycled row opens the brochure now at
        // this position rather than the one it showed before.
        viewHolder.itemView.findViewById<TextView>(R.id.acTvOpenFile).setOnClickListener {
            // The URL is the path with the file name appended as is, with no separator added, so
            // "docs/" and "a.pdf" give "docs/a.pdf".
            val url = brochure.path + brochure.name
            mView.handleURL(url)
        }
        viewHolder.bindItems(brochure)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(pd: ProductDetails) {
            with(itemView) {
                findViewById<TextView>(R.id.acTvDescription).text = pd.description

                // The no_image placeholder stays until the load finishes, and DATA caches only the
                // fetched source on disk.
                Glide.with(mActivity)
                        .load(pd.productImage)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.no_image)
                        .into(findViewById<ImageView>(R.id.ivBrochureImage))
            }
        }
    }
}
