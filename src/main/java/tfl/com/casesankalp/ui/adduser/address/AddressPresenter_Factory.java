/*
 * Supplies AddressPresenter instances to Dagger. create hands back one shared factory object, and
 * each get builds a new presenter.
 */
package tfl.com.casesankalp.ui.adduser.address;

import dagger.internal.Factory;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private static final AddressPresenter_Factory INSTANCE = new AddressPresenter_Factory();

  @Override
  public AddressPresenter get() {
    return new AddressPresenter();
  }

  public static Factory<AddressPresenter> create() {
    return INSTANCE;
  }
}
