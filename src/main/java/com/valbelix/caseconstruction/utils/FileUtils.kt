package com.valbelix.caseconstruction.utils

import android.content.Context
import com.valbelix.caseconstruction.caseServer.CaseRestAPI
import java.io.File
import java.io.IOException
import okhttp3.MultipartBody

object FileUtils {

    fun compressImage(context: Context, imageUri: String): String =
        tfl.com.casesankalp.utils.FileUtils.compressImage(context, imageUri)

    /**
     * Puts the file, as multipart field "file", into the cached FileUploader slot of the request
     * code: 1, 5 and 6 the three invoice photos, 2 the user photo, 4 the cheque book, 7 the
     * registration cheque. Other codes store nothing.
     */
    fun setToFileUploader(requestCode: Int, path: String) {
        val part = tfl.com.casesankalp.utils.FileUtils.createFilePart(File(path))
        val fileUploader = CacheUtils.getFileUploader()
        when (requestCode) {
            1 -> fileUploader.uploadOrder = part
            5 -> fileUploader.uploadOrder2 = part
            6 -> fileUploader.uploadOrder3 = part
            2 -> fileUploader.setUserPhoto(part)
            4 -> fileUploader.setChequeBook(part)
            7 -> fileUploader.registrationCheque = part
        }
        CacheUtils.setFileUploader(fileUploader)
    }

    /**
     * Blocking upload, so call it off the main thread. Returns the stored file name (entityUid) on
     * code "200", else null.
     */
    fun sendImageToServer(imageRelated: String, body: MultipartBody.Part): String? {
        try {
            val status = CaseRestAPI.service().upload(imageRelated, body).execute().body()
            if (status?.code == "200") {
                return status.entityUid
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
