/*
 * Shows either product videos or product brochures, chosen by the MEDIA_FLAG extra in the
 * launching intent. initDagger injects the presenter, and initPresenter then attaches this
 * activity as its MediaView and starts the matching request. The presenter calls back to toggle
 * the loading dialog and either fill the shared rcvMedia list or show the no-data text. Each
 * adapter then calls handleURL when a row is tapped.
 */
package tfl.com.casesankalp.ui.media

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.ProductDetails
import tfl.com.casesankalp.utils.AppUtils

class MediaActivity : BaseActivity(), MediaView {

    @Inject
    internal lateinit var presenter: MediaPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_media
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // This must run before getVideos or getBrochures, because the presenter's view is lateinit
        // and is read when the request starts.
        presenter.attachView(this)
        onClicks()
        // A missing extra becomes an empty string. If the flag matches neither constant, no title
        // is set and nothing is loaded.
        val flag = intent?.getStringExtra(Constants.MEDIA_FLAG) ?: ""
        if (flag.equals(Constants.MEDIA_VIDEOS)) {
            setLabel(getString(R.string.lbl_video))
            presenter.getVideos()
        } else if (flag.equals(Constants.MEDIA_BROCHURES)) {
            setLabel(getString(R.string.lbl_product_brochure))
            presenter.getBrochures()
        }
    }

    private fun onClicks() {
        with(findViewById<ImageView>(R.id.ivBack)) {
            setOnClickListener {
                onBackPressed()
            }
        }
        with(findViewById<ImageView>(R.id.iv_CallCustomerCare)) {
            setOnClickListener {
                AppUtils.doPhoneCall(this@MediaActivity, "18005550123")
            }
        }
    }

    private fun setLabel(label: String) {
        with(findViewById<TextView>(R.id.tvLabel)) {
            text = label
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * errorRes is a string resource id shown as a short toast.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Every menu item, the up arrow included, is treated as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the visibility of the list and the message changes here, so a previously set adapter
     * keeps its data while hidden.
     */
    override fun showNoData() {
        with(findViewById<RecyclerView>(R.id.rcvMedia)) {
            visibility = View.GONE
        }
        with(findViewById<TextView>(R.id.tvNoData)) {
            visibility = View.VISIBLE
        }
    }

    /**
     * This and setDataToVideoAdapter both use rcvMedia. Each call installs a new layout manager
     * and adapter, which replaces whatever list was shown before.
     */
    override fun setDataToBrochureAdapter(products: List<ProductDetails>) {
        with(findViewById<RecyclerView>(R.id.rcvMedia)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.tvNoData)) {
            visibility = View.GONE
        }
        with(findViewById<RecyclerView>(R.id.rcvMedia)) {
            layoutManager = LinearLayoutManager(this@MediaActivity.getContext())
            // The activity is passed twice: as the Activity for inflating rows and Glide, and as
            // the MediaView that receives taps.
            var adapter = BrochureAdapter(this@MediaActivity, products as ArrayList<ProductDetails>, this@MediaActivity)
            this.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    override fun setDataToVideoAdapter(products: List<ProductDetails>) {
        with(findViewById<RecyclerView>(R.id.rcvMedia)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.tvNoData)) {
            visibility = View.GONE
        }
        with(findViewById<RecyclerView>(R.id.rcvMedia)) {
            layoutManager = LinearLayoutManager(this@MediaActivity.getContext())
            var adapter = VideoAdapter(this@MediaActivity, products as ArrayList<ProductDetails>, this@MediaActivity)
            this.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * ACTION_VIEW lets the system pick an app; when none handles the URI, such as an empty string,
     * the generic error is shown.
     */
    override fun handleURL(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showError(R.string.error_problem_occurred)
        }
    }

}
