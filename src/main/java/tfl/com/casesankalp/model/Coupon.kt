/*
 * Holds one coupon's part number, price, code and points, plus a status message and an existence
 * flag.
 */
package tfl.com.casesankalp.model

class Coupon {

    var partNumber: String? = null
    var mrp: String? = null
    var couponCode: String? = null
    var points: String? = null
    var statusMessage: String? = null
    var dataExisting:Boolean?= null
}
