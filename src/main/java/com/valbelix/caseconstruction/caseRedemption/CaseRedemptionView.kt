package com.valbelix.caseconstruction.caseRedemption

import android.content.Context
import com.valbelix.caseconstruction.case_.CaseBasePresenter
import com.valbelix.caseconstruction.model.SPResponce

/**
 * The presenter reaches the screen only through these calls, so the activity can be replaced by
 * any implementer of this interface.
 */
interface CaseRedemptionView : CaseBasePresenter.View {
    /**
     * ShowDialog
     */
    fun showDialog()

    /**
     * StopDialog
     */
    fun stopDialog()

    /**
     * ShowError
     * @param serverErrorMsg String
     */
    fun showError(serverErrorMsg: String)

    /**
     * ShowError
     * @param errorRes Int
     */
    fun showError(errorRes: Int)

    /**
     * FinishView
     */
    fun finishView()

    /**
     *Get Context
     */
    fun getContext() : Context

    /**
     * Clearing Text
     */
    fun clearText(body: SPResponce)
}
