/*
 * Shows a swipeable row of banner images, one page per ImageMaster entry. Each page inflates its
 * own layout and has Glide fetch the image asynchronously from a base URL plus the entry's
 * imageName. Each page's key object is the page view itself, so adding, matching and removing
 * pages all work on that same view.
 */
package tfl.com.casesankalp.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.ImageMaster

class CustomPageAdapter(private val context: Activity, private val adRotater: List<ImageMaster>) : PagerAdapter() {

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Matches by identity because instantiateItem returns the inflated view as the page key.
        return view === `object`
    }

    override fun getCount(): Int {
        return adRotater.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = layoutInflater.inflate(R.layout.pager_list_item, container, false)

        val imageView = itemView.findViewById(R.id.iv_rotator) as ImageView
        // The base URL comes from a JVM system property with a built-in default; the image name is
        // appended with no separator, so the base must end in a slash.
        val url=System.getProperty("casesankalp.banner.url", "http://image-server.example/images/")+adRotater[position].imageName
        Glide.with(context).load(url).into(imageView)

        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
