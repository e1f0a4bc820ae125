/*
 * Makes OrderHistoryPresenter objects: create always yields the same static factory, and get
 * returns a fresh presenter with no dependencies.
 */
package tfl.com.casesankalp.ui.orderHistory;

import dagger.internal.Factory;

public final class OrderHistoryPresenter_Factory implements Factory<OrderHistoryPresenter> {
  private static final OrderHistoryPresenter_Factory INSTANCE = new OrderHistoryPresenter_Factory();

  @Override
  public OrderHistoryPresenter get() {
    return new OrderHistoryPresenter();
  }

  public static Factory<OrderHistoryPresenter> create() {
    return INSTANCE;
  }
}
