/*
 * Holds one user's account and points data as mutable, mostly nullable properties with no logic.
 * Because it implements Serializable, an instance can be written and restored through Java object
 * serialization, which carries every non-transient field.
 */
package tfl.com.casesankalp.model

import java.io.Serializable

class LoginDetails : Serializable {
    var deletedFalg: Boolean = false
    var userName: String? = null
    var name: String? = null
    var email: String? = null
    var mobileNo: String? = null
    var attemptStatus: String? = null
    var createdOn: String? = null
    var lastLoggedOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var verion: String? = null
    var photo: String? = null
    var userType: String? = null
    var parentId: String? = null
        /**
         * The setter is private: only this class may assign parentId, and it never does, so other
         * code can only read it.
         */
        private set
    var apmName: String? = null
    var apmId: String? = null
    var password: String? = null
    var flag: String? = null
    var disId: String? = null
    var aliseId: String? = null
    var id: Long? = null
    var balancePoints: String? = null
    var redeemedPoints: String? = null
    var totalPoints: String? = null
    var levelId: Long? = null
    var intParentId: Int = 0
    var userMaster: UserMaster? = null
    var images: List<ImageMaster>? = null
        private set
    var validApp: Boolean? = null
}
