/*
 * Shows the order confirmation: the ordered product's image and the success message as a large
 * centred toast. It is built through initMessage, which stores both values in the arguments. After
 * initDagger injects the presenter, initPresenter attaches it, copies the arguments into fields
 * and only then calls setUI, since setUI reads productDetails. setUI and its helpers call
 * requireView, so they need the fragment's view to exist.
 */
package tfl.com.casesankalp.ui.cart.orderPlaced

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide

import javax.inject.Inject

import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseFragment
import tfl.com.casesankalp.model.RedeemCnhParts
import tfl.com.casesankalp.server.APIService

class OrderPlacedFragment : BaseFragment(),OrderPlacedView {
    @Inject internal lateinit var orderPlacedPresenter: OrderPlacedPresenter
    /**
     * Assigned in initPresenter; reading it earlier throws.
     */
    lateinit var productDetails : RedeemCnhParts
    private var successMessage: String? = null
    companion object {
        /**
         * Values are kept in the arguments, from which initPresenter reads them into the fields that
         * setUI uses, also in a recreated fragment.
         */
        fun initMessage(message: String?, productDetails: RedeemCnhParts) : OrderPlacedFragment {
            val fragment = OrderPlacedFragment()
            fragment.arguments = Bundle().apply {
                putString("successMessage", message)
                putSerializable("productDetails", productDetails)
            }
            return fragment
        }
    }

    override fun showToast(serverErrorMsg: String) {
        // Uses the fragment view's context, so this throws if called while there is no view.
        Toast.makeText(this.view!!.context, serverErrorMsg, Toast.LENGTH_LONG).show()
    }

    /**
     * Null while the fragment is not attached to an activity.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_placed
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        orderPlacedPresenter.attachView(this)
        orderPlacedPresenter.onCreate()
        successMessage = requireArguments().getString("successMessage")
        // Throws if the arguments hold no RedeemCnhParts under this key, as happens when the
        // fragment is built without initMessage.
        productDetails = requireArguments().getSerializable("productDetails") as RedeemCnhParts
        setUI()
        requireView().findViewById<Button>(R.id.btnTrackYourOrder).setOnClickListener{
        }
    }

    private fun setUI() {
        // The image address is APIService.PART_IMAGE followed by the product's productImage value.
        Glide.with(this).load(APIService.PART_IMAGE +productDetails.productImage).placeholder(R.drawable.no_image).into(requireView().findViewById<ImageView>(R.id.ivProductOrderedPhoto))
        showMessage()
    }

    private fun showMessage() {
        val toast: Toast = Toast.makeText(context, successMessage, Toast.LENGTH_LONG)
        // Text toasts have no view of their own on Android 11+ (target 30+); those are shown plain.
        val toastView = toast.view ?: return toast.show()
        val toastBackground: Drawable = toastView.background
        val greyTransparent = ResourcesCompat.getColor(toastView.resources, R.color.grey_transparent, null)
        // SRC_IN keeps the shape and alpha of the default toast background but replaces its colour
        // with grey_transparent.
        toastBackground.setColorFilter(greyTransparent, PorterDuff.Mode.SRC_IN)
        val toastMessage: TextView = toastView.findViewById(android.R.id.message)
        // TextView.setTextSize with a float takes scaled pixels, while setPadding below takes raw
        // pixels.
        toastMessage.textSize = 22F
        toastMessage.gravity = Gravity.CENTER
        toastMessage.setTextColor(Color.WHITE)
        toastMessage.setPadding(4, 80, 4, 80)
        // NO_GRAVITY with zero offsets replaces the default bottom placement.
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0)
        toast.show()
    }
}
