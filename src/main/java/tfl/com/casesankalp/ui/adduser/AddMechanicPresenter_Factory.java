/*
 * Builds AddMechanicPresenter objects for Dagger. create always returns the single shared factory,
 * and every get constructs a fresh presenter.
 */
package tfl.com.casesankalp.ui.adduser;

import dagger.internal.Factory;

public final class AddMechanicPresenter_Factory implements Factory<AddMechanicPresenter> {
  private static final AddMechanicPresenter_Factory INSTANCE = new AddMechanicPresenter_Factory();

  @Override
  public AddMechanicPresenter get() {
    return new AddMechanicPresenter();
  }

  public static Factory<AddMechanicPresenter> create() {
    return INSTANCE;
  }
}
