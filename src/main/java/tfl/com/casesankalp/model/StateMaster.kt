package tfl.com.casesankalp.model

/**
 * A state from GET state/.
 */
class StateMaster {
    var id: Long? = null
    var name: String? = null
}
