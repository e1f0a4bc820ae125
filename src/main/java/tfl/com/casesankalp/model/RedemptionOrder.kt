package tfl.com.casesankalp.model

/**
 * Sent to ask for a redemption of points and returned by the server, which fills errorMsg with
 * the message to show.
 */
class RedemptionOrder {
    var amount: String? = null
    var selectedId: Long? = null
    var type: String? = null
    var errorMsg: String? = null
}
