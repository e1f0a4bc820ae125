/*
 * Opens AddMechanicActivity for the attached ProfileView. It first resets shared AppUtils state,
 * then passes the chosen user category as the "userType" extra. attachView must be called before
 * openAddMechanic.
 */
package tfl.com.casesankalp.ui.profile

import android.content.Intent

import javax.inject.Inject

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity
import tfl.com.casesankalp.utils.AppUtils

class ProfilePresenter @Inject
internal constructor() : Presenter<ProfileView> {
    // Set only by attachView; reading it earlier throws.
    private lateinit var view: ProfileView


    fun attachView(view: ProfileView) {
        this.view = view
    }


    fun openAddMechanic(userType: CharSequence) {
        AppUtils.setIsRetailerAdding(false)
        val intent = Intent(view.getContext(), AddMechanicActivity::class.java)
        AppUtils.setUserMaster(UserMaster())
        intent.putExtra("userType", userType)
        view.getContext().startActivity(intent)
    }


}
