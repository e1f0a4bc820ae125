/*
 * Creates a new APIService proxy on API_URL on every call, from given credentials or from the
 * stored login details.
 */
package tfl.com.casesankalp.server

import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.utils.AppUtils

/**
 * Rest Api call here to access api service
 */

object RestAPI {

    fun service(username: String?, password: String?): APIService {
        // A null argument becomes the non-empty text "null" through toString, so Basic auth is
        // still attached.
        return ServiceGenerator.createService(APIService::class.java, APIService.API_URL, username.toString(), password.toString())
    }

    fun service(): APIService {
        val login: LoginDetails = AppUtils.getLoginDetails()
        return service(login.name, login.password)
    }
}
