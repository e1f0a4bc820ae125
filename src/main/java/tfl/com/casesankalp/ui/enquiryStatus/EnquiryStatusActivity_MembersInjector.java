/*
 * Wraps one provider. Every injectMembers call asks it for a presenter with get and stores the
 * result in the activity's presenter field through the static injectPresenter. That field is
 * assigned directly, so it must be visible to this package, and the activity must already be
 * built.
 */
package tfl.com.casesankalp.ui.enquiryStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing EnquiryStatusActivity, so the field must be reachable from
 * this package.
 */
public final class EnquiryStatusActivity_MembersInjector
    implements MembersInjector<EnquiryStatusActivity> {
  private final Provider<EnquiryStatusPresenter> presenterProvider;

  public EnquiryStatusActivity_MembersInjector(
      Provider<EnquiryStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnquiryStatusActivity> create(
      Provider<EnquiryStatusPresenter> presenterProvider) {
    return new EnquiryStatusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnquiryStatusActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller holding its own presenter can inject it without going through a provider.
   */
  public static void injectPresenter(EnquiryStatusActivity instance,
      EnquiryStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
