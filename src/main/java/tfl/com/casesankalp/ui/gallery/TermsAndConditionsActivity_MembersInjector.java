/*
 * Writes a TermsAndConditionsPresenter into a TermsAndConditionsActivity's presenter field. The
 * Provider is kept from construction. injectMembers pulls one presenter from it per call and
 * passes it to injectPresenter, the static method that does the assignment.
 */
package tfl.com.casesankalp.ui.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsActivity_MembersInjector
    implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<TermsAndConditionsPresenter> presenterProvider;

  public TermsAndConditionsActivity_MembersInjector(
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(
      Provider<TermsAndConditionsPresenter> presenterProvider) {
    return new TermsAndConditionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TermsAndConditionsActivity instance,
      TermsAndConditionsPresenter presenter) {
    // This direct field write needs the field to be reachable from this package, so it cannot be
    // private.
    instance.presenter = presenter;
  }
}
