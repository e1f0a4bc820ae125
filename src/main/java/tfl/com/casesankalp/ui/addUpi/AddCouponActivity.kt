/*
 * Collects coupon codes for two categories, Parts and Lube, and passes them to the presenter for
 * verification. Codes come from three places: the barcode reader, the OCR capture screen, or typed
 * entry. Each code is wrapped in a CouponTransaction and appended to couponList, sent through
 * presenter.verifyCoupon, and the list is then cleared. scanType and couponList are shared by all
 * input paths. scanType picks the length rule for scanned codes. couponList keeps unsent coupons
 * whenever the network check fails, and onClickSubmitUpi can send them later.
 */
package tfl.com.casesankalp.ui.addUpi

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.google.android.gms.vision.barcode.Barcode
import com.valbelix.barcode_reader.BarcodeReaderActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_add_upi_layout2.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.CouponTransaction
import tfl.com.casesankalp.ocr.OcrCaptureActivity
import tfl.com.casesankalp.utils.AppUtils

class AddCouponActivity : BaseActivity(), AddCouponView {

    /**
     * Set by mApplicationComponent.inject in initDagger; initPresenter uses it, so injection has
     * to happen first or the lateinit access throws.
     */
    @Inject
    internal lateinit var presenter: AddCouponPresenter

    /**
     * Only the rbLube and rbParts listeners change this, to "Lube" or "Parts". onActivityResult
     * reads it to require 10 characters for Lube and 12 for Parts.
     */
    private var scanType = "Parts"
    /**
     * Request codes that onActivityResult uses to tell an OCR result from a barcode result, so the
     * two values must differ.
     */
    private val rcOcrCapture = 9003
    private val rcBarcodeCapture = 9001

    /**
     * Usually holds at most one coupon, since each add path clears it after verifyCoupon. If the
     * network is unavailable, the path returns before clearing, so coupons pile up. The manual add
     * paths stop at 5.
     */
    private var couponList = ArrayList<CouponTransaction>()

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView runs before onCreate so the presenter already holds this view when its startup
     * code runs.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()

