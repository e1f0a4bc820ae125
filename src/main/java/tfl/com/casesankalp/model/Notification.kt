package tfl.com.casesankalp.model

/**
 * A push message as the server lists it, and the carrier of the device token at login. read is
 * the server's text "true" or "false".
 */
class Notification {

    var id: Long? = null
    var token: String? = null
    var message: String? = null
    var dateCreated: String? = null
    var read: String? = null

}
