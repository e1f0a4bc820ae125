/*
 * Pairs a model id with its name. toString returns the name alone, so list-based displays show it,
 * and it returns null if the name was never set.
 */
package tfl.com.casesankalp.model;

public class ModelResponse {

    private Integer pkNHModelId;
    private String nHModelName;

    public Integer getPkNHModelId() {
        return pkNHModelId;
    }

    public void setPkNHModelId(Integer pkNHModelId) {
        this.pkNHModelId = pkNHModelId;
    }

    public String getNHModelName() {
        return nHModelName;
    }

    public void setNHModelName(String nHModelName) {
        this.nHModelName = nHModelName;
    }

    @Override
    public String toString() {
        return nHModelName;
    }
}
