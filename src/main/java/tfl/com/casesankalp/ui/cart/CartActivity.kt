/*
 * Hosts the cart screens in one container, starting with a ViewCartFragment built from the product
 * passed in the launching intent, and later possibly an OrderPlacedFragment. Dagger injects the
 * presenter, which then gets this activity as its view. Back presses and the up button both check
 * which fragment sits in the container. From the order-placed screen, both close the task's
 * activities and start the home screen.
 */
package tfl.com.casesankalp.ui.cart

import android.content.Context
import android.content.Intent
import android.view.MenuItem

import javax.inject.Inject

import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment
import tfl.com.casesankalp.ui.cart.viewCart.ViewCartFragment
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity

class CartActivity : BaseActivity(), CartView {
    @Inject
    internal lateinit var cartPresenter : CartPresenter
    override fun getLayoutId(): Int {
        return R.layout.layout_view_cart
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        cartPresenter.attachView(this)
        cartPresenter.onCreate()
        // Shows the up arrow, whose taps arrive in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The launching intent must carry a RedeemCnhParts under SHOW_DETAILS_IN_CART, or this
        // cast throws.
        val productDetails = intent.getSerializableExtra(Constants.SHOW_DETAILS_IN_CART) as RedeemCnhParts
        // After a recreation the restored screen is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null)
            supportFragmentManager.beginTransaction().add(R.id.container, ViewCartFragment.initProductDetails(productDetails), Constants.VIEW_CART_FRAGMENT).commit()
    }

    override fun getContext(): Context {
        return this
    }

    override fun onBackPressed() {
        // Only the order-placed screen gets special handling; every other case falls through to
        // the default back behaviour.
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is OrderPlacedFragment -> {
                val intent : Intent = Intent(this, NewHomeActivity::class.java)
                finishAffinity()
                startActivityForResult(intent,RESULT_OK, null)
            }
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the cart screen, up acts as back; on the order-placed screen it leads home, as back
        // does.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        when (currentFragment) {
            is ViewCartFragment -> onBackPressed()
            is OrderPlacedFragment -> {
                val intent : Intent = Intent(this, NewHomeActivity::class.java)
                finishAffinity()
                startActivityForResult(intent,RESULT_OK, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
