/*
 * Holds one feedback entry's type, id, status, remark, feedback text and photo as a plain bean,
 * with getters and setters and no logic.
 */
package tfl.com.casesankalp.model;

public class FeedbackStatus {

    private String feedbacktype;
    /**
     * Because this is a primitive long, an unset id reads as 0 rather than null. Code that treats
     * 0 as a real id cannot tell it from a missing one.
     */
    private long id;
    private String strStatus;
    private String remark;
    private String strFeedback;
    /**
     * Only a String is stored; the class does not load or check the photo.
     */
    private String strPhoto;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFeedbacktype() {
        return feedbacktype;
    }

    public void setFeedbacktype(String feedbacktype) {
        this.feedbacktype = feedbacktype;
    }

    public String getStrFeedback() {
        return strFeedback;
    }

    public void setStrFeedback(String strFeedback) {
        this.strFeedback = strFeedback;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStrPhoto() {
        return strPhoto;
    }

    public void setStrPhoto(String strPhoto) {
        this.strPhoto = strPhoto;
    }

}
