package tfl.com.casesankalp.model

/**
 * One entry of the zone, RPM and stockist lists. A new instance is the spinners' placeholder row,
 * whose id -1 marks it as not a real choice.
 */
class FilterMaster {

    var id: Long? = -1L
    var loginId: Long? = null
    var name: String? = null
    var userType: String? = null

}
