/*
 * Plain holder for one dealer's id, codes, name and location, with no JSON annotations, so any
 * mapper that fills it must match the field names as written. Its toString returns only dlrName,
 * so a list that renders items through toString shows the dealer name. It returns null when that
 * name is unset.
 */
package tfl.com.casesankalp.model;

public class DealerResponse {

    private Integer dealerId;
    private String cbucode;
    private String dealerCode;
    private String dlrName;

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDlrLoc() {
        return dlrLoc;
    }

    public void setDlrLoc(String dlrLoc) {
        this.dlrLoc = dlrLoc;
    }

    public String getDlrName() {
        return dlrName;
    }

    public void setDlrName(String dlrName) {
        this.dlrName = dlrName;
    }

    public String getCbucode() {
        return cbucode;
    }

    public void setCbucode(String cbucode) {
        this.cbucode = cbucode;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDlrCode() {
        return dlrCode;
    }

    public void setDlrCode(String dlrCode) {
        this.dlrCode = dlrCode;
    }

    /**
     * These fields are declared after the accessors that use them; field position in a Java class
     * does not affect those methods.
     */
    private String dlrLoc;
    private String dlrCode;

    @Override
    public String toString() {
        return dlrName;
    }
}
