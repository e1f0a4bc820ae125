/*
 * The provider is stored once. Each injectMembers call takes one presenter from it with get and
 * hands it to injectPresenter, which assigns the activity's field directly. That field must
 * therefore be visible here, and the activity must already exist.
 */
package tfl.com.casesankalp.ui.couponHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a CouponHistoryActivity from the provider passed in at construction.
 */
public final class CouponHistoryActivity_MembersInjector
    implements MembersInjector<CouponHistoryActivity> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponHistoryActivity_MembersInjector(Provider<CouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponHistoryActivity> create(
      Provider<CouponPresenter> presenterProvider) {
    return new CouponHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the assignment can be made with any presenter, not only one from the provider.
   */
  public static void injectPresenter(CouponHistoryActivity instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
