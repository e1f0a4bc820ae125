/*
 * Serializable image record holding an id, deletion flag, user type, name and path. Each property
 * has a private setter, so code outside the class can only read them.
 */
package tfl.com.casesankalp.model

import java.io.Serializable

class ImageMaster : Serializable {
    var id: Long? = null
        private set
    var btDeletedFlag: Boolean? = null
        private set
    var userType: String? = null
        private set
    var imageName: String? = null
        private set
    var imagePath: String? = null
        private set

}
