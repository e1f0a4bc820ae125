/*
 * Fills the presenter field of a SearchCouponCodeActivity for Dagger. injectMembers pulls a
 * SearchCouponCodePresenter from the stored provider and passes it to the static injectPresenter,
 * which assigns the field directly. The activity must be injected before it touches the presenter.
 */
package tfl.com.casesankalp.ui.searchCouponCode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCouponCodeActivity_MembersInjector
    implements MembersInjector<SearchCouponCodeActivity> {
  private final Provider<SearchCouponCodePresenter> presenterProvider;

  public SearchCouponCodeActivity_MembersInjector(
      Provider<SearchCouponCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchCouponCodeActivity> create(
      Provider<SearchCouponCodePresenter> presenterProvider) {
    return new SearchCouponCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchCouponCodeActivity instance) {
    // The provider's own scoping decides whether repeated injections share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SearchCouponCodeActivity instance, SearchCouponCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
