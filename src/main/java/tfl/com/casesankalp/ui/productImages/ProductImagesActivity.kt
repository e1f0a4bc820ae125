/*
 * Screen that shows product images in a swipeable pager and falls back to a no-data message.
 * Dagger injects the presenter. initPresenter attaches this activity as the presenter's view and
 * starts the fetch. The presenter then calls back into showDialog, stopDialog, showNoData,
 * initViewPager and showError. The pager and the no-data text are switched together, so only one
 * of them is visible at a time.
 */
package tfl.com.casesankalp.ui.productImages

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.ProductDetails
import tfl.com.casesankalp.utils.AppUtils

class ProductImagesActivity : BaseActivity(), ProductImagesView {
    @Inject
    internal lateinit var presenter: ProductImagesPresenter
    private var loginMaster: LoginDetails? = null
    var mViewPager: ViewPager? = null
    var mViewPagerAdapter: ProductImagesAdapter? = null

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override val context: Context
        get() = this

    override fun getLayoutId(): Int {
        return R.layout.activity_product_images
    }

    /**
     * Order matters here. attachView must come before getProductImages because the presenter's
     * view is lateinit and is read immediately. showNoData hides the pager until a result arrives.
     * The fetch is asynchronous, so the click handlers and label are set before the response comes
     * back.
     */
    override fun initPresenter() {
        loginMaster = AppUtils.getLoginDetails()
        presenter.attachView(this)
        showNoData()
        presenter.getProductImages()
        onClicks()
        setLabel()
    }

    /**
     * The back icon acts like the system back action, and the call icon starts a phone call
     * through AppUtils.
     */
    private fun onClicks() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            AppUtils.doPhoneCall(
                this,
                "18005550100"
            )
        }
    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.lbl_product_images)
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        this.finish()
    }

    /**
     * Every menu item triggers back navigation, not only home, and the superclass result is still
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun showNoData() {
        findViewById<ViewPager>(R.id.vpProductImages).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }

    /**
     * A new adapter is built on each call and replaces any earlier one. An empty list gives a
     * visible pager with zero pages rather than the no-data text.
     */
    override fun initViewPager(images: List<ProductDetails>) {
        findViewById<ViewPager>(R.id.vpProductImages).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
        mViewPager = findViewById<ViewPager>(R.id.vpProductImages)
        mViewPagerAdapter = ProductImagesAdapter(this, images)
        mViewPager!!.adapter = mViewPagerAdapter
    }
}
