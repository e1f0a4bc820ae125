/*
 * Collects OkHttp multipart parts for the files to be sent in a request, with one optional part
 * per document or photo.
 */
package com.valbelix.caseconstruction.model

import okhttp3.MultipartBody

class FileUploader{
    /**
     * These four parts are private and reached only through the get and set functions below; the
     * setters take non-null parts, so a part once set cannot be cleared that way.
     */
    private var idProof: MultipartBody.Part? = null
    private var userPhoto: MultipartBody.Part? = null
    private var shopPhoto: MultipartBody.Part? = null
    private var chequeBookPhoto: MultipartBody.Part? = null
    var uploadOrder: MultipartBody.Part? = null
    var uploadOrder2: MultipartBody.Part? = null
    var uploadOrder3: MultipartBody.Part? = null
    var registrationCheque: MultipartBody.Part? =null

    fun getIdProof(): MultipartBody.Part? = idProof

    fun getUserPhoto(): MultipartBody.Part? = userPhoto

    fun getShopPhoto(): MultipartBody.Part? = shopPhoto

    fun getChequeBook(): MultipartBody.Part? = chequeBookPhoto

    fun setIdProof(idProof: MultipartBody.Part) {
        this.idProof = idProof
    }

    fun setUserPhoto(userPhoto: MultipartBody.Part) {
        this.userPhoto = userPhoto
    }

    fun setShopPhoto(shopPhoto: MultipartBody.Part) {
        this.shopPhoto = shopPhoto
    }

    fun setChequeBook(chequeBookPhoto: MultipartBody.Part) {
        this.chequeBookPhoto = chequeBookPhoto
    }
}
