package com.valbelix.caseconstruction.caseProfile

import com.valbelix.caseconstruction.case_.CaseBasePresenter

/**
 * The profile screen reads the cached login itself, so the presenter only holds its view.
 */
class CaseProfilePresenter : CaseBasePresenter<CaseProfileView> {
    private lateinit var view: CaseProfileView

    fun attachView(view: CaseProfileView) {
        this.view = view
    }
}
