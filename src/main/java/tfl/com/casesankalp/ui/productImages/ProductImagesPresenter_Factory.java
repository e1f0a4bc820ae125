/*
 * Supplies ProductImagesPresenter objects: create always returns the one shared INSTANCE, and get
 * makes a new presenter with no arguments on every call.
 */
package tfl.com.casesankalp.ui.productImages;

import dagger.internal.Factory;

public final class ProductImagesPresenter_Factory implements Factory<ProductImagesPresenter> {
  private static final ProductImagesPresenter_Factory INSTANCE = new ProductImagesPresenter_Factory();

  @Override
  public ProductImagesPresenter get() {
    return new ProductImagesPresenter();
  }

  public static Factory<ProductImagesPresenter> create() {
    return INSTANCE;
  }
}
