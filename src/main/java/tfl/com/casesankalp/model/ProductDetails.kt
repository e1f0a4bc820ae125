package tfl.com.casesankalp.model

/**
 * A product video, brochure or image: path + name give the file's URL.
 */
class ProductDetails {
    var path: String? = null
    var name: String? = null
    var description: String? = null
    var productImage: String? = null
}
