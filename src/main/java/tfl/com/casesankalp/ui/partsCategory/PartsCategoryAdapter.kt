/*
 * Binds each category to a card with its name, a placeholder image and a select button whose tap
 * goes to the view's navigateToProducts. The list is kept as given and not changed here.
 */
package tfl.com.casesankalp.ui.partsCategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.RedeemCnhParts

class PartsCategoryAdapter(view: PartsCategoryView, categories: List<RedeemCnhParts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mList: List<RedeemCnhParts> = categories
    /**
     * The activity passes itself here to receive taps.
     */
    internal var mView: PartsCategoryView = view

    /**
     * Ignores viewType, so every item inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_product_category, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates this ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own type, so a holder is only reused for the position it was made
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(category: RedeemCnhParts) {
            itemView.findViewById<TextView>(R.id.tvCategoryName).text = category.productCategoryName
            Glide.with(itemView).load("").placeholder(R.drawable.no_image)
                    .into(itemView.findViewById<ImageView>(R.id.ivCategoryImage))
            // The listener captures this bind's category, so a rebind replaces it.
            itemView.findViewById<Button>(R.id.btnSelect)
                    .setOnClickListener { mView.navigateToProducts(category) }
        }
    }
}
