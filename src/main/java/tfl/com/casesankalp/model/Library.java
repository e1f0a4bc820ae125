package tfl.com.casesankalp.model;

/**
 * A library file of one category; the file is downloaded from DOWNLOAD_URL + fileName.
 */
public class Library {

    private String category;
    private String fileName;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
