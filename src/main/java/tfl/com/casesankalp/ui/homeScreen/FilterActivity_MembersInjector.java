/*
 * Gives a FilterActivity its FilterPresenter, a type imported from the screenFilter package rather
 * than this one. injectMembers draws one presenter from the stored Provider on each call. It
 * passes that presenter to the static injectPresenter, which sets the activity's presenter field.
 */
package tfl.com.casesankalp.ui.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import tfl.com.casesankalp.ui.screenFilter.FilterPresenter;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> presenterProvider;

  public FilterActivity_MembersInjector(Provider<FilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<FilterPresenter> presenterProvider) {
    return new FilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FilterActivity instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
