/*
 * Injects an OrderPlacedFragment by assigning its orderPlacedPresenter field. injectMembers pulls
 * the presenter from the Provider passed in at construction, while injectOrderPlacedPresenter
 * takes one directly. Both write the field without checks, so a null presenter is stored as it is.
 */
package tfl.com.casesankalp.ui.cart.orderPlaced;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPlacedFragment_MembersInjector
    implements MembersInjector<OrderPlacedFragment> {
  private final Provider<OrderPlacedPresenter> orderPlacedPresenterProvider;

  public OrderPlacedFragment_MembersInjector(
      Provider<OrderPlacedPresenter> orderPlacedPresenterProvider) {
    this.orderPlacedPresenterProvider = orderPlacedPresenterProvider;
  }

  public static MembersInjector<OrderPlacedFragment> create(
      Provider<OrderPlacedPresenter> orderPlacedPresenterProvider) {
    return new OrderPlacedFragment_MembersInjector(orderPlacedPresenterProvider);
  }

  @Override
  public void injectMembers(OrderPlacedFragment instance) {
    // The provider is asked per call, not at construction, so the provider can be bound before any
    // presenter exists.
    injectOrderPlacedPresenter(instance, orderPlacedPresenterProvider.get());
  }

  public static void injectOrderPlacedPresenter(
      OrderPlacedFragment instance, OrderPlacedPresenter orderPlacedPresenter) {
    instance.orderPlacedPresenter = orderPlacedPresenter;
  }
}
