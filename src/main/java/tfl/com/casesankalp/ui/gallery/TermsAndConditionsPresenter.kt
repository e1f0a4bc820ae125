/*
 * Keeps the TermsAndConditionsView passed to attachView in a nullable field that stays null until
 * the activity attaches.
 */
package tfl.com.casesankalp.ui.gallery

import javax.inject.Inject

import tfl.com.casesankalp.base.Presenter

class TermsAndConditionsPresenter @Inject
constructor() : Presenter<TermsAndConditionsView> {


    private var view: TermsAndConditionsView? = null
    fun attachView(view: TermsAndConditionsView) {
        this.view = view
    }
}
