/*
 * Fills the presenter field of a VrActivity for Dagger. injectMembers takes a VrPresenter from the
 * stored provider and the static injectPresenter writes it straight into the field, which has to
 * be reachable from this package.
 */
package tfl.com.casesankalp.ui.vehicleReferral;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VrActivity_MembersInjector implements MembersInjector<VrActivity> {
  private final Provider<VrPresenter> presenterProvider;

  public VrActivity_MembersInjector(Provider<VrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VrActivity> create(Provider<VrPresenter> presenterProvider) {
    return new VrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VrActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VrActivity instance, VrPresenter presenter) {
    instance.presenter = presenter;
  }
}
