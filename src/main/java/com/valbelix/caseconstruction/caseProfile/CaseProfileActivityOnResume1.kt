package com.valbelix.caseconstruction.caseProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference to caseProfilePresenter as used by the isInitialized check in onResume. set casts its
 * value, so any other type throws ClassCastException.
 */
internal class CaseProfileActivityOnResume1(receiver: CaseProfileActivity) : MutablePropertyReference0Impl(receiver, CaseProfileActivity::class.java, "caseProfilePresenter", "getCaseProfilePresenter()Lcom/valbelix/caseconstruction/caseProfile/CaseProfilePresenter;", 0) {
    override operator fun get(): Any? {
        return (this.receiver as CaseProfileActivity).caseProfilePresenter
    }

    override operator fun set(value: Any?) {
        (this.receiver as CaseProfileActivity).caseProfilePresenter = value as CaseProfilePresenter
    }
}
