package tfl.com.casesankalp.model

/**
 * Body of user/shareFeedback. The photo part is only carried to the upload step, so it is
 * transient and never sent in the JSON; the uploaded name goes in feedbackPhoto.
 */
class ShareFeedback {
    var userType: String? = null
    var feedbackType: String? = null
    var feedback: String? = null
    var feedbackPhoto: String? = null
    @Transient
    var fileUploader: FileUploader? = null
}
