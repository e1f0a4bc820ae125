/*
 * Holds one transaction record as mutable fields that all default to null until assigned.
 */
package com.valbelix.caseconstruction.model

class TransactionHistory {

    var id: Long? = null

    var mobileNo1: String? = null


    var points: String? = null

    var apmName: String? = null

    var userName: String? = null

    var couponCode: String? = null

    var addedOn: String? = null

}
