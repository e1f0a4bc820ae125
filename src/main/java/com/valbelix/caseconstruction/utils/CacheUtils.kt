package com.valbelix.caseconstruction.utils

import com.valbelix.caseconstruction.model.CaseLoginDetails
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.model.FileUploader
import io.paperdb.Paper

/**
 * The login comes from Paper "userMaster_case", written by HomeCaseActivity and HomeCasePresenter.
 * The user being edited and the picked files live only in memory, for one add or update flow.
 */
object CacheUtils {

    private var cachedUser = CaseUserMaster()
    private var cachedFileUploader = FileUploader()

    val loginUser: CaseLoginDetails
        @JvmName("loginUser") get() = getLoginUser()

    var user: CaseUserMaster
        @JvmName("user") get() = getUser()
        @JvmName("user") set(value) = setUser(value)

    var fileUploader: FileUploader
        @JvmName("fileUploader") get() = getFileUploader()
        @JvmName("fileUploader") set(value) = setFileUploader(value)

    fun getLoginUser(): CaseLoginDetails = Paper.book().read("userMaster_case", CaseLoginDetails())

    fun getUser(): CaseUserMaster = cachedUser

    fun setUser(user: CaseUserMaster) {
        cachedUser = user
    }

    fun getFileUploader(): FileUploader = cachedFileUploader

    fun setFileUploader(fileUploader: FileUploader) {
        cachedFileUploader = fileUploader
    }

    fun clearCache() {
        cachedUser = CaseUserMaster()
        cachedFileUploader = FileUploader()
    }
}
