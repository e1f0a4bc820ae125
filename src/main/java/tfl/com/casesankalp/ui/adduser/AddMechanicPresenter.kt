/*
 * Keeps the view handed to attachView and does nothing more; since the field is lateinit, reading
 * it before attachView throws.
 */
package tfl.com.casesankalp.ui.adduser

import javax.inject.Inject
import tfl.com.casesankalp.base.Presenter

class AddMechanicPresenter @Inject
constructor() : Presenter<AddMEchanicView> {

    private lateinit var view: AddMEchanicView

    fun attachView(view: AddMEchanicView) {
        this.view = view
    }
}
