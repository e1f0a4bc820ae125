package tfl.com.casesankalp.model

/**
 * A summary row (status and count) or a status row for one vehicle referral enquiry.
 */
class Enquiry {
    var status: String? = null
    var count: String? = null
    var name: String? = null
    var strMobileNo1: String? = null
    var strDealerName: String? = null
    var image: String? = null
    var strLocation: String? = null
    var strDistrictName: String? = null
    var exchangeRequired: String? = null
    var expectedPurchaseDate: String? = null
    var errMessage: String? = null
    var points: String? = null
}
