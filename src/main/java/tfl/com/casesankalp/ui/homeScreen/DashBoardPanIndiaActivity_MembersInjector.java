/*
 * Assigns a HomePresenter to the presenter field of a DashBoardPanIndiaActivity. injectMembers
 * takes one presenter from the Provider stored at construction and passes it to the static
 * injectPresenter. That method can also be used on its own when a presenter is already at hand.
 */
package tfl.com.casesankalp.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardPanIndiaActivity_MembersInjector
    implements MembersInjector<DashBoardPanIndiaActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public DashBoardPanIndiaActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashBoardPanIndiaActivity> create(
      Provider<HomePresenter> presenterProvider) {
    return new DashBoardPanIndiaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DashBoardPanIndiaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DashBoardPanIndiaActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
