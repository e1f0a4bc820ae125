/*
 * Sets FirmFragment's presenter field to a FirmPresenter drawn from the Dagger Provider given at
 * construction. The constructor and create are equivalent, and injectPresenter can be called
 * directly with a presenter already in hand.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmFragment_MembersInjector implements MembersInjector<FirmFragment> {
  private final Provider<FirmPresenter> presenterProvider;

  public FirmFragment_MembersInjector(Provider<FirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirmFragment> create(Provider<FirmPresenter> presenterProvider) {
    return new FirmFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FirmFragment instance) {
    // Calls get() once per injection, so whether the fragment gets a new or shared presenter
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FirmFragment instance, FirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
