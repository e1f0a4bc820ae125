/*
 * Sets the presenter field of a RegistrationActivity. A Provider is stored at construction, and
 * injectMembers asks it for one presenter each time and passes it to injectPresenter.
 */
package tfl.com.casesankalp.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationPresenter> presenterProvider;

  public RegistrationActivity_MembersInjector(
      Provider<RegistrationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<RegistrationPresenter> presenterProvider) {
    return new RegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegistrationActivity instance,
      RegistrationPresenter presenter) {
    // Direct write: the field must be non-private, and any earlier presenter is overwritten.
    instance.presenter = presenter;
  }
}
