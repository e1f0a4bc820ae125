package tfl.com.casesankalp.model

/**
 * A village from GET village/city/{cityId}/.
 */
class VillageMaster {
    var id: Long? = null
    var name: String? = null
}
