/*
 * Assigns a MechanicsPresenter to the presenter field of a MechanicsActivity. The injector keeps
 * the Provider given at construction and asks it for a presenter on every injectMembers call.
 */
package tfl.com.casesankalp.ui.mechanics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MechanicsActivity_MembersInjector implements MembersInjector<MechanicsActivity> {
  private final Provider<MechanicsPresenter> presenterProvider;

  public MechanicsActivity_MembersInjector(Provider<MechanicsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MechanicsActivity> create(
      Provider<MechanicsPresenter> presenterProvider) {
    return new MechanicsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MechanicsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which needs the field to be reachable from this package. It can
   * also be called on its own with a ready presenter.
   */
  public static void injectPresenter(MechanicsActivity instance, MechanicsPresenter presenter) {
    instance.presenter = presenter;
  }
}
