/*
 * Holds the provider given at construction or through create. Each injectMembers call pulls a
 * presenter with get and passes it to injectPresenter, which assigns the field directly. The
 * activity must therefore exist already, and the field must be visible from this package.
 */
package tfl.com.casesankalp.ui.enquirySummary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing EnquirySummaryActivity, so the field must be reachable from
 * this package.
 */
public final class EnquirySummaryActivity_MembersInjector
    implements MembersInjector<EnquirySummaryActivity> {
  private final Provider<EnquirySummaryPresenter> presenterProvider;

  public EnquirySummaryActivity_MembersInjector(
      Provider<EnquirySummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnquirySummaryActivity> create(
      Provider<EnquirySummaryPresenter> presenterProvider) {
    return new EnquirySummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnquirySummaryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A caller with its own presenter can use this directly, without a provider.
   */
  public static void injectPresenter(EnquirySummaryActivity instance,
      EnquirySummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
