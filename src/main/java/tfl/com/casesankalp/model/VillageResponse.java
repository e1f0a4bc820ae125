package tfl.com.casesankalp.model;

public class VillageResponse {

    private Integer villageId;
    private String villageName;

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * Returns the village name alone, which is what a spinner row shows.
     */
    @Override
    public String toString() {
        return villageName;
    }
}
