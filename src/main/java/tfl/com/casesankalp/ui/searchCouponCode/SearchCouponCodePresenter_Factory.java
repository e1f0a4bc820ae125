/*
 * Dagger factory for SearchCouponCodePresenter: a single shared factory whose get builds a new
 * presenter through the no-argument constructor on every call.
 */
package tfl.com.casesankalp.ui.searchCouponCode;

import dagger.internal.Factory;

public final class SearchCouponCodePresenter_Factory implements Factory<SearchCouponCodePresenter> {
  private static final SearchCouponCodePresenter_Factory INSTANCE = new SearchCouponCodePresenter_Factory();

  @Override
  public SearchCouponCodePresenter get() {
    return new SearchCouponCodePresenter();
  }

  public static Factory<SearchCouponCodePresenter> create() {
    return INSTANCE;
  }
}
