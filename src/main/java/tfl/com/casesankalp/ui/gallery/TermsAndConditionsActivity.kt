/*
 * Shows terms and conditions, picking the text by the logged-in user's type. When launched with
 * mode 1, it also reveals the checkbox, proceed button and language spinner used to accept.
 * initDagger fills the presenter that initPresenter then attaches. Accepting stores the agreement
 * through PrefUtil and hands off to NewHomeActivity. onSelectLanguage saves a chosen language with
 * Paper and switches the base context's locale.
 */
package tfl.com.casesankalp.ui.gallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import io.paperdb.Paper

import java.util.Locale

import javax.inject.Inject

import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class TermsAndConditionsActivity : BaseActivity(), TermsAndConditionsView {

    /**
     * Filled by mApplicationComponent.inject in initDagger; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TermsAndConditionsPresenter

    override fun getLayoutId(): Int
        = R.layout.activity_gallary_layout

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        var mode: Int? = null
        val bundle = intent.extras
        if (bundle != null) {
            mode = bundle.getInt("mode")
        }
        // getInt returns 0 when the key is missing, so only an extra "mode" of exactly 1 reveals
        // the accept controls; a launch with no extras keeps the layout's default visibility.
        if (mode != null && mode == 1) {
            findViewById<CheckBox>(R.id.cb_terms).visibility = View.VISIBLE
            findViewById<Button>(R.id.proceed).visibility = View.VISIBLE
            findViewById<Spinner>(R.id.languageSelectionSpinner).visibility = View.VISIBLE
        }
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            AppUtils.doPhoneCall(this, "18005550100")
        }
    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.terms)
    }

    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        // "RET" shows the mechanics text, while "DIS" and every other type show the retailers
        // text, so the last two branches act the same.
        if (loginDetails.userType == "RET") {
            findViewById<TextView>(R.id.tv_terms_mechanics).visibility = View.VISIBLE
        } else if (loginDetails.userType == "DIS") {
            findViewById<TextView>(R.id.tv_terms_retailers).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_terms_retailers).visibility = View.VISIBLE
        }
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

    override fun getContext(): Context {
        return this
    }


    @OnClick(R.id.proceed)
    internal fun onProceed() {
        // An unchecked box shows a toast and keeps the user here; a checked box saves the
        // agreement before leaving.
        if (!findViewById<CheckBox>(R.id.cb_terms).isChecked) {
            showError("Please agree to Terms and Conditions")
            return
        } else {
            PrefUtil(this).setTermsAgreed(true)
            val intent = Intent(this@TermsAndConditionsActivity, NewHomeActivity::class.java)
            // A negative request code means no result is delivered back, so this acts as a plain
            // start; finish then removes this screen from the back stack.
            startActivityForResult(intent, -1, null)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun onSelectLanguage() {
        val spLanguage = findViewById<Spinner>(R.id.languageSelectionSpinner)
        val selectedLanguage = spLanguage.selectedItem.toString()
        var currentLanguage = Paper.book().read("selected_langauge", "")
        // An empty stored value counts as "english". For example, with nothing stored and the
        // spinner showing "English", the names match ignoring case, so the locale is left alone.
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = "english"
        }

        if (!currentLanguage!!.equals(selectedLanguage, ignoreCase = true) && !selectedLanguage.isEmpty()) {
            val langCode = AppUtils.getLanguageCode(selectedLanguage)
            val res = this@TermsAndConditionsActivity.baseContext.resources
            val conf = res.configuration
            val locale = Locale(langCode)

            Paper.book().write("selected_langauge", selectedLanguage)
            Locale.setDefault(locale)
            // Android N and later take a LocaleList, while older versions set the single locale
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conf.setLocales(LocaleList(locale))
            } else {
                conf.locale = locale
            }

            // Only this activity's base context resources change, and views already inflated keep
            // their text until they are recreated.
            this@TermsAndConditionsActivity.baseContext.resources.updateConfiguration(conf, this@TermsAndConditionsActivity.baseContext.resources.displayMetrics)
        }
    }
}
