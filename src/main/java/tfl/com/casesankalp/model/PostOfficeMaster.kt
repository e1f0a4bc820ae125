package tfl.com.casesankalp.model

/**
 * A post office from GET postOffice/pincode/{pincodeId}/.
 */
class PostOfficeMaster {
    var id: Long? = null
    var name: String? = null
}
