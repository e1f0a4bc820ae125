/*
 * Screen that looks up an operator by mobile number. The activity checks the input, then hands the
 * number to SearchPresenter, which reports back through the SearchView methods implemented here to
 * show a progress dialog, toast messages and toggle the add-operator button. The presenter must be
 * attached before any click reaches it: onCreate does this, and onResume rebuilds it only if it
 * was never set. Tapping add first puts new user and uploader objects into CacheUtils, then opens
 * AddOperatorActivity.
 */
package com.valbelix.caseconstruction.search

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.addOperator.AddOperatorActivity
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils
import kotlinx.android.synthetic.main.activity_case_search.*

class SearchActivity : AppCompatActivity(), SearchView {


    override val context: Context
        get() = this

    lateinit var searchPresenter: SearchPresenter

    override fun showDialog() {
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }
    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_search)

        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        searchPresenter = SearchPresenter()
        searchPresenter.attachView(this)

        onClicks()
    }

    override fun onResume() {
        // Fallback for an unset lateinit presenter; unlike the onCreate path, this one also calls
        // the presenter's onCreate.
        if (!this::searchPresenter.isInitialized){
            searchPresenter = SearchPresenter()
            searchPresenter.attachView(this)

            searchPresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated as a back
        // press.
        if (item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClicks() {
        btnSearchOperator.setOnClickListener {
            val mobileNo = etMobileNo.text.toString().trim()
            // Empty and invalid numbers stop here with a toast, so the presenter only ever
            // receives a trimmed, validated number.
            if (mobileNo.isEmpty()){
                showError("Enter Mobile No.")
                return@setOnClickListener
            }
            if (!AppUtilsModules.isValidMobileNo(mobileNo)){
                showError("Enter Valid Mobile No.")
                return@setOnClickListener
            }

            AppUtilsModules.hideKeyboard(this)

            searchPresenter.searchMobileNo(mobileNo)
        }

        btnAddOperator.setOnClickListener {
            // New objects replace whatever CacheUtils held, so the next screen does not see data
            // left from an earlier entry.
            CacheUtils.user = CaseUserMaster()
            CacheUtils.fileUploader = FileUploader()
            val intent: Intent = Intent(this, AddOperatorActivity::class.java).apply {

            }
            // A negative request code means no result is delivered back to this activity.
            startActivityForResult(intent, -1)
        }

    }


    // The presenter calls this when the search reply has code "400", which lets the user add the
    // operator.
    override fun showButton() {
        btnAddOperator.visibility = View.VISIBLE
    }

    override fun hideButton() {
        btnAddOperator.visibility = View.GONE
    }

}
