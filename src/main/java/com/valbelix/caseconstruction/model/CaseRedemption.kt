package com.valbelix.caseconstruction.model

/**
 * A redemption request: points to redeem, the redeeming user's id and the channel ("APP" or the
 * wallet).
 */
class CaseRedemption {
    var amount: String? = null
    var selectedId: Long? = null
    var from: String? = null
}
