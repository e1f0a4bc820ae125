/*
 * Sets the presenter field of a ProductImagesActivity. create wraps a Provider, and injectMembers
 * pulls one presenter from it per call and stores it through injectPresenter.
 */
package tfl.com.casesankalp.ui.productImages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductImagesActivity_MembersInjector implements MembersInjector<ProductImagesActivity> {
  private final Provider<ProductImagesPresenter> presenterProvider;

  public ProductImagesActivity_MembersInjector(
      Provider<ProductImagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductImagesActivity> create(
      Provider<ProductImagesPresenter> presenterProvider) {
    return new ProductImagesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductImagesActivity instance) {
    // Each call asks the provider again, so sharing or not depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductImagesActivity instance,
      ProductImagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
