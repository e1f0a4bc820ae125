/*
 * Fills the partsListPresenter field of a PartsListActivity. The provider is kept until
 * injectMembers runs, then asked once per call for a presenter that injectPartsListPresenter
 * writes into the activity.
 */
package tfl.com.casesankalp.ui.partsList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsListActivity_MembersInjector implements MembersInjector<PartsListActivity> {
  private final Provider<PartsListPresenter> partsListPresenterProvider;

  public PartsListActivity_MembersInjector(Provider<PartsListPresenter> partsListPresenterProvider) {
    this.partsListPresenterProvider = partsListPresenterProvider;
  }

  public static MembersInjector<PartsListActivity> create(
      Provider<PartsListPresenter> partsListPresenterProvider) {
    return new PartsListActivity_MembersInjector(partsListPresenterProvider);
  }

  @Override
  public void injectMembers(PartsListActivity instance) {
    injectPartsListPresenter(instance, partsListPresenterProvider.get());
  }

  public static void injectPartsListPresenter(PartsListActivity instance,
      PartsListPresenter partsListPresenter) {
    // Direct field write, so the field needs at least package access; repeating injection
    // overwrites the earlier value.
    instance.partsListPresenter = partsListPresenter;
  }
}