        // Switches only the labels, icon and hint between barcode mode and unique-code (OCR) mode;
        // scanType is not changed here.
        rgScanOrBarcode.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbScanBarcode) {
                ivScan.setImageResource(R.drawable.scan_barcode)
                supportActionBar!!.title = getString(R.string.lbl_add_barcode)
                bt_scan.text = getString(R.string.click_here_to_scan_barcode)
                etScanCode.hint = getString(R.string.enter_barcode_number)
            } else {
                ivScan.setImageResource(R.drawable.scan_01)
                supportActionBar!!.title = "Scan Unique Code"
                bt_scan.text = getString(R.string.click_here_to_scan_unique_code)
                etScanCode.hint = getString(R.string.enter_unique_code)
            }
        }

        // Lube mode shows the QR widgets and hides the Parts ones. A new adapter over an empty
        // list blanks the displayed coupons, but couponList itself keeps its entries.
        rbLube.setOnClickListener {
            ivScanQR.visibility = View.VISIBLE
            bt_scan_qr.visibility = View.VISIBLE
            bt_scan.visibility = View.GONE
            ivScan.visibility = View.GONE
            rgScanOrBarcode.visibility = View.GONE
            etScanQRCode.visibility = View.VISIBLE
            etScanCode.visibility = View.GONE
            btn_add_upi_qr.visibility = View.VISIBLE
            btn_add_upi.visibility = View.GONE
            scanType = "Lube"
            setToAdapter(ArrayList<CouponTransaction>())
        }

        // Mirror of the Lube listener: restores the Parts widgets and mode selector and blanks the
        // displayed list.
        rbParts.setOnClickListener {
            ivScanQR.visibility = View.GONE
            ivScan.visibility = View.VISIBLE
            rgScanOrBarcode.visibility = View.VISIBLE
            bt_scan_qr.visibility = View.GONE
            bt_scan.visibility = View.VISIBLE
            etScanQRCode.visibility = View.GONE
            etScanCode.visibility = View.VISIBLE
            btn_add_upi_qr.visibility = View.GONE
            btn_add_upi.visibility = View.VISIBLE
            scanType = "Parts"
            setToAdapter(ArrayList<CouponTransaction>())
        }

        onClicks()

        setLabel(getString(R.string.lbl_add_barcode))
    }

    private fun onClicks() {
        ivBack.setOnClickListener { onBackPressed() }

        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18000000000")
        }


    }


    /**
     * Looks up tvLabel by id each time rather than through the synthetic view properties used
     * elsewhere.
     */
    private fun setLabel(label: String) {
        findViewById<TextView>(R.id.tvLabel).text = label
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        this.finish()
    }

    override fun getContext(): Context {
        return this
    }


    override fun getLayoutId():Int {
        return R.layout.activity_add_upi_layout2
    }


    /**
     * The checked radio button chooses between the barcode reader and OCR capture; if neither is
     * checked, nothing is launched.
     */
    @OnClick(R.id.bt_scan)
    internal fun onClickBarcode() {
        if (rbScanBarcode.isChecked) {
            val intent = BarcodeReaderActivity.getLaunchIntent(this, true, false)
            startActivityForResult(intent, rcBarcodeCapture)
        } else if (rbScanText.isChecked) {
            val intent = Intent(this, OcrCaptureActivity::class.java)
            intent.putExtra("AutoFocus", true)
            startActivityForResult(intent, rcOcrCapture)
        }
    }

    /**
     * Same choice as onClickBarcode. In Lube mode rgScanOrBarcode is hidden, but its last checked
     * state still decides which scanner opens.
     */
    @OnClick(R.id.bt_scan_qr)
    internal fun onClickQRCode() {
        if (rbScanBarcode.isChecked) {
            val intent = BarcodeReaderActivity.getLaunchIntent(this, true, false)
            startActivityForResult(intent, rcBarcodeCapture)
        } else if (rbScanText.isChecked) {
            val intent = Intent(this, OcrCaptureActivity::class.java)
            intent.putExtra("AutoFocus", true)
            startActivityForResult(intent, rcOcrCapture)
        }
    }

    /**
     * Barcode results are handled whenever data is present, whatever the resultCode; OCR results
     * also need resultCode 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == rcBarcodeCapture) {
            if (data != null) {
                val barcode: Barcode? = data.getParcelableExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE)
                val code = barcode?.rawValue
                // For example, a 10-character rawValue is rejected in Parts mode but accepted in
                // Lube mode. A 12-character value is the reverse. A null value fails in both
                // modes.
                if ((code == null || code.length != 12) && scanType == "Parts") {
                    showError("Invalid barcode, Barcode should be 12 digits")
                    return
                } else if ((code == null || code.length != 10) && scanType == "Lube") {
                    showError("Invalid QR code, QR code should be 10 digits")
                    return
                }

                // Scanned coupons are marked scanned "Y". The field shows the code only until the
                // verify call succeeds and it is reset to empty.
                etScanCode.setText(code)
                val coupon = CouponTransaction()
                coupon.coupon = code
                coupon.scanned = "Y"
                coupon.reportingFrom = "App"

                couponList.add(coupon)

                //start verify coupon
                if (!AppUtils.isNetworkAvailable(this)) {
                    showError(getString(R.string.error_network))
                    return
                }
                this.presenter.verifyCoupon(couponList)

                etScanCode.setText("")
                couponList.clear()
            }

        } else if (requestCode == rcOcrCapture) {
            // The text comes from the "String" extra. Apart from the not-found message, which is
            // compared ignoring case, no length rule is applied on this path.
            if (resultCode == 0 && data != null) {
                val text = data.getStringExtra("String")
                if ("Code not found, please rescan.".equals(text, ignoreCase = true)) {
                    showError(text!!)
                    return
                }
                etScanCode.setText(text)
                val coupon = CouponTransaction()
                coupon.coupon = text
                coupon.scanned = "Y"
                coupon.reportingFrom = "App"

                couponList.add(coupon)

                //start verify coupon
                if (!AppUtils.isNetworkAvailable(this)) {
                    showError(R.string.error_network)
                    return
                }
                this.presenter.verifyCoupon(couponList)
                etScanCode.setText("")
                couponList.clear()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    @OnClick(R.id.btn_add_upi)
    internal fun addCoupons() {
        // Checks run in order: empty, shorter than 12 characters, then the 5-coupon cap. Input of
        // 12 or more characters passes the length check.
        if (etScanCode.text == null || etScanCode.text.isEmpty()) {
            etScanCode.error = getString(R.string.please_enter_upi)
            etScanCode.requestFocus()
            return
        } else if (etScanCode.text.length < 12) {
            etScanCode.error = getString(R.string.please_enter_12_digit_upi_number)
            etScanCode.requestFocus()
            return
        } else if (couponList.size == 5) {
            Toast.makeText(this, getString(R.string.maximum_coupons), Toast.LENGTH_SHORT).show()
            return
        }
        // Typed coupons are marked scanned "N". The field is emptied before the network check, so
        // a failed check still clears the input while the coupon stays queued.
        val coupon = CouponTransaction()
        coupon.coupon = etScanCode.text.toString()
        coupon.scanned = "N"
        coupon.reportingFrom = "APP"

        couponList.add(coupon)

        etScanCode.setText("")

        //start verify coupon
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }

        if (couponList.isNotEmpty()) {
            this.presenter.verifyCoupon(couponList)
        }
        couponList.clear()
    }

    @OnClick(R.id.btn_add_upi_qr)
    internal fun addCouponsQR() {
        // QR counterpart of addCoupons. It reads etScanQRCode and requires at least 10 characters
        // instead of 12.
        val text = etScanQRCode.text
        if (text == null || text.isEmpty()) {
            etScanQRCode.error = getString(R.string.please_enter_upi)
            etScanQRCode.requestFocus()
            return
        }
        val length = text.length
        AppUtils.getLoginDetails().userType
        if (length < 10) {
            etScanQRCode.error = getString(R.string.please_enter_10_digit_upi_number)
            etScanQRCode.requestFocus()
            return
        } else if (couponList.size == 5) {
            Toast.makeText(this, getString(R.string.maximum_coupons), Toast.LENGTH_SHORT).show()
            return
        }
        // Like the typed Parts path, the coupon is queued and the field cleared before the network
        // check. Without a network the coupon waits in couponList for a later call.
        val coupon = CouponTransaction()
        coupon.coupon = text.toString()
        coupon.scanned = "N"
        coupon.reportingFrom = "APP"

        couponList.add(coupon)

        etScanQRCode.setText("")

        //start verify coupon
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }

        if (couponList.isNotEmpty()) {
            this.presenter.verifyCoupon(couponList)
        }
        couponList.clear()
    }

    /**
     * Sends whatever is queued, such as coupons left by earlier network failures. It then resets
     * the button text and empties the list. Without a network, nothing is sent or cleared.
     */
    @OnClick(R.id.btnSubmitUPI)
    internal fun onClickSubmitUpi() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
            return
        }
        if (couponList.isNotEmpty()) {
            this.presenter.verifyCoupon(couponList)
        }
        btnSubmitUPI.text = getString(R.string._0_scanned_code_s)
        couponList.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is handled by onBackPressed, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback through AddCouponView. It installs a fresh LinearLayoutManager each call before
     * attaching the presenter's adapter.
     */
    override fun setCouponData(adapter: CouponAdapter) {
        rv_coupons.layoutManager = LinearLayoutManager(getContext())

        rv_coupons.adapter = adapter
    }

    /**
     * Replaces only the adapter, leaving any layout manager already installed by setCouponData in
     * place.
     */
    private fun setToAdapter(body: ArrayList<CouponTransaction>) {
        val adapter = CouponAdapter(this, body)
        rv_coupons.adapter = adapter
    }

}
