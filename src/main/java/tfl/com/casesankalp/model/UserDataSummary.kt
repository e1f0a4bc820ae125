/*
 * Holds counts and point totals for one user type; numeric fields start at 0, never null.
 */
package tfl.com.casesankalp.model

class UserDataSummary {
    var userType: String? = null
        /**
         * Properties with private setters can only be assigned inside this class, and it never
         * assigns them, so other code only reads them.
         */
        private set
    var activeUserCount: Int = 0
        private set
    var inActiveUserCount: Int = 0
        private set
    var totalUserCount: Int = 0
        private set
    var balancePoints: Float = 0f
    var redeemedPoints: Float = 0f
    var points: Float = 0f
        private set
    var registrationsActual: Int = 0
    var registationsTarget: Int = 0
    var transactionCount: Int = 0
        private set
    var geoTaggedCount: Int = 0
}
