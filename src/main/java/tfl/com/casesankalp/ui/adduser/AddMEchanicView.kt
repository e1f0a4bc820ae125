/*
 * Callbacks the add-user presenter needs: a Context and a request to close the screen.
 */
package tfl.com.casesankalp.ui.adduser

import android.content.Context
import tfl.com.casesankalp.base.Presenter

interface AddMEchanicView:Presenter.View{
    fun getContext(): Context

    fun finishView()

}
