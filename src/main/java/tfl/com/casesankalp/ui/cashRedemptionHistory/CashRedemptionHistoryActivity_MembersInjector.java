/*
 * Each injectMembers call takes a value from the provider with get and writes it straight into the
 * activity's presenter field, so that field must be reachable from this package. The activity is
 * built first and injected afterwards. create is a static factory that does the same as the
 * constructor.
 */
package tfl.com.casesankalp.ui.cashRedemptionHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a CashRedemptionHistoryActivity from the provider passed in at
 * construction.
 */
public final class CashRedemptionHistoryActivity_MembersInjector
    implements MembersInjector<CashRedemptionHistoryActivity> {
  private final Provider<RedemptionHistoryPresenter> presenterProvider;

  public CashRedemptionHistoryActivity_MembersInjector(
      Provider<RedemptionHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashRedemptionHistoryActivity> create(
      Provider<RedemptionHistoryPresenter> presenterProvider) {
    return new CashRedemptionHistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashRedemptionHistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called on its own when a presenter is already at hand, with no provider involved.
   */
  public static void injectPresenter(
      CashRedemptionHistoryActivity instance, RedemptionHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
