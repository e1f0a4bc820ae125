/*
 * Describes a coupon transaction between the logged-in user and a selected user. It carries their
 * ids, types and mobile numbers, the coupon and its point figures as strings, and the status and
 * error fields.
 */
package tfl.com.casesankalp.model

class CouponTransaction {
    var loginUserId: Long? = null
    var selectedUserId: Long? = null
    var loginUserType: String? = null
    var selectedUserType: String? = null
    var currentPoints: String? = null
    var promotionPoints: String? = null
    var statusType: Int = 0
    var coupon: String? = null
    var scanned: String? = null
    var reportingFrom: String? = null
    var errorMsg:String? = null
    var errorStatus = 0
    var loginUserMobileNo:String? = null
    var selectedUserMobileNo:String? = null
    var couponPoints:String? = null
    var balancePoints:String? = null

}
