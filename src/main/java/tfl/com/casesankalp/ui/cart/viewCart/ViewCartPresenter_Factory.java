/*
 * create returns a single shared factory, and its get() constructs a new ViewCartPresenter on each
 * call with no dependencies passed.
 */
package tfl.com.casesankalp.ui.cart.viewCart;

import dagger.internal.Factory;

public final class ViewCartPresenter_Factory implements Factory<ViewCartPresenter> {
  private static final ViewCartPresenter_Factory INSTANCE = new ViewCartPresenter_Factory();

  @Override
  public ViewCartPresenter get() {
    return new ViewCartPresenter();
  }

  public static Factory<ViewCartPresenter> create() {
    return INSTANCE;
  }
}
