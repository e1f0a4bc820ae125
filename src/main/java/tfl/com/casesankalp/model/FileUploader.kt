/*
 * Collects one multipart file part for each document photo kind before upload. Each slot starts
 * null and is filled through its own setter, which takes a non-null part. A getter returns null
 * for a slot that was never set. A later set replaces the earlier part.
 */
package tfl.com.casesankalp.model

import okhttp3.MultipartBody

class FileUploader {
    private var panPhoto	: MultipartBody.Part? = null
    private var aadharPhoto: MultipartBody.Part? = null
    private var personalPhotograph	: MultipartBody.Part? = null
    private var accountPhotograph	: MultipartBody.Part? = null
    private var gstPhoto	: MultipartBody.Part? = null
    private var garagrPhotograph	: MultipartBody.Part? = null
    /**
     * Unlike the other slots, this one is a public JVM field. Java code can read or assign it
     * directly, including null, which its setter does not accept.
     */
    @JvmField var shareFeedbackPhoto : MultipartBody.Part? = null

    fun getaadharPhoto(): MultipartBody.Part? = aadharPhoto

    fun getpanPhoto(): MultipartBody.Part? = panPhoto

    fun getgstPhoto(): MultipartBody.Part? = gstPhoto

    fun getpersonalPhotograph(): MultipartBody.Part? = personalPhotograph

    fun getShareFeedbackPhoto(): MultipartBody.Part? = shareFeedbackPhoto

    fun getgaragrPhotograph(): MultipartBody.Part? = garagrPhotograph

    fun getaccountPhotograph(): MultipartBody.Part? = accountPhotograph

    /**
     * Setter parameters are non-null, so Kotlin checks them at entry and a Java caller passing
     * null gets an exception.
     */
    fun setAadhar(aadhar: MultipartBody.Part) {
        aadharPhoto = aadhar
    }

    fun setPanPhoto(panPhoto: MultipartBody.Part) {
        this.panPhoto = panPhoto
    }

    fun setgstPhoto(gstPhoto: MultipartBody.Part) {
        this.gstPhoto = gstPhoto
    }

    fun setpersonalPhotograph(personalPhotograph: MultipartBody.Part) {
        this.personalPhotograph = personalPhotograph
    }

    fun setgaragrPhotograph(garagrPhotograph: MultipartBody.Part) {
        this.garagrPhotograph = garagrPhotograph
    }

    fun setaccountPhotograph(accountPhotograph: MultipartBody.Part) {
        this.accountPhotograph = accountPhotograph
    }

    fun setShareFeedbackPhoto(shareFeedbackPhoto: MultipartBody.Part) {
        this.shareFeedbackPhoto = shareFeedbackPhoto
    }

}
