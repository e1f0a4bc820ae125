/*
 * Fills the redemptionPresenter field of a RedemptionActivity. The Provider passed to create is
 * held unchanged, then each injectMembers call takes one presenter from it and hands it to
 * injectRedemptionPresenter, which writes the field.
 */
package tfl.com.casesankalp.ui.redemption;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedemptionActivity_MembersInjector implements MembersInjector<RedemptionActivity> {
  private final Provider<RedemptionPresenter> redemptionPresenterProvider;

  public RedemptionActivity_MembersInjector(
      Provider<RedemptionPresenter> redemptionPresenterProvider) {
    this.redemptionPresenterProvider = redemptionPresenterProvider;
  }

  public static MembersInjector<RedemptionActivity> create(
      Provider<RedemptionPresenter> redemptionPresenterProvider) {
    return new RedemptionActivity_MembersInjector(redemptionPresenterProvider);
  }

  @Override
  public void injectMembers(RedemptionActivity instance) {
    injectRedemptionPresenter(instance, redemptionPresenterProvider.get());
  }

  public static void injectRedemptionPresenter(RedemptionActivity instance,
      RedemptionPresenter redemptionPresenter) {
    // Plain assignment, so the field cannot be private; injecting twice leaves the second
    // presenter in place.
    instance.redemptionPresenter = redemptionPresenter;
  }
}
