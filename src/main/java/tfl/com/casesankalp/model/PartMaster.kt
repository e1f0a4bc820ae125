/*
 * Describes one part as nullable fields, each null until set, with no logic.
 */
package tfl.com.casesankalp.model

class PartMaster {

    var id: Long? = null
    var partLineId: Long? = null
    var partDesc: String? = null
    var partNo: String? = null
    var partGroupId: Long? = null
    var deleted: Boolean? = null
}
