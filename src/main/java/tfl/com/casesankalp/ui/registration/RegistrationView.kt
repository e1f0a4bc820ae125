package tfl.com.casesankalp.ui.registration

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RegistrationMasters

interface RegistrationView : Presenter.View {

    fun getContext(): Context

    fun getFirstObject(): RegistrationMasters

    fun finishView()

    /**
     * type says which master list usersList holds.
     */
    fun setDataToSpinners(usersList: List<RegistrationMasters>, type: String)

    fun initRoleSpinner(list: List<String>)

    /**
     * This overload takes a string resource id, and the one below takes ready text.
     */
    fun showError(stringResource: Int)

    fun showDialog()

    fun stopDialog()

    fun showError(errorMsg: String)
}
