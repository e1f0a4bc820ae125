package com.valbelix.caseconstruction.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster
import java.util.Calendar
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.utils.AppUtils

/**
 * Helpers shared by the case screens and a few screens of the app.
 */
object AppUtilsModules {

    fun showDialog(context: Context, message: String) {
        CnhiApplication.showDialog(context, message)
    }

    fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens a date picker on today's date and writes the picked date as DD-MM-YYYY.
     */
    fun getDate(activity: Activity, textView: TextView) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            textView.text = String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun checkNullAndSetText(textView: TextView, string: String?, defaultString: String) {
        AppUtils.checkNullAndSetText(textView, string, defaultString)
    }

    /**
     * A missing value (null, empty or "null") leaves the field as it is.
     */
    fun checkNullAndSetEditText(textView: TextView, string: String?) {
        if (!isMissing(string)) textView.text = string
    }

    /**
     * A present value is shown and its field made visible; a missing one hides the field.
     */
    fun checkNullAndSetEditTextAndSetVisible(editText: EditText, string: String?) {
        checkNullAndSetTextAndSetVisible(editText, string)
    }

    fun checkNullAndSetTextAndSetVisible(textView: TextView, string: String?) {
        if (isMissing(string)) {
            textView.visibility = View.GONE
        } else {
            textView.text = string
            textView.visibility = View.VISIBLE
        }
    }

    @JvmName("checkNullAndSetTextAndSetVisibleOn")
    fun TextView.checkNullAndSetTextAndSetVisible(string: String?) {
        checkNullAndSetTextAndSetVisible(this, string)
    }

    private fun isMissing(string: String?) = string.isNullOrEmpty() || string == "null"

    fun isValidMobileNo(mobileNo: String): Boolean = AppUtils.isContactno(mobileNo)

    fun isValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Six digits, the first not 0.
     */
    fun isValidPinCode(pinCode: String): Boolean = Regex("^[1-9][0-9]{5}$").matches(pinCode)

    /**
     * The "Select" entry shown before the states are loaded; its name matches R.string.select.
     */
    fun getFirstState(): List<CaseStateMaster> = listOf(CaseStateMaster(0, "Select"))

    fun getFirstDistrict(): List<CaseDistrictMaster> = listOf(CaseDistrictMaster(0, "Select"))

    /**
     * Joins the non-empty lines with ", "; both empty gives "".
     */
    fun concatAddress(address1: String?, address2: String?): String =
        listOf(address1, address2).filter { !it.isNullOrEmpty() }.joinToString(", ")

    fun doPhoneCall(activity: Activity, mobileNo: String?) {
        AppUtils.doPhoneCall(activity, mobileNo)
    }

    /**
     * Opens a WhatsApp chat with the number (country code 91) through its web link.
     */
    fun openWhatsApp(mobileNo: String?, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91$mobileNo")))
    }

    /**
     * Opens this app's page in the Play Store, or on the web when no store app is there.
     */
    fun redirectToPlayStore(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }
}
