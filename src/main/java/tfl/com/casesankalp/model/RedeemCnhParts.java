package tfl.com.casesankalp.model;

import java.io.Serializable;

/**
 * A redeemable part, or a part category when only productCategoryName is set. It travels between
 * screens as a Serializable extra and is posted as is to get the parts of a category and to place
 * an order.
 */
public class RedeemCnhParts implements Serializable {

    private String productCategoryName;
    private String productCode;
    private String productName;
    private String productImage;
    private Long productPoints;
    private Integer quantity;

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public Long getProductPoints() {
        return productPoints;
    }

    public void setProductPoints(Long productPoints) {
        this.productPoints = productPoints;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
