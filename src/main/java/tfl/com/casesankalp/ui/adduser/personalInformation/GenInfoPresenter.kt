/*
 * Backs the general-information step of adding a user: it moves on to the address fragment,
 * returns to the home screen, and loads master lists. getData maps a level name to a masters path,
 * appending the parent id for the lower levels. It hands a non-empty result back to the view with
 * the same type, so the view can tell which list arrived. attachView must run first, since view is
 * lateinit.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation

import android.app.Activity
import android.content.Intent
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.ui.adduser.address.AddressFragment
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity

class GenInfoPresenter @Inject constructor() : Presenter<GenInfoView> {
    private lateinit var view: GenInfoView
    override fun onCreate() {
        super.onCreate()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    fun attachView(view: GenInfoView) {
        this.view = view
    }

    fun addMechanicAddressFragment(user: UserMaster) {
        view.getContext()!!.supportFragmentManager.beginTransaction()
            .replace(R.id.container, AddressFragment.start(user), "AddressFragment").commit()
    }

    /**
     * A negative request code such as -1 means no result is delivered, so this acts like
     * startActivity. The view is finished whether or not a context was available.
     */
    fun goBack() {
        if (view.getContext() != null) {
            Intent(view.getContext() as Activity, NewHomeActivity::class.java).apply {
                (view.getContext()!!).startActivityForResult(this, -1)
            }
        }
        view.finishView()
    }

    fun getData(type: String, id: Long?) {
        view.showDialog()
        var call: Call<List<Any>>? = null
        // For example, type "RPM" with id 5 requests "user/ao/5", and a null id would become
        // "user/ao/null". "ZONE" ignores id.
        when (type) {
            "ZONE" -> {
                call = RestAPI.service().getMasters("user/ro")
            }
            "RPM" -> {
                call = RestAPI.service().getMasters("user/ao/" + id)
            }
            "STOCKIEST" -> {
                call = RestAPI.service().getMasters("user/apm/" + id)
            }
        }
        call!!.enqueue(object : Callback<List<Any>> {
            override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
                // A missing or empty list leaves the UI unchanged, while the dialog closes either
                // way.
                val list = response.body()
                if (list!=null && list.isNotEmpty()) {
                    view.setMasterUI(list,type)
                }
                view.stopDialog()
            }
            override fun onFailure(call: Call<List<Any>>, t: Throwable) {
                // A failed request closes the dialog and shows the generic error resource rather
                // than a server message.
                view.stopDialog()
                view.showError(R.string.error_problem_occurred)
            }
        })

    }
}
