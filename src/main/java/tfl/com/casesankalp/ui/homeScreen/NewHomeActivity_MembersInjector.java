/*
 * Puts a HomePresenter into a NewHomeActivity's presenter field. injectMembers asks the Provider
 * passed at construction for one presenter per call and passes it to injectPresenter. Callers that
 * already hold a presenter can call that static method directly.
 */
package tfl.com.casesankalp.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewHomeActivity_MembersInjector implements MembersInjector<NewHomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public NewHomeActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewHomeActivity> create(Provider<HomePresenter> presenterProvider) {
    return new NewHomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewHomeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NewHomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
