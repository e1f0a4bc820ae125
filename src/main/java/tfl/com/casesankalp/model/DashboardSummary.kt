package tfl.com.casesankalp.model

/**
 * Dashboard figures for one user type: separate retailer, mechanic and total summaries, plus
 * transaction, point, geo-tag and registration counts that default to zero.
 */
class DashboardSummary {
    var userType: String? = null
    var retailerSummary: UserDataSummary? = null
    var mechanicSummary: UserDataSummary? = null
    var totalSummary: UserDataSummary? = null
    var transactionCount: Int = 0
    var points: Float = 0f
    var geoTaggedCount: Int = 0
    var registationsTarget: Int = 0
    var registrationsActual: Int = 0

}
