/*
 * Pager adapter that shows one page per ProductDetails entry, each with a Glide-loaded image and a
 * description line. Each page's inflated root view is both added to the container and returned as
 * the page key. That is why isViewFromObject compares by identity and destroyItem removes the key
 * itself.
 */
package tfl.com.casesankalp.ui.productImages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.ProductDetails

class ProductImagesAdapter(
    context: Context,
    var images: List<ProductDetails>
) : PagerAdapter() {
    var context: Context? = context
    var mLayoutInflater: LayoutInflater? = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // attachToRoot is false so the view can be added to the container explicitly below and
        // then returned as the key.
        val itemView = mLayoutInflater!!.inflate(R.layout.item_product_images, container, false)
        val imageView = itemView.findViewById<View>(R.id.imageViewMain) as ImageView
        val tvDescription = itemView.findViewById<View>(R.id.tvDescription) as TextView
        // The URL is plain concatenation with no separator added, so a path of "img/" and a name
        // of "a.jpg" give "img/a.jpg".
        val url = images[position].path + images[position].name
        // The placeholder shows while loading, and DATA writes the fetched source data to the disk
        // cache rather than decoded results.
        Glide.with(context!!)
            .load(url)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.no_image)
            .into(imageView)
        setDescription(images[position].description, tvDescription)
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // The key is the page's root view, so removing it detaches that page. The cast throws if
        // the object is not a LinearLayout.
        container.removeView(`object` as LinearLayout)
    }


    private fun setDescription(
        description: String?,
        tvDescription: TextView
    ) {
        val descriptionText = context!!.getString(R.string.product_description_hyphen)
        // A null or empty description renders as the label followed by "N/A".
        if (description == null || description.isEmpty()) {
            tvDescription.text = "$descriptionText N/A"
        } else {
            tvDescription.text = "$descriptionText $description"
        }

    }

}
