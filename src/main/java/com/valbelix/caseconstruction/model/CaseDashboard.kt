/*
 * Mutable holder for case and invoice counts and point totals; the numbers start at zero and
 * version stays null until it is set.
 */
package com.valbelix.caseconstruction.model

class CaseDashboard {
    var active: Int = 0
    var inActive: Int = 0
    var invoiceCount: Int = 0
    var inProcessInvoiceCount: Int = 0
    var approvedInvoiceCount: Int = 0
    var rejectedInvoiceCount: Int = 0
    var pointsEarned: Double = 0.0
    var pointsRedeem: Double = 0.0
    var pointsBalance: Double = 0.0
    var version: String? = null
}
