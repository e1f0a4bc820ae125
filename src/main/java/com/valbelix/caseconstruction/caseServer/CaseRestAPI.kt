/*
 * Builds a new CaseAPIService against API_URL on every call; the no-argument form uses the name
 * and password of the cached login user.
 */
package com.valbelix.caseconstruction.caseServer

import com.valbelix.caseconstruction.utils.CacheUtils

object CaseRestAPI {

    fun service(username: String?, password: String?): CaseAPIService {
        return CaseServiceGenerator.createService(CaseAPIService::class.java, CaseAPIService.API_URL,
                username.toString(), password.toString())
    }

    fun service(): CaseAPIService {
        val userDetail = CacheUtils.getLoginUser()
        return service(userDetail.name, userDetail.password)
    }

}
