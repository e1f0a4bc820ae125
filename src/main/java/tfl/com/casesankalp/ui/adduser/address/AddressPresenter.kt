/*
 * Backs the address step of adding a user: it swaps in neighbouring fragments, checks for GPS and
 * asks the user to turn it on, and loads master lists for the address pickers. attachView must run
 * before any method that reaches the view, because view is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. getMasters and getPincodeMastre build a Retrofit call from
 * a type and a parent id and run it asynchronously. A non-empty result goes through
 * processMasterView to view.setMasterUI with the same type, so the view knows which picker to
 * fill, and every response or failure ends by stopping the loading dialog.
 */
package tfl.com.casesankalp.ui.adduser.address

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmFragment
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoFragment

class AddressPresenter @Inject constructor() : Presenter<AddressView> {

    var mLocationManager: LocationManager? = null
    private lateinit var view: AddressView

    fun attachView(view: AddressView) {
        this.view = view
    }

    @SuppressLint("CommitTransaction")
    fun openGenInfoFromAddress(fm: FragmentManager, user: UserMaster?) {
        // A null user makes this a no-op, so the current fragment stays on screen.
        if (user != null) {
            fm.beginTransaction()
                .replace(
                    R.id.container, GenInfoFragment.comingFromAddress(user),
                    "GenInfoFragment"
                )
                .commit()
        }
    }

    @SuppressLint("CommitTransaction")
    fun openFirmInfo(fm: FragmentManager, user: UserMaster) {
        fm.beginTransaction().replace(R.id.container, FirmFragment.start(user), "FirmFragment")
            .commit()
    }

    fun checkLocationServiceEnabled(): Boolean {
        // Only the GPS provider is checked, so location from the network provider alone still
        // gives false; the manager is also kept in mLocationManager.
        mLocationManager = view.getContext()!!.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        return mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestLocationService() {
        // The dialog is not cancelable, so the user must choose Enable, which opens the system
        // location settings, or Cancel; nothing re-checks the setting afterwards.
        AlertDialog.Builder(view.getContext())
            .setMessage(view.getContext()!!.getString(R.string.location_is_disabled))
            .setPositiveButton(view.getContext()!!.getString(R.string.enable)) { _, _ ->
                view.getContext()!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.setNegativeButton(view.getContext()!!.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .show()
    }

    fun getMasters(type: String, id: Long?) {
        view.showDialog()
        // The type picks the endpoint and the id fills its parent segment, e.g. CITY with id 12
        // requests city/district/12/, while STATE ignores id; matching here is case-sensitive, and
        // a null id is written as the text null.
        val call = when (type) {
            "DISTRICT" -> {
                RestAPI.service().getMasters("district/state/$id/")
            }
            "CITY" -> {
                RestAPI.service().getMasters("city/district/$id/")
            }
            "VILLAGE" -> {
                RestAPI.service().getMasters("village/city/$id/")
            }
            "POST_OFFICE" -> {
                RestAPI.service().getMasters("postOffice/pincode/$id/")
            }
            "PINCODE" -> {
                RestAPI.service().getMasters("pincode/village/$id/")
            }
            "STATE" -> {
                RestAPI.service().getMasters("state/")
            }

            else -> {
                // Any other type leaves call null, so the !! below throws NullPointerException
                // after the dialog has already been shown.
                null
            }
        }
        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(
                call: Call<List<Any>?>,
                response: Response<List<Any>?>
            ) {
                // Retrofit gives a null body for non-2xx responses, so those, like an empty list,
                // only close the dialog and nothing reaches the view.
                val result: List<Any>? = response.body()
                if (!result.isNullOrEmpty()) {
                    view.stopDialog()
                    processMasterView(type, result)
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Any>?>, t: Throwable) {
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }
        })
    }

    private fun processMasterView(type: String, result: List<Any>) {
        if (type.equals("PINCODE", true)) {
            view.setMasterUI(result, type)
        } else {
            view.setMasterUI(result, type)
        }
    }

    fun getPincodeMastre(type: String, id: Long?) {
        // Loads every pincode of a state rather than of a village; unlike getMasters it does not
        // call showDialog itself, but it still calls stopDialog when the call ends.
        RestAPI.service().getMasters("pincode/state/$id/").enqueue(object : Callback<List<Any>> {
            override fun onResponse(
                call: Call<List<Any>?>,
                response: Response<List<Any>?>
            ) {
                val result = response.body()
                if (!result.isNullOrEmpty())
                    processMasterView(type, result)
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<Any>?>, t: Throwable) {
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }
        })

    }
}
