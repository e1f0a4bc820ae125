/*
 * Shows a single invoice image, named by the "image" extra, in a zoomable view. Glide loads it
 * from CaseAPIService.DOWNLOAD_URL followed by the name, so "p1.jpg" gives DOWNLOAD_URL +
 * "p1.jpg"; a missing or empty name leaves the view blank. The up arrow in the action bar acts
 * like Back.
 */
package com.valbelix.caseconstruction.invoiceDetail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.utils.TouchImageView

class InvoiceImageZoomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_zoom)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.extras?.let {
            var tempImage = it.getString("image")
            if (!tempImage.isNullOrEmpty()) {
                // This URL form differs from the API_URL + "file/<name>/CASE_IMAGES" form that the
                // detail screen uses for its images.
                Glide.with(this).load(CaseAPIService.DOWNLOAD_URL + tempImage).into(findViewById<TouchImageView>(R.id.ivInvoiceZoom))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
