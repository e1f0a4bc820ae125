/*
 * Injects a NewProfilePresenter into the newProfilePresenter field of a NewProfileActivity. The
 * Provider passed to the constructor or to create is kept and consulted once per injectMembers
 * call.
 */
package tfl.com.casesankalp.ui.newProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProfileActivity_MembersInjector implements MembersInjector<NewProfileActivity> {
  private final Provider<NewProfilePresenter> newProfilePresenterProvider;

  public NewProfileActivity_MembersInjector(
      Provider<NewProfilePresenter> newProfilePresenterProvider) {
    this.newProfilePresenterProvider = newProfilePresenterProvider;
  }

  public static MembersInjector<NewProfileActivity> create(
      Provider<NewProfilePresenter> newProfilePresenterProvider) {
    return new NewProfileActivity_MembersInjector(newProfilePresenterProvider);
  }

  @Override
  public void injectMembers(NewProfileActivity instance) {
    // Each call pulls a presenter from the provider, so injecting the same activity twice replaces
    // the first presenter with whatever the provider returns next.
    injectNewProfilePresenter(instance, newProfilePresenterProvider.get());
  }

  public static void injectNewProfilePresenter(NewProfileActivity instance,
      NewProfilePresenter newProfilePresenter) {
    instance.newProfilePresenter = newProfilePresenter;
  }
}
