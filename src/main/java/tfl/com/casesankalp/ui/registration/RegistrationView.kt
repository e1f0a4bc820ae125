/*
 * Declares what a registration screen offers its presenter: context, closing, filling spinners
 * from master lists, a role spinner, a progress dialog and error messages.
 */
package tfl.com.casesankalp.ui.registration

import android.content.Context
import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.RegistrationMasters

interface RegistrationView : Presenter.View {

    fun getContext(): Context

    fun getFirstObject(): RegistrationMasters

    fun finishView()

    /**
     * flag says which master list masters holds.
     */
    fun setDataToSpinners(masters: List<RegistrationMasters>, flag: String)

    fun initRoleSpinner(list: List<String>)

    fun showError(stringResource: Int)

    fun showDialog()

    fun stopDialog()

    fun showError(errorMsg: String)
}
