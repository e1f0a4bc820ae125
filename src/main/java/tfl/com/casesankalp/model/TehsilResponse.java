package tfl.com.casesankalp.model;

public class TehsilResponse {

    private Integer tehsilId;
    private String tehsilName;

    public Integer getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(Integer tehsilId) {
        this.tehsilId = tehsilId;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    /**
     * Returns the tehsil name alone, which is what a spinner row shows.
     */
    @Override
    public String toString() {
        return tehsilName;
    }
}
