/*
 * Shows one invoice passed in as a serializable "invoice" extra and lets the user approve or
 * reject it. onCreate builds the presenter, wires the click handlers, then fills the screen
 * through setUI, which also stores the invoice in tempInvoice; every click handler reads that
 * field, so they rely on setUI having run. Approve and reject build an InvoiceUpdateRequest with
 * status "A" or "R" and hand it to the presenter, which calls back through the InvoiceDetailView
 * methods to show a dialog and toasts and to close the screen. Tapping the profile image opens
 * InvoiceImageZoomActivity with the first photo name.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.ortiz.touchview.TouchImageView
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.Invoice
import com.valbelix.caseconstruction.model.InvoiceUpdateRequest
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask

class InvoiceDetailActivity : AppCompatActivity(), InvoiceDetailView {

    /**
     * Assigned only in setUI and read by every click handler, so setUI must run before any of them
     * fires.
     */
    private lateinit var tempInvoice: Invoice

     /**
      * Created in onCreate, or in onResume if still uninitialized; both approve and reject
      * requests go through it.
      */
     lateinit var invoiceDetailPresenter: InvoiceDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_details)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The presenter gets its view before any click can reach approveOrReject, because the
        // presenter's view field is lateinit.
        invoiceDetailPresenter = InvoiceDetailPresenter()
        invoiceDetailPresenter.attachView(this)
        invoiceDetailPresenter.onCreate()
        // The handlers read tempInvoice only when tapped, not at registration, so wiring them
        // before setUI is fine.
        onClicks()
        intent.extras?.let {
            // This local shadows the field; the field itself is assigned inside setUI.
            val tempInvoice: Invoice = it.getSerializable("invoice") as Invoice
            setUI(tempInvoice)
        }
    }

    /**
     * Satisfies the view contract by returning the activity itself.
     */
    override fun getContext(): Context = this

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    /**
     * The presenter uses this for server success messages as well as errors, so it is not only a
     * failure path.
     */
    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * errorRes is a string resource id, which Toast resolves to text itself.
     */
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by the presenter after a "200" reply, closing this screen.
     */
    override fun finishView() {
        finish()
    }

    override fun onResume() {
        // Set up the presenter again only if it was never initialized
        if (!this::invoiceDetailPresenter.isInitialized) {
            invoiceDetailPresenter = InvoiceDetailPresenter()
            invoiceDetailPresenter.attachView(this)
            invoiceDetailPresenter.onCreate()
        }
        super.onResume()
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is treated like Back; the
     * event still goes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        findViewById<Button>(R.id.bt_approved).setOnClickListener {
            // Remarks are read at tap time, so whatever is typed at that moment is sent.
            var etRemarks: EditText = findViewById(R.id.et_remarks_name)
            var strRemarks = etRemarks.text.toString().trim()
            var invoiceUpdateRequest = InvoiceUpdateRequest()
            invoiceUpdateRequest.invoiceId = tempInvoice.id
            invoiceUpdateRequest.status = "A"
            // Approval takes optional remarks: they are set only if the trimmed text is non-empty,
            // otherwise remarks is left as the new request has it.
            if (strRemarks.trim().isNotEmpty()) {
                invoiceUpdateRequest.remarks = strRemarks
            }
            invoiceDetailPresenter.approveOrReject(invoiceUpdateRequest)
        }
        findViewById<Button>(R.id.bt_rejected).setOnClickListener {
            var etRemarks: EditText = findViewById(R.id.et_remarks_name)
            var strRemarks = etRemarks.text.toString().trim()
            var invoiceUpdateRequest = InvoiceUpdateRequest()
            invoiceUpdateRequest.invoiceId = tempInvoice.id
            invoiceUpdateRequest.status = "R"
            // Rejection requires remarks: input such as "   " trims to empty, shows a toast and
            // sends nothing.
            if (strRemarks.trim().isEmpty()) {
                showError(getString(R.string.enter_remarks))
                return@setOnClickListener
            }
            invoiceUpdateRequest.remarks = strRemarks
            invoiceDetailPresenter.approveOrReject(invoiceUpdateRequest)
        }

        findViewById<ImageView>(R.id.img_profile_details_invoice).setOnClickListener {
            // Zoom covers only the first photo; with no photo name a toast appears instead of the
            // zoom screen.
            if (tempInvoice.photo.isNullOrEmpty()) {
                showError(getString(R.string.no_invoice_image))
                return@setOnClickListener
            }
            val imageZoomActivityIntent = Intent(this, InvoiceImageZoomActivity::class.java)
            // Only the photo name is passed; InvoiceImageZoomActivity builds its own URL from it.
            imageZoomActivityIntent.putExtra("image", tempInvoice.photo)
            startActivity(imageZoomActivityIntent)
        }
    }

    private fun setUI(invoice: Invoice) {
        // Stored first so the click handlers can use this invoice later.
        tempInvoice = invoice
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tvCompanyDate), invoice.companyName)
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_vehicle_number), invoice.vehicleNumber)
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_no), invoice.invoiceNumber)
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_date), invoice.invoiceDate)
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_value), invoice.points.toString())
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_mobile_no), invoice.strMobileNo)
        AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_dlr_name), invoice.strName)
        // Status "R" reveals the rejection remarks block and status "IP" reveals the in-process
        // layout and button; any other status leaves both as the layout defines them.
        if (invoice.status == "R") {
            var linearLayoutRejectRemarks = findViewById<LinearLayout>(R.id.llRejectRemarks)
            linearLayoutRejectRemarks.visibility = View.VISIBLE
            AppUtilsModules.checkNullAndSetTextAndSetVisible(findViewById(R.id.tv_reject_remarks), invoice.remarks)
        }
        if (invoice.status == "IP") {
            var inprogressLayout = findViewById<LinearLayout>(R.id.ll_inprocess)
            inprogressLayout.visibility = View.VISIBLE
            var inprogressButton = findViewById<LinearLayout>(R.id.inprocess_btn)
            inprogressButton.visibility = View.VISIBLE

        }
        if (!invoice.photo.isNullOrEmpty()) {
            // Example: photo "p1.jpg" gives API_URL + "file/p1.jpg/CASE_IMAGES". Unlike the second
            // and third views, ivImage is not made visible here, so its visibility comes from the
            // layout.
            val tempUrl = CaseAPIService.API_URL + "file/" + invoice.photo + "/CASE_IMAGES"
            val imageDownloader = CaseImageDownloaderTask(findViewById(R.id.ivImage), 1)
            imageDownloader.execute(tempUrl)
        }
        if (!invoice.photo2.isNullOrEmpty()) {
            // The second and third images are revealed only when their names are present, then
            // loaded the same way as the first.
            findViewById<TouchImageView>(R.id.ivImage2).visibility = View.VISIBLE
            val tempUrl = CaseAPIService.API_URL + "file/" + invoice.photo2 + "/CASE_IMAGES"
            val imageDownloader = CaseImageDownloaderTask(findViewById(R.id.ivImage2), 1)
            imageDownloader.execute(tempUrl)
        }
        if (!invoice.photo3.isNullOrEmpty()) {
            findViewById<TouchImageView>(R.id.ivImage3).visibility = View.VISIBLE
            val tempUrl = CaseAPIService.API_URL + "file/" + invoice.photo3 + "/CASE_IMAGES"
            val imageDownloader = CaseImageDownloaderTask(findViewById(R.id.ivImage3), 1)
            imageDownloader.execute(tempUrl)
        }
    }
}
