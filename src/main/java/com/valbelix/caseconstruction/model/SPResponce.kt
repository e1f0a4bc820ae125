package com.valbelix.caseconstruction.model

/**
 * Answer to a redemption: errorCode 200 or 400, the message and the points balance left.
 */
class SPResponce {
    var errorCode: Int? = null
    var errorMsg: String? = null
    var balance: Double? = null
}
