/*
 * Puts a CartPresenter into a CartActivity's cartPresenter field, taken from the Provider held
 * since construction. The static injectCartPresenter allows setting it without a provider.
 */
package tfl.com.casesankalp.ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<CartPresenter> cartPresenterProvider;

  public CartActivity_MembersInjector(Provider<CartPresenter> cartPresenterProvider) {
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<CartActivity> create(
      Provider<CartPresenter> cartPresenterProvider) {
    return new CartActivity_MembersInjector(cartPresenterProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    // A fresh get() on each call means reinjecting replaces the field with the provider's next
    // result.
    injectCartPresenter(instance, cartPresenterProvider.get());
  }

  public static void injectCartPresenter(CartActivity instance, CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }
}
