package tfl.com.casesankalp.model

/**
 * One redemption order; orderStatus is P, IP, C or A.
 */
class RedemptionHistory {
    var orderDate: String? = null
    var finalPoint: String? = null
    var points: String? = null
    var orderStatus: String? = null
}
