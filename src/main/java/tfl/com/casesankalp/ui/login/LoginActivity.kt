/*
 * Login screen that acts as the view for an injected LoginPresenter. initPresenter attaches the
 * view and either sends an already logged-in user straight to the home screen or records the
 * display width into Constants. The sign-in and forgot-password clicks check the fields locally,
 * then hand off to the presenter. The presenter answers through callbacks such as setPreferences,
 * which saves the session and routes by user type. getToken fetches the FCM token asynchronously
 * and passes it to the presenter, and the registration link opens a picker that starts
 * RegistrationActivity.
 */
package tfl.com.casesankalp.ui.login

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.paperdb.Paper
import java.util.Locale
import javax.inject.Inject
import butterknife.OnClick
import kotlinx.android.synthetic.main.fragment_login.*
import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.Notification
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.ui.registration.RegistrationActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PermissionUtils
import tfl.com.casesankalp.utils.PrefUtil

class LoginActivity : BaseActivity(), LoginView {



    /**
     * Set by initDagger through the application component; because it is lateinit, reading it
     * before injection throws.
     */
    @Inject internal lateinit var presenter: LoginPresenter


    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun showError(serverErrorMsg: String) {
    }


    /**
     * Hides the action bar on the login screen.
     */
    override fun hideToolbar() {
        // The !! throws if the activity has no support action bar.
        supportActionBar!!.hide()
    }

    override fun initPresenter() {
        // The view is attached before onCreate, so any callback the presenter makes while starting
        // reaches this activity.
        presenter.attachView(this)
        presenter.onCreate()

        if (PrefUtil(context).getIsLoggedIn()) {
            var log = AppUtils.getLoginDetails()
            val intent = Intent(context, NewHomeActivity::class.java)
            // The saved details are sent to home as Gson JSON under "userMaster", the same key and
            // format the OPR/DLR branch of setPreferences uses.
            intent.putExtra("userMaster", Gson().toJson(log))
            startActivity(intent)
            finishView()
        } else {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            Constants.DEVICEWIDTH = width
            // Only two width bands are mapped: 720 to 800 gives WIDTH 240, and 1080 to 1200 gives
            // 300. Any other width, such as 900 or 1440, leaves Constants.WIDTH as it was.
            // DEVICEWIDTH is always set.
            if (720 <= width && 800 >= width) {
                Constants.WIDTH = 240
            } else if (1080 <= width && 1200 >= width) {
                Constants.WIDTH = 300
            }
        }
    }

    private fun checkLanguage() {
        // The default is an empty string, so nothing stored means an early return and the current
        // locale stays.
        var lang = io.paperdb.Paper.book().read<String>("selected_langauge", String())

        if (TextUtils.isEmpty(lang)) {
            return
        } else {
            var lang_code = AppUtils.getLanguageCode(lang)
            val resources = baseContext.resources
            val configuration = resources.configuration
            var locale = Locale(lang_code)
            io.paperdb.Paper.book().write("selected_langauge", lang)
            Locale.setDefault(locale)
            // API 24 and later take a LocaleList; older versions set the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                configuration.setLocales(LocaleList(locale))
            else
                configuration.locale = locale

            // This changes the base context's resources, so only strings loaded after this call
            // use the new locale.
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

        }
    }

    /**
     * Validates the entered credentials and starts the login when the user presses login
     */
    @OnClick(R.id.btn_login)
    internal fun onClickSignIn() {
        // The username is checked first. With both fields empty, only the username error shows.
        val userName = etUserName.getText()
        val password = etPassword.getText()
        if (userName.isNullOrEmpty()) {
            etUserName.setError(getString(R.string.error_user))
            etUserName.requestFocus()
            return
        } else if (password.isNullOrEmpty()) {
            etPassword.setError(getString(R.string.error_password))
            etPassword.requestFocus()
            return
        } else if (!AppUtils.isNetworkAvailable(this)) {
            // Without a network the user gets a toast and the presenter is not called.
            showError(R.string.error_network)
        }else{
            presenter.login(userName.toString(),password.toString())
        }

    }


