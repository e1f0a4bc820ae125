/*
 * A shared, stateless Dagger factory: create always returns the same INSTANCE, and get builds a
 * new CartPresenter every time.
 */
package tfl.com.casesankalp.ui.cart;

import dagger.internal.Factory;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private static final CartPresenter_Factory INSTANCE = new CartPresenter_Factory();

  @Override
  public CartPresenter get() {
    return new CartPresenter();
  }

  public static Factory<CartPresenter> create() {
    return INSTANCE;
  }
}
