/*
 * One static INSTANCE serves as the Dagger factory for OrderPlacedPresenter. Each get() builds a
 * separate presenter, since nothing needs injecting into it.
 */
package tfl.com.casesankalp.ui.cart.orderPlaced;

import dagger.internal.Factory;

public final class OrderPlacedPresenter_Factory implements Factory<OrderPlacedPresenter> {
  private static final OrderPlacedPresenter_Factory INSTANCE = new OrderPlacedPresenter_Factory();

  @Override
  public OrderPlacedPresenter get() {
    return new OrderPlacedPresenter();
  }

  public static Factory<OrderPlacedPresenter> create() {
    return INSTANCE;
  }
}
