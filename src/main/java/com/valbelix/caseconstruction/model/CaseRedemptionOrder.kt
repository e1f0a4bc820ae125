/*
 * One redemption order's fields; each stays null until a value is set.
 */
package com.valbelix.caseconstruction.model

class CaseRedemptionOrder {
    var orderId: Long? = null
    var points: Double? = null
    var orderedDate: String? = null
    var paymentMode: String? = null
    var status: String? = null
}
