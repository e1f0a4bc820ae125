/*
 * Mutable holder of one user's login and profile fields, most of them nullable strings that stay
 * null until assigned.
 */
package com.valbelix.caseconstruction.model

class CaseLoginDetails {
    var id: Long? = null
    var levelId: Long? = null
    var userName: String? = null
    var name: String? = null
    var password: String? = null
    var userType: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var createdOn: String? = null
    var updatedOn: String? = null
    var deletedOn: String? = null
    var deletedFalg: Boolean = false
    var lastLoggedOn: String? = null
    var attemptStatus: String? = null
    var flag: String? = null
    var disId: String? = null
    var validApp: Boolean? = null
    var balancePoints: String? = null
    var redeemedPoints: String? = null
    var totalPoints: String? = null
    var photo: String? = null
    /**
     * Being lateinit, reading userMaster before anything assigns it throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    lateinit var userMaster: CaseUserMaster
    var verion: String? = null
    var aliseId: String? = null
    var apmName: String? = null
    var apmId: String? = null
    var intParentId: Int = 0
    /**
     * Declared val with a null initializer, so parentId stays null on every instance; intParentId
     * is a separate mutable Int that defaults to zero.
     */
    val parentId: String? = null
}
