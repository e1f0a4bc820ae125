/*
 * Fills the presenter field of a ScreenFilterActivity for Dagger. injectMembers takes a
 * FilterPresenter from the held provider and hands it to the static injectPresenter, which writes
 * the field directly. The field therefore has to be reachable from this package.
 */
package tfl.com.casesankalp.ui.screenFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenFilterActivity_MembersInjector
    implements MembersInjector<ScreenFilterActivity> {
  private final Provider<FilterPresenter> presenterProvider;

  public ScreenFilterActivity_MembersInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScreenFilterActivity> create(
      Provider<FilterPresenter> presenterProvider) {
    return new ScreenFilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScreenFilterActivity instance) {
    // Whether each injection gets a fresh or a shared presenter depends on the provider passed in,
    // not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScreenFilterActivity instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
