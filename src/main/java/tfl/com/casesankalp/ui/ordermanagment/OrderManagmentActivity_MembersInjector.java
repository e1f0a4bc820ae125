/*
 * Places an OrderMangementPresenter into the presenter field of an OrderManagmentActivity. The
 * Provider stored at construction is consulted on each injectMembers call, and the assignment is
 * left to injectPresenter.
 */
package tfl.com.casesankalp.ui.ordermanagment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderManagmentActivity_MembersInjector implements MembersInjector<OrderManagmentActivity> {
  private final Provider<OrderMangementPresenter> presenterProvider;

  public OrderManagmentActivity_MembersInjector(
      Provider<OrderMangementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderManagmentActivity> create(
      Provider<OrderMangementPresenter> presenterProvider) {
    return new OrderManagmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderManagmentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The parameter types spell the activity and presenter differently, and both names must match
   * the declared classes exactly.
   */
  public static void injectPresenter(OrderManagmentActivity instance,
      OrderMangementPresenter presenter) {
    instance.presenter = presenter;
  }
}
