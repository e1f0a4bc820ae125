package com.valbelix.caseconstruction.model

/**
 * status is "A" (approve) or "R" (reject); remarks are needed only to reject.
 */
class InvoiceUpdateRequest {
    var invoiceId: Long? = null
    var status: String? = null
    var remarks: String? = null
}
