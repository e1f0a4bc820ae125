package tfl.com.casesankalp.ui.login

import android.widget.Toast
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.ApplicationDetails
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.Notification
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.utils.AppUtils

/**
 * Presenter for the login screen. attachView must run before onCreate or any request, because view
 * is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
class LoginPresenter @Inject internal constructor() : Presenter<LoginView> {
    private lateinit var view: LoginView

    override fun onCreate() {
        view.hideToolbar()
    }

    fun attachView(view: LoginView) {
        this.view = view
    }

    /**
     * Method is used to call login webservice and fetch user details
     */
    fun login(userName: String, password: String) {
        //Show loader
        view.showDialog()
        // The trimmed values are both sent to the server and stored on success, so the saved
        // credentials match the ones that were accepted.
        val finalUserName = userName.trim()
        val finalPassword = password.trim()

        val details = ApplicationDetails()
        details.appVersion = AppUtils.getVersion(view.context)
        details.reqFrom = view.context.getString(R.string.lbl_app)

        val call = RestAPI.service(finalUserName, finalPassword).getLoginUser()

        //Call the service to login user
        call.enqueue(object : Callback<LoginDetails> {
            override fun onResponse(call: Call<LoginDetails>, response: Response<LoginDetails>) {
                val loginDetails = response.body()
                if (loginDetails != null) {
                    // Every user type the server accepts has its details saved and goes on to
                    // fetch a token; setPreferences routes each type.
                        // The stored name and password are the trimmed inputs, not values taken
                        // from the response.
                        loginDetails.name = finalUserName
                        loginDetails.password = finalPassword
                        //Stop loader
                        view.stopDialog()
                        //save user details
                        view.setPreferences(loginDetails)
                        view.getToken()
                } else {
                    // Retrofit's body() is also null for non-2xx responses, so HTTP errors show
                    // the invalid credentials message too.
                    view.showError(R.string.error_invalid_credentials)
                }

                // Closes the loader on every response path, including a null body.
                view.stopDialog()
            }

            // Reached on transport or conversion failures, when no response was parsed.
            override fun onFailure(call: Call<LoginDetails>, t: Throwable) {
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })

    }

    fun forgotPassword(userDetails: LoginDetails){
        val call = RestAPI.service().forgotPassword(userDetails)
        //Call the service to send the forgot password request
        call.enqueue(object : Callback<Status> {
            override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                val details = response!!.body()
                //Stop loader
                view.stopDialog()
                // This checks the code field in the response body, compared as text, not the HTTP
                // status.
                if (details != null && details.code == "200"){
                    view.showAlertDialog(details.message)
                }else{
                    //show toast message
                    Toast.makeText(view.context,R.string.error_problem_occurred,Toast.LENGTH_SHORT).show()

                }
            }

            override fun onFailure(call: Call<Status>?, t: Throwable?) {
                view.stopDialog()
                Toast.makeText(view.context,R.string.error_problem_occurred,Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun saveToken(request: Notification){
        val call = RestAPI.service().registerToken(request)
        //Call the service to register the token
        call.enqueue(object : Callback<Status> {
            // Any response ends the call here; the returned Status is not inspected.
            override fun onResponse(call: Call<Status>, response: Response<Status>) {
                //Stop loader
                view.stopDialog()
            }

            override fun onFailure(call: Call<Status>, t: Throwable) {
                view.stopDialog()
                Toast.makeText(view.context,R.string.error_problem_occurred,Toast.LENGTH_SHORT).show()
            }
        })
    }

}
