/*
 * Fills the profile screen's EditTexts from the cached login user. The activity implements
 * CaseProfileView so that a CaseProfilePresenter can show progress, toast errors and close the
 * screen. onCreate gives the action bar an orange background and an up arrow, creates and attaches
 * the presenter, then fills the fields. onResume builds a presenter only when the lateinit field
 * was never assigned, and only that path calls the presenter's own onCreate.
 */
package com.valbelix.caseconstruction.caseProfile

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CacheUtils

class CaseProfileActivity : AppCompatActivity(), CaseProfileView {
    /**
     * Assigned in onCreate before setUI or any view callback runs.
     */
    lateinit var caseProfilePresenter: CaseProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_profile)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorOrange)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        caseProfilePresenter = CaseProfilePresenter()
        caseProfilePresenter.attachView(this)
        onClicks()
        setUI()
    }

    private fun onClicks() {
    }

    override fun showDialog() {
        // Both showing and stopping go through AppUtilsModules, so this activity keeps no
        // reference to the dialog.
        AppUtilsModules.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        AppUtilsModules.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this,serverErrorMsg,Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        // errorRes is a string resource id, which this Toast.makeText overload resolves to its
        // text.
        Toast.makeText(this,errorRes,Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override fun getContext(): Context {
       return this
    }

    override fun onResume() {
        // onCreate assigns the presenter before the first onResume, so this branch is skipped
        // after a normal start. When it does run, it also calls presenter.onCreate(), which the
        // onCreate path never does.
        if (!this::caseProfilePresenter.isInitialized) {
            caseProfilePresenter = CaseProfilePresenter()
            caseProfilePresenter.attachView(this)
            caseProfilePresenter.onCreate()
        }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts like the back key, and the result from super is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun setUI() {
        // If there is no cached login user, the safe calls make every value below null, and each
        // EditText helper receives null.
        val loginUser = CacheUtils.getLoginUser()
        val loginUserMaster = loginUser?.userMaster

        val et_name = findViewById<EditText>(R.id.et_name)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(et_name, loginUserMaster?.name)

        val et_mobileNo = findViewById<EditText>(R.id.et_mobileNo)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(et_mobileNo, loginUserMaster?.mobileNo1)

        val etAddress1 = findViewById<EditText>(R.id.etAddress1)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etAddress1, loginUserMaster?.address1)


        val etAddres2 = findViewById<EditText>(R.id.etAddres2)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etAddres2, loginUserMaster?.address2)

        val etCity = findViewById<EditText>(R.id.etCity)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etCity, loginUserMaster?.cityName)

        val etState = findViewById<EditText>(R.id.etState)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etState, loginUserMaster?.stateName)

        val etPincode = findViewById<EditText>(R.id.etPincode)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etPincode, loginUserMaster?.pincode)

        val etDob = findViewById<EditText>(R.id.etDob)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etDob, loginUserMaster?.dob)

        val etDoAnniversary = findViewById<EditText>(R.id.etDoAnniversary)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etDoAnniversary, loginUserMaster?.anniversary)


        val etAccountNo = findViewById<EditText>(R.id.etAccountNo)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etAccountNo, loginUserMaster?.accountNo)


        val etIFSCcode = findViewById<EditText>(R.id.etIFSCcode)
        AppUtilsModules.checkNullAndSetEditTextAndSetVisible(etIFSCcode, loginUserMaster?.ifscCode)

    }

}
