/*
 * Yields OrderMangementPresenter objects: the one static factory is returned by create, and every
 * get call constructs another presenter with no arguments.
 */
package tfl.com.casesankalp.ui.ordermanagment;

import dagger.internal.Factory;

public final class OrderMangementPresenter_Factory implements Factory<OrderMangementPresenter> {
  private static final OrderMangementPresenter_Factory INSTANCE = new OrderMangementPresenter_Factory();

  @Override
  public OrderMangementPresenter get() {
    return new OrderMangementPresenter();
  }

  public static Factory<OrderMangementPresenter> create() {
    return INSTANCE;
  }
}
