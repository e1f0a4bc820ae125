/*
 * Loads a dashboard list of users (retailers or mechanics) from the REST service and shows it
 * through the attached view. The list is filtered by an active/inactive status and, optionally, by
 * a selected user id. attachView must run before any other method, since each one reads view. Each
 * load shows a progress dialog and enqueues an asynchronous Retrofit call. A non-empty result
 * builds a fresh MechanicsAdapter, which the search box then filters and restores on close.
 */
package tfl.com.casesankalp.ui.mechanics

import android.app.Activity
import android.content.Intent
import android.view.Menu
import androidx.appcompat.widget.SearchView
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tfl.com.casesankalp.R
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.RestAPI
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class MechanicsPresenter @Inject constructor() :
    Presenter<MechanicsView> {

    /**
     * Set by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: MechanicsView
    /**
     * Exists only after the first non-empty load, so the search listeners check isInitialized
     * before using it.
     */
    private lateinit var mechanicsAdapter: MechanicsAdapter
    private var userType: String? = null
    /**
     * Status code sent with every dashboard request and shared by both loaders; a type matching no
     * branch reuses the last value set, or 0 at start.
     */
    private var status = 0

    fun attachView(view: MechanicsView) {
        this.view = view
    }

    private fun setToAdapter(users: List<UserMaster>) {
        val context = view.getContext()
        // The view's context must be an Activity or the cast throws; each call replaces the
        // previous adapter.
        mechanicsAdapter = MechanicsAdapter(context as Activity, users)
        view.setAdapter(mechanicsAdapter)
        view.setcount(users.size)
    }

    fun searchMechanic(menu: Menu?) {
        val findItem = menu!!.findItem(R.id.action_search)
        val searchView = findItem.actionView as SearchView

        searchView.setIconifiedByDefault(true)
        searchView.isIconified = true

        // Restores the adapter's tempUserList; returning false leaves SearchView's own close
        // handling in place.
        searchView.setOnCloseListener {
            if (this@MechanicsPresenter::mechanicsAdapter.isInitialized) {
                val tempUserList = mechanicsAdapter.tempUserList
                mechanicsAdapter.setUsersList(tempUserList)
            }
            false
        }

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    if (this@MechanicsPresenter::mechanicsAdapter.isInitialized) {
                        // Delegates to the adapter's Filter, which runs the filtering off the
                        // calling thread.
                        mechanicsAdapter.getFilter().filter(newText)
                    }
                    return false
                }
            }
        )
    }

    fun openAddMechanic(userType: CharSequence?) {
        // Clears the retailer-adding, editing and spinner flags and installs an empty UserMaster,
        // so the add screen opens with blank shared state.
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(view.getContext(), AddMechanicActivity::class.java)
        PrefUtil(view.getContext()).setIsEditing(false)
        PrefUtil(view.getContext()).setIsSpinner(false)
        AppUtils.setUserMaster(UserMaster())
        intent.putExtra("userType", userType)
        view.getContext().startActivity(intent)
    }

    fun userType(title: String) {
        this.userType = title
    }

    fun loadDashboardRetailers(
        type: Int,
        selectedUserId: String?
    ) {
        view.showDialog()
        // Type 3 sends status 1 and type 4 sends status 0; for example, loadDashboardRetailers(4,
        // null) calls getDashBoardRetailer(0).
        if (type == 3) {
            status = 1
        } else if (type == 4) {
            status = 0
        }

        var call: Call<List<UserMaster>>? =
            null
        // An id above zero narrows the request to that user, while null, empty or "0" uses the
        // unfiltered endpoint; a non-numeric id makes toLong throw before any request.
        if (!selectedUserId.isNullOrEmpty() && selectedUserId.toLong() > 0) {
            call = RestAPI.service()
                .getDashBoardRetailerByUserAndStatus(status, selectedUserId)
        } else {
            call = RestAPI.service().getDashBoardRetailer(status)
        }

        call?.enqueue(object : Callback<List<UserMaster>> {
            override fun onResponse(
                call: Call<List<UserMaster>>,
                response: Response<List<UserMaster>>
            ) {
                val users = response.body()
                // A null body, as on a non-2xx response, counts as empty and also hides the search
                // button; the add button is hidden either way.
                if (users?.isNotEmpty() == true) {
                    setToAdapter(users)
                    view.hideAddButton()
                } else {
                    view.hideSearchButton()
                    view.hideAddButton()
                }
                view.stopDialog()
            }

            override fun onFailure(call: Call<List<UserMaster>>, t: Throwable) {
                // A null message becomes the text "null" through toString.
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }

        })
    }


    fun loadDashboardMechanics(
        type: Int,
        selectedUserId: String?
    ) {
        view.showDialog()
        // Mechanics use type 5 for status 1 and type 6 for status 0.
        if (type == 5) {
            status = 1
        } else if (type == 6) {
            status = 0
        }
        val call: Call<List<UserMaster>>?
        if (!selectedUserId.isNullOrEmpty() && selectedUserId.toLong() > 0) {
            call = RestAPI.service()
                .getDashboardMechanicUserAndStatus(status, selectedUserId)
        } else {
            call = RestAPI.service().getDashboardMechanic(status)
        }

        // Both branches assign call, so the non-null assertion holds.
        call!!.enqueue(object : Callback<List<UserMaster>> {
            override fun onResponse(
                call: Call<List<UserMaster>>,
                response: Response<List<UserMaster>>
            ) {
                val users = response.body()
                if (users?.isNotEmpty() == true) {
                    setToAdapter(users)
                    view.hideAddButton()
                } else {
                    view.hideSearchButton()
                    view.hideAddButton()
                }
                view.stopDialog()
            }

            override fun onFailure(
                call: Call<List<UserMaster>>,
                t: Throwable
            ) {
                val message = t.message
                view.stopDialog()
                view.showError(message.toString())
            }
        })
    }

}
