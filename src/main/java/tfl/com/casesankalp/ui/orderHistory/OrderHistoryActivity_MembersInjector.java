/*
 * Supplies an OrderHistoryActivity with its OrderHistoryPresenter. The Provider kept from
 * construction is asked for a presenter on each injectMembers call, and the result is passed to
 * the static setter.
 */
package tfl.com.casesankalp.ui.orderHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector implements MembersInjector<OrderHistoryActivity> {
  private final Provider<OrderHistoryPresenter> presenterProvider;

  public OrderHistoryActivity_MembersInjector(Provider<OrderHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderHistoryActivity> create(
      Provider<OrderHistoryPresenter> presenterProvider) {
    return new OrderHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Exposed as a static method so a presenter can be assigned directly, bypassing the provider,
   * for example when the caller builds it itself.
   */
  public static void injectPresenter(OrderHistoryActivity instance,
      OrderHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
