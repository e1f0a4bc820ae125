/*
 * Holds one advertisement's image name and id, both nullable until they are filled in.
 */
package tfl.com.casesankalp.model

class AdRotator {
    var adImageName: String? = null
    var adId: String? = null
}
