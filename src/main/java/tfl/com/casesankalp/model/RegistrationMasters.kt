/*
 * Pairs state, district and city names with their Long ids, all nullable and unchecked.
 */
package tfl.com.casesankalp.model

class RegistrationMasters {
    var strCityName: String? = null
    var strStateName: String? = null
    var strDistrictName: String? = null
    var intStateId: Long? = null
    var intCityId: Long? = null
    var intDistrictId: Long? = null

}
