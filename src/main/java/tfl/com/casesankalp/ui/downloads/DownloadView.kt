/*
 * The presenter pushes lists, errors and loading state into this contract, and the adapter reports
 * file taps through onClickView.
 */
package tfl.com.casesankalp.ui.downloads

import android.content.Context

import tfl.com.casesankalp.base.Presenter
import tfl.com.casesankalp.model.Library

interface DownloadView : Presenter.View {
    fun updateCategories(categories: List<String>)
    fun updateLibraryFiles(libraries: List<Library>)
    fun showError(message: String)
    fun showLoading()
    fun stopLoading()
    val context: Context?
    fun onClickView(selectedObj: Library, position: Int)   }
