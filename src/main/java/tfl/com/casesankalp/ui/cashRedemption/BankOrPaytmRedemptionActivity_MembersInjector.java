/*
 * Puts a presenter into an activity that already exists. The constructor, or create, stores a
 * provider. Each injectMembers call asks that provider for a presenter and passes it to the static
 * setter, which assigns the activity's field directly. The field therefore cannot be private to
 * the activity.
 */
package tfl.com.casesankalp.ui.cashRedemption;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills bankOrPaytmRedemptionPresenter on an already built activity from the provider passed in at
 * construction.
 */
public final class BankOrPaytmRedemptionActivity_MembersInjector
    implements MembersInjector<BankOrPaytmRedemptionActivity> {
  private final Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider;

  public BankOrPaytmRedemptionActivity_MembersInjector(
      Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider) {
    this.bankOrPaytmRedemptionPresenterProvider = bankOrPaytmRedemptionPresenterProvider;
  }

  public static MembersInjector<BankOrPaytmRedemptionActivity> create(
      Provider<BankOrPaytmRedemptionPresenter> bankOrPaytmRedemptionPresenterProvider) {
    return new BankOrPaytmRedemptionActivity_MembersInjector(bankOrPaytmRedemptionPresenterProvider);
  }

  @Override
  public void injectMembers(BankOrPaytmRedemptionActivity instance) {
    // Calls get once per injection, so whether two activities share one presenter depends on how
    // the provider is scoped.
    injectBankOrPaytmRedemptionPresenter(instance, bankOrPaytmRedemptionPresenterProvider.get());
  }

  /**
   * Static, so a caller that already has a presenter can set it without a provider.
   */
  public static void injectBankOrPaytmRedemptionPresenter(BankOrPaytmRedemptionActivity instance,
      BankOrPaytmRedemptionPresenter bankOrPaytmRedemptionPresenter) {
    instance.bankOrPaytmRedemptionPresenter = bankOrPaytmRedemptionPresenter;
  }
}
