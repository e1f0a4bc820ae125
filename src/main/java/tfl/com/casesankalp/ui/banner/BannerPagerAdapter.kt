/*
 * Feeds a ViewPager with pages that each show one image from the URL list, loaded by Glide with a
 * placeholder until it arrives. Each page's root view is also the key object for that page:
 * instantiateItem adds it to the container and returns it, isViewFromObject matches a view against
 * that key, and destroyItem removes it again.
 */
package tfl.com.casesankalp.ui.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import tfl.com.casesankalp.R

/**
 * One page per image URL in imageUrls, in list order; an empty list shows no pages.
 */
class BannerPagerAdapter(private val context: Context, private val imageUrls: ArrayList<String>) : PagerAdapter() {
    override fun getCount(): Int {
        return imageUrls.size
    }
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater : LayoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because addView below attaches the page; the parent is still
        // passed so the layout params of banner_item apply.
        val view: View = inflater.inflate(R.layout.banner_item, container, false)
        val imageView : ImageView = view.findViewById(R.id.iv_image)
        val url: String = imageUrls[position]
        Glide.with(context).load(url).placeholder(R.drawable.no_image).into(imageView)
        container.addView(view)
        return view
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun getItemPosition(`object`: Any): Int {
        // The base PagerAdapter answers POSITION_UNCHANGED, so notifyDataSetChanged keeps pages
        // already built rather than rebuilding them from a changed list.
        return super.getItemPosition(`object`)
    }
}
