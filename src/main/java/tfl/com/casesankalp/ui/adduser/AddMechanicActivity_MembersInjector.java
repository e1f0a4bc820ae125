/*
 * Gives an AddMechanicActivity its presenter. The injector holds a Provider of
 * AddMechanicPresenter, and on each injectMembers call it takes one instance and writes it into
 * the activity's presenter field.
 */
package tfl.com.casesankalp.ui.adduser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMechanicActivity_MembersInjector implements MembersInjector<AddMechanicActivity> {
  private final Provider<AddMechanicPresenter> presenterProvider;

  public AddMechanicActivity_MembersInjector(Provider<AddMechanicPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMechanicActivity> create(
      Provider<AddMechanicPresenter> presenterProvider) {
    return new AddMechanicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMechanicActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddMechanicActivity instance,
      AddMechanicPresenter presenter) {
    // The presenter field must not be private, because this assigns it directly from another
    // class.
    instance.presenter = presenter;
  }
}
