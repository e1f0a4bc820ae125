/*
 * The filter presenter calls back into this interface; implementers must supply getContext,
 * showDialog and stopDialog, and every other method does nothing by default.
 */
package tfl.com.casesankalp.ui.screenFilter

import android.app.Activity
import tfl.com.casesankalp.base.Presenter

interface FilterView : Presenter.View {

    fun setMasterUI(list: List<Any>, type: String) {

    }

    fun getContext(): Activity

    fun finishView() {

    }

    fun showError(stringResource: Int) {

    }

    fun showDialog()

    fun stopDialog()

    fun showError(errorMsg: String) {

    }

    fun setInCaseOfError(type: String) {

    }
}
