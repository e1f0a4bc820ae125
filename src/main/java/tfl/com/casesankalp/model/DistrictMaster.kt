package tfl.com.casesankalp.model

/**
 * A district from GET district/state/{stateId}/.
 */
class DistrictMaster {
    var id: Long? = null
    var districtName: String? = null
}
