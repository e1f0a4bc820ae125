/*
 * Fills the presenter field of a HomeActivityBKP with a HomePresenter. injectMembers gets one
 * presenter from the Provider saved at construction and hands it to the static injectPresenter,
 * which does the single field assignment.
 */
package tfl.com.casesankalp.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityBKP_MembersInjector implements MembersInjector<HomeActivityBKP> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeActivityBKP_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivityBKP> create(Provider<HomePresenter> presenterProvider) {
    return new HomeActivityBKP_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivityBKP instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      HomeActivityBKP instance, HomePresenter presenter) {
    // Because the field is written directly, it cannot be private.
    instance.presenter = presenter;
  }
}
