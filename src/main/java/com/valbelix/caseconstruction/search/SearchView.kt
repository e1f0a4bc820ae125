/*
 * Screen callbacks that SearchPresenter drives: progress dialog, error toasts from a resource id
 * or server text, and add-button visibility.
 */
package com.valbelix.caseconstruction.search

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter

interface SearchView : CaseBasePresenter.View {

    val context : Context
    fun showDialog()
    fun stopDialog()
    fun showError(errorRes: Int)
    fun showError(serverErrorMsg: String)
    fun finishView()
    fun showButton()
    fun hideButton()

}
