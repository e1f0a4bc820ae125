/*
 * Gives an AddressFragment its presenter by asking the stored Provider for an AddressPresenter on
 * each injectMembers call and assigning the result to the fragment's presenter field.
 */
package tfl.com.casesankalp.ui.adduser.address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressFragment_MembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressFragment> create(
      Provider<AddressPresenter> presenterProvider) {
    return new AddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    // Injecting the same fragment twice replaces its presenter with whatever the provider returns
    // next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressFragment instance, AddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
