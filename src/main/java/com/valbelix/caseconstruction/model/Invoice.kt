/*
 * Holds one invoice's vehicle, photo, points and review fields; every field but points starts
 * null, so readers must handle missing values.
 */
package com.valbelix.caseconstruction.model

import java.io.Serializable

/**
 * Serializable, as it is handed to InvoiceDetailActivity in the "invoice" extra.
 */
class Invoice : Serializable {
    var id: Long? = null
    var companyName: String? = null
    var vehicleNumber: String? = null
    var invoiceNumber: String? = null
    var chassisNumber: String? = null
    var invoiceDate: String? = null
    var vehicleModelNo: String? = null
    /**
     * A non-null Double that is 0.0 until set, so an unset value cannot be told apart from zero
     * points.
     */
    var points: Double = 0.0
    var partLube: String? = null
    var addedFrom: String? = null
    var userId: Long? = null
    var photo: String? = null
    var photo2: String? = null
    var photo3: String? = null
    var strMobileNo: String? = null
    var strName: String? = null
    var status: String? = null
    var remarks: String? = null
}
