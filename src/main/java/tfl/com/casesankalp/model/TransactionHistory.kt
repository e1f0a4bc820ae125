/*
 * Records one points transaction for a part, with every field mutable.
 */
package tfl.com.casesankalp.model

class TransactionHistory {
    var retailerId: Long? = null
    var disId: Long? = null
    /**
     * mrp is a non-null Int, unlike the nullable fields, so an unset value reads as 0 rather than
     * null.
     */
    var mrp: Int = 0
    var partNumber: String? = null
    var partDesc: String? = null
    var coupon: String? = null
    var parentDisId: String? = null
    var partId: Long? = null

    var id: Long? = null
    var points: Double? = null
    var createdOn: String? = null
    var mode: String? = null
    var remarks: String? = null
    var statusFlag: String? = null
    var addedBy: Long? = null

}
