package tfl.com.casesankalp.model

class Status {

    var code: String? = null
    var message: String? = null
    var entityUid: String? = null
    var entityId: Long? = null
    /**
     * statusCode is separate from code, and none of the setters here touch it.
     */
    var statusCode: Int? = null

    // The getters return their own field, captured at construction; the setters write the plain properties.
    var setcode: String? = code
        set(code) {
            // Writes only code. The value later read from setcode stays the one captured at
            // construction, null, so after setcode = "200" it still reads null.
            this.code = code
        }

    var setmessage: String? = message
        set(message) {
            this.message = message
        }

    var setentityUid: String? = entityUid
        set(entityUid) {
            this.entityUid = entityUid
        }

    var setentityId: Long? = entityId
        set(entityId) {
            this.entityId = entityId
        }
}
