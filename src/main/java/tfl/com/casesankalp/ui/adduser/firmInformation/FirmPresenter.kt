/*
 * Drives the firm-information step of adding a user: it swaps the container fragment to the
 * address or business-information step and submits the finished UserMaster. sendUser fills the
 * parent fields from the login details and picks an update or add request from the editing flag in
 * PrefUtil and the user types. If no request was picked, it falls back to Constants.ADDINGTYPE,
 * then enqueues the request and reports the returned Status through the attached FirmView.
 * attachView must be called before any other method, since view is lateinit.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation

import android.widget.Toast
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.model.Status
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.ui.adduser.address.AddressFragment
import tfl.com.casesankalp.ui.adduser.businessInformation.BusinessInfoFragment
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class FirmPresenter @Inject constructor() : Presenter<FirmView> {

    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: FirmView

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    fun attachView(view: FirmView) {
        this.view = view
    }

    /**
     * Replaces whatever fragment sits in R.id.container with the address step for the same user
     * object, tagged "AddressFragment".
     */
    fun openAddress(user: UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
            .replace(R.id.container, AddressFragment.start(user), "AddressFragment").commit()
    }

    fun openBusiInfo(user: UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                BusinessInfoFragment.start(user),
                "BusinessInfoFragment"
            ).commit()
    }

    fun sendUser(user: UserMaster) {
        user.setFileUploader(null)
        Gson().toJson(user)
        view.showDialog()
        try {

            val details = AppUtils.getLoginDetails()
            // APM and DIS logins both make the logged-in user the parent: intParentId holds the
            // numeric id and parentId its string form, so a null id gives the string "null". Other
            // login types leave the parent fields untouched.
            if (details.userType.equals("APM", true)) {
                user.intParentId = details.userMaster?.id
                user.parentType = details.userMaster?.userType
                user.parentId = details.userMaster?.id.toString()
            } else if (details.userType.equals("DIS", true)) {
                user.intParentId = details.userMaster?.id
                user.parentType = details.userMaster?.userType
                user.parentId = details.userMaster?.id.toString()
            }


            var call: Call<Status>? = null
            val type = user.userType
            // When editing, the request follows the login type rather than the user's type: a DIS
            // login updates a retailer and a RET login updates a mechanic, both keyed by user.id,
            // which must be non-null. These comparisons are case-sensitive, unlike the parent
            // check above.
            if (PrefUtil(view.getContext()!!.applicationContext).isEditing) {
                if (details.userType.equals("DIS", false)) {
                    user.userId = details.userName
                    call = RestAPI.service().updateRetailer(user.id!!, user)
                } else if (details.userType.equals("RET", false)) {
                    user.userId = details.userName
                    call = RestAPI.service().updateMechanic(user.id!!, user)
                }
            } else if (type.equals("DIS", false)) {
                call = RestAPI.service().addRetailer(user)
            } else if (type.equals("RET", false)) {
                call = RestAPI.service().addMechanic(user)
            }

            // No request chosen above: fall back to the kind of user being added
            if (call == null) {
                if (Constants.ADDINGTYPE == "Mechanics") {
                    call = RestAPI.service().addMechanic(user)
                } else if (Constants.ADDINGTYPE == "Retailers") {
                    call = RestAPI.service().addRetailer(user)
                }
            }

            call!!.enqueue(object : Callback<Status> {
                override fun onResponse(call: Call<Status>?, response: Response<Status>?) {
                    val status = response!!.body()
                    view.stopDialog()
                    // Code "200" shows the server message and closes the screen. Any other code
                    // shows the message as a toast and through showError. A null body, which
                    // Retrofit gives for non-2xx HTTP responses, shows only a generic error toast.
                    if (status != null && status.code.equals("200")) {
                        Toast.makeText(
                            view.getContext(),
                            status.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                        view.finishView()
                    } else if (status != null && !status.code.equals("200")) {
                        Toast.makeText(
                            view.getContext(),
                            status.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                        view.showError(status.message.toString())
                    } else {
                        Toast.makeText(
                            view.getContext(),
                            R.string.error_problem_occurred,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // On network or conversion failure the dialog closes and a generic toast appears,
                // leaving the screen open for a retry.
                override fun onFailure(call: Call<Status>?, t: Throwable?) {
                    view.stopDialog()
                    Toast.makeText(
                        view.getContext(),
                        R.string.error_problem_occurred,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })


        } catch (e: IOException) {
            // Only an IOException thrown while building the request lands here; failures of the
            // enqueued request go to onFailure instead.
            view.stopDialog()
            e.printStackTrace()
        }

    }


}
