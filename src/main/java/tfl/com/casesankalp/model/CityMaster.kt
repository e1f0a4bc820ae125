/*
 * Holds one city record: its parent district and state ids, timestamps kept as strings, and
 * deletion and usage flags.
 */
package tfl.com.casesankalp.model

class CityMaster {

    var id: Long? = null
    var districtId: Long? = null
    var stateId: Long? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var usedTransaction: Boolean? = null
    var deletedFlag: Boolean? = null
    var name: String? = null

}