    override fun setPreferences(logindetails: LoginDetails) {
        // The full LoginDetails goes into Paper under "userMaster", while the logged-in flag goes
        // to PrefUtil. initPresenter checks that flag on the next launch to skip this screen.
        Paper.book().write("userMaster",logindetails)
        var prefUtil = PrefUtil(context)
        prefUtil.setIsLoggedIn(true);

        // Routing by userType. "DIS" and "RET" open the terms (mode 1), then home. "OPR" and "DLR" clear
        // "userMaster_case" and pass the user as JSON. Any other type is marked as having agreed
        // to the terms. Every branch closes this screen afterwards.
        if (logindetails.userType == "DIS" || logindetails.userType == "RET") {
            AppUtils.setIsRetailerAdding(false)
            val intent = Intent(context, TermsAndConditionsActivity::class.java)
            intent.putExtra("mode", 1)
            startActivity(intent)
        } else if(logindetails.userType == "OPR" || logindetails.userType == "DLR") {
            Paper.book().delete("userMaster_case")
            val intent = Intent(context, NewHomeActivity::class.java)
            intent.putExtra("userMaster", Gson().toJson(logindetails))
            startActivity(intent)
        } else {
            prefUtil.setTermsAgreed(true)
            AppUtils.setIsRetailerAdding(false)
            val intent = Intent(context, NewHomeActivity::class.java)
            startActivity(intent)
        }
        finishView()

    }

    override fun showDialog() {
        CnhiApplication.showDialog(context, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * Returns the activity itself, so Intents and dialogs built from context belong to this
     * activity.
     */
    override val context: Context
        get() = this

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }


    override fun checkStoragePermission(): Boolean {
        // Check whether the WRITE_EXTERNAL_STORAGE permission is granted
        return PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @OnClick(R.id.forgotPassword)
    internal fun onClickForgotPassword() {
        val userName = etUserName.getText()
        if (userName.isNullOrEmpty()) {
            etUserName.setError(getString(R.string.error_user))
            etUserName.requestFocus()
            return
        } else{
            // The request carries only the user name; every other LoginDetails field keeps its
            // default.
            var userDetails = LoginDetails()
            userDetails.userName = userName.toString()
            presenter.forgotPassword(userDetails)
        }

    }

    override fun showAlertDialog(message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Case Sankalp program. Your User ID and Password has been sent to your registered mobile number.")
        // The button has no action of its own; pressing it just closes the dialog.
        builder.setNegativeButton("Ok"){dialog, which ->

        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun getToken() {
        // The token arrives asynchronously. On failure a warning is logged and nothing is saved;
        // on success the token is wrapped in a Notification and given to presenter.saveToken. The
        // !! throws if a successful task has a null result.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("token", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                val fcmToken = task.result!!
                var notification = Notification()
                notification.token = fcmToken
                presenter.saveToken(notification)
            }
    }

    @OnClick(R.id.tvRegistration)
    internal fun onClickRegistration() {
        // With no argument this calls the private registration picker, not the interface's
        // showAlertDialog(message).
        showAlertDialog()
    }

    /**
     * Offers three registration types. Each choice closes the picker first, then opens
     * registration with its type under Constants.USER_TYPE.
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dilog_select_user, null)
        builder.setView(dialogLayout)

        // The dialog is created before the listeners are attached so each click lambda can capture
        // it and cancel it.
        var dialog = builder.create()

        val tvMechanic = dialogLayout.findViewById<TextView>(R.id.tvMech)
        val tvInfluencer = dialogLayout.findViewById<TextView>(R.id.tvInfluencer)
        val tvOperator = dialogLayout.findViewById<TextView>(R.id.tvOperator)

        tvMechanic.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            val register = Intent(context, RegistrationActivity::class.java)
            // The strings "Mechanic", "Influencer" and "Operator" are what RegistrationActivity
            // receives, so changing them changes what it reads.
            register.putExtra(Constants.USER_TYPE, "Mechanic")
            startActivity(register)
        })

        tvInfluencer.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            val register = Intent(context, RegistrationActivity::class.java)
            register.putExtra(Constants.USER_TYPE, "Influencer")
            startActivity(register)
        })

        tvOperator.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            val register = Intent(context, RegistrationActivity::class.java)
            register.putExtra(Constants.USER_TYPE, "Operator")
            startActivity(register)
        })

        dialog.show()

    }

}
