/*
 * Carries an invoice update reply: an error message and code plus invoice, dealer, operator and
 * point details, all nullable.
 */
package com.valbelix.caseconstruction.model

class InvoiceUpdateResponse {
    var errorMsg: String? = null
    var errorCode: Int? = null
    var invoiceNo: String? = null
    var invoicePoints: String? = null
    var dealerName: String? = null
    var dealerMobileNo: String? = null
    var totalBalancePoints: String? = null
    var operatorMobileNo: String? = null
}
