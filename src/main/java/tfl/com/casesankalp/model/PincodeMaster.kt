package tfl.com.casesankalp.model

class PincodeMaster {
    var id: Long? = null
    var pinCode: String? = null
    var deletedFlag: Boolean? = null

    /**
     * Returns the pin code alone; if pinCode is null, the cast to String throws.
     */
    override fun toString(): String {
        return pinCode as String
    }
}
