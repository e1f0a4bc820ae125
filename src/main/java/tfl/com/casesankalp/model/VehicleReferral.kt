/*
 * Holds one vehicle referral as a mutable bean whose fields are all nullable strings except the
 * Int preferredModel. APIService sends it as the body of submitVr and receives lists of it from
 * getDistributors.
 */
package tfl.com.casesankalp.model

class VehicleReferral {
    /**
     * Yields the dealer name, or an empty string when that is null, so the result is never null.
     */
    override fun toString(): String {
        return strDealerName ?: ""
    }

    var strLocation: String? = null
    var strDealerName: String? = null
    var strMobileNo1: String? = null
    var qty: String? = null
    var strFirstName: String? = null
    var strLastName: String? = null
    var strProductImages1: String? = null
    var strProductImages2: String? = null
    var strProductImages3: String? = null
    var enquiryDate: String? = null
    var dealerCode: String? = null
    var preferredModel: Int? = null
    var preferredModelName: String? = null
    var expectedPurchaseDate: String? = null
    var exchangeRequired: String? = null
    var village: String? = null
    var villageId: String? = null
    var tehsil: String? = null
    var tehsilId: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var strDistrictName: String? = null
}
