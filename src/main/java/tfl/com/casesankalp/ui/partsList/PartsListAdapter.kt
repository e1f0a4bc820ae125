/*
 * Feeds a RecyclerView with parts, lets each row pick a quantity and redeem it, and narrows the
 * rows by a search text. It keeps two lists: mList is what the rows show, and tempList is the full
 * list that the activity assigns. ValueFilter searches tempList and publishes its matches into
 * mList. A quantity lives only in its bound row until Redeem writes it into the part and hands the
 * part to the view's navigateToCart.
 */
package tfl.com.casesankalp.ui.partsList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.list_product_parts.view.*

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.server.APIService

class PartsListAdapter(view: PartsListView, cnhParts: List<RedeemCnhParts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{
    /**
     * The rows shown now. It starts as the constructor list and is replaced by each published
     * filter result.
     */
    var mList: List<RedeemCnhParts>
    /**
     * The full list that the filter searches. It stays empty until the owner assigns it.
     */
    var tempList: List<RedeemCnhParts> = ArrayList()
    init {
        mList = cnhParts
    }

    /**
     * Receives the minimum-quantity toast and the request to open the cart.
     */
    private var mView = view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_product_parts, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.bindItems(mList[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(cnhParts: RedeemCnhParts) {
            with(itemView) {

                // set product points
                var productPoints: String = cnhParts.getProductPoints().toString()
                productPoints = productPoints.trim()
                tvPoints.text = "$productPoints\n" + itemView.context.getString(R.string.points)

                // set part image from server
                val productImage = cnhParts.getProductImage()
                // The image name is appended to APIService.PART_IMAGE to form the address, and
                // no_image shows until loading ends.
                Glide.with(itemView).load(APIService.PART_IMAGE + productImage).placeholder(R.drawable.no_image).into(ivProductImage)

                // set product name
                tvProductName.text = cnhParts.getProductName()

                // minimum quantity 1 check
                var quantity = 1
                // quantity is local to this bind, so every rebind resets it to 1, and the click
                // listeners share it through their closures. For example, tapping plus twice gives
                // 3, while minus at 1 leaves 1 and shows the toast.
                tvQuantity.text = quantity.toString()
                tvDecreaseQuantity.setOnClickListener {
                    if (quantity > 1) {
                        quantity -= 1
                        tvQuantity.text = quantity.toString().trim()
                    } else mView.showToast(itemView.context.getString(R.string.quantity_minimum_one))
                }
                tvIncreaseQuantity.setOnClickListener {
                    quantity += 1
                    tvQuantity.text = quantity.toString().trim()
                }

                btnRedeem.setOnClickListener {
                    // The chosen count is written into the same part object that goes to
                    // navigateToCart, so the cart receives it.
                    cnhParts.setQuantity(quantity)
                    mView.navigateToCart(cnhParts)
                }

            }

        }
    }
    inner class ValueFilter:Filter(){
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            // Every query starts from the full list, so after "bolt", typing "bo" widens the
            // results again instead of searching only the "bolt" matches.
            // A local copy: the shown list changes only in publishResults, on the UI thread.
            val allParts = tempList

            val results = FilterResults()

            if (constraint.isNotEmpty()) {

                val filterList = ArrayList<RedeemCnhParts>()
                for (part in allParts) {


                    // Matching looks for the query as a substring of the name or the code,
                    // ignoring case. English lowercasing keeps the results independent of the
                    // device language. For example, "BO" matches a part named "Bolt M8".
                    if (part.getProductName()!!.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH))
                         || part.getProductCode()!!.toLowerCase(Locale.ENGLISH).contains(constraint.toString().toLowerCase(Locale.ENGLISH))
                    ) {

                        filterList.add(part)
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                // An empty query yields the full list.
                results.count = allParts.size
                results.values = allParts
            }
            return results

        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Filter delivers results on the UI thread, so mList is swapped and the rows are
            // refreshed here.
            if (results != null && results.values != null){
                mList = results.values as List<RedeemCnhParts>
                notifyDataSetChanged()
            }
        }

    }
}
