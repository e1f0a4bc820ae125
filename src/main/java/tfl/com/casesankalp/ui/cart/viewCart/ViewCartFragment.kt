/*
 * Shows the cart for one product redemption. The fragment reads the product from its arguments,
 * fills in part name, quantity and total points, and hands the product to ViewCartPresenter when
 * the place-order button is tapped. The presenter calls back through ViewCartView to show or
 * dismiss progress, report errors, or swap in OrderPlacedFragment on success.
 */
package tfl.com.casesankalp.ui.cart.viewCart

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment

/**
 * Must be created through initProductDetails, which keeps the product in the arguments; initPresenter
 * reads it from there, also in a recreated fragment.
 */
class ViewCartFragment : BaseFragment(), ViewCartView {

    @Inject
    internal lateinit var viewCartPresenter: ViewCartPresenter
    /**
     * Set in initPresenter from the arguments; reading it earlier throws because it is lateinit.
     */
    private lateinit var redeemProduct: RedeemCnhParts
    /**
     * Null when the product has no points value, in which case the total shows as empty text.
     */
    private var totalAmount: Long? = null

    override fun showProgress() {
        CnhiApplication.showDialog(
            view!!.context,
            getString(R.string.please_wait_loading)
        )
    }

    override fun stopProgress() {
        CnhiApplication.stopDialog()
    }

    override fun showToast(serverErrorMsg: String) {
        Toast.makeText(view!!.context, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(view!!.context, errorRes, Toast.LENGTH_LONG).show()
    }

    /**
     * Narrows Fragment.getContext to the hosting activity; the presenter reads string resources
     * through it.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Order matters: the view is attached before any presenter call, and redeemProduct is assigned
     * before evaluateTotalAmount and setUI use it; requireView throws if the fragment's view does
     * not exist yet.
     */
    override fun initPresenter() {
        viewCartPresenter.attachView(this)
        viewCartPresenter.onCreate()
        redeemProduct = requireArguments().getSerializable(PRODUCT_DETAILS) as RedeemCnhParts

        evaluateTotalAmount()
        setUI()
        requireView().findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {
            viewCartPresenter.doRedemption(redeemProduct)
        }
    }

    private fun evaluateTotalAmount() {
        // For example, 250 points and quantity 3 give 750; quantity must be non-null whenever
        // productPoints is, or the !! throws.
        totalAmount =
            if (redeemProduct.productPoints != null) redeemProduct.productPoints!! * redeemProduct.quantity!! else null
    }

    private fun setUI() {
        requireView().findViewById<TextView>(R.id.tvPartName).setText(redeemProduct.productName)
        requireView().findViewById<TextView>(R.id.tvQuantity)
            .setText(redeemProduct.quantity.toString().trim())
        requireView().findViewById<TextView>(R.id.tvTotalAmount)
            .setText(totalAmount?.toString().orEmpty())
    }

    override fun showOrderPlacedSuccessfully(successMessage: String?, productDetails: RedeemCnhParts) {
        // Does nothing when the fragment has no activity; the replace is not added to the back
        // stack.
        context?.apply {
            val fragment = OrderPlacedFragment.initMessage(successMessage, productDetails)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, Constants.ORDER_PLACED_FRAGMENT).commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_cart
    }

    companion object {
        private const val PRODUCT_DETAILS = "productDetails"

        fun initProductDetails(productDetails: RedeemCnhParts): ViewCartFragment {
            val fragment = ViewCartFragment()
            // putSerializable and the cast in initPresenter both rely on RedeemCnhParts being
            // Serializable.
            fragment.arguments = Bundle().apply { putSerializable(PRODUCT_DETAILS, productDetails) }
            return fragment
        }
    }
}
