/*
 * Collects the values of one registration as nullable fields with no checks. Place appears twice,
 * as state, district and city names and as their numeric ids. Account, bank and photo fields sit
 * alongside them.
 */
package tfl.com.casesankalp.model

class Registration {
    var strMobileNo1: String? = null

    var strPinCode: String? = null

    var strCityName: String? = null
    var stateId: Long? = null
    var districtId: Long? = null
    var cityId: Long? = null
    var strUsername: String? = null
    var role: String? = null
    var accountHolderName: String? = null

    var bankName: String? = null
    var bankBranchName: String? = null

    var accountNo: String? = null
    var ifscCode: String? = null

    var strStateName: String? = null
    var strDistrictName: String? = null

    var strAccountPhoto: String? = null
    var selectedUserScreenType: String? = null
}
