/*
 * Carries the request source and app version. The set-prefixed properties forward every write to
 * reqFrom and appVersion.
 */
package tfl.com.casesankalp.model

class ApplicationDetails {
    var reqFrom: String? = null
    var appVersion: String? = null

    var setappVersion: String? = appVersion
        set(appVersion) {
            this.appVersion = appVersion
        }

    var setreqFrom: String? = reqFrom
        set(reqFrom) {
            this.reqFrom = reqFrom
        }
}
