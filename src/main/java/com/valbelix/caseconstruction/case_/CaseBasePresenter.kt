package com.valbelix.caseconstruction.case_

import tfl.com.casesankalp.base.Presenter

/**
 * The app's Presenter with its empty lifecycle hooks. Each presenter keeps its own attachView.
 */
interface CaseBasePresenter<V : CaseBasePresenter.View> : Presenter<V> {
    interface View : Presenter.View
}
