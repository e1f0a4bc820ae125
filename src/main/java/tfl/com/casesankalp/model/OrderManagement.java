/*
 * A getter-and-setter bean for one part order line: quantity, contact and recipient, part,
 * ordering user, status and date. Every field is private and read or written only through its own
 * accessor pair, with no checks or conversions.
 */
package tfl.com.casesankalp.model;

/**
 * One order line for a part, sent to the stockist in a list and read back in the order history.
 * Without annotations, JSON keys equal the field names.
 */
public class OrderManagement {

    /**
     * The quantity is kept as text, so callers parse or validate it themselves.
     */
    private String qty;
    private String email;
    private String mobileNo;
    /**
     * The recipient as text, kept beside its numeric id in orderToId.
     */
    private String orderTo;
    /**
     * orderToId and userId are boxed Longs and may be null; unboxing a null one into a long throws
     * NullPointerException.
     */
    private Long orderToId;
    private String name;
    private String partDesc;
    private String partNo;
    private Long userId;
    private String status;
    /**
     * A date kept as text, with no format enforced here.
     */
    private String addedOn;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOrderTo() {
        return orderTo;
    }

    public void setOrderTo(String orderTo) {
        this.orderTo = orderTo;
    }

    public Long getOrderToId() {
        return orderToId;
    }

    public void setOrderToId(Long orderToId) {
        this.orderToId = orderToId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }
}
