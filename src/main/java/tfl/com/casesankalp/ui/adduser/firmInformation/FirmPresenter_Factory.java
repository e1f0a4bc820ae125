/*
 * Gives Dagger one stateless shared factory, and each get() builds a new FirmPresenter because the
 * presenter needs no constructor dependencies.
 */
package tfl.com.casesankalp.ui.adduser.firmInformation;

import dagger.internal.Factory;

public final class FirmPresenter_Factory implements Factory<FirmPresenter> {
  private static final FirmPresenter_Factory INSTANCE = new FirmPresenter_Factory();

  @Override
  public FirmPresenter get() {
    return new FirmPresenter();
  }

  public static Factory<FirmPresenter> create() {
    return INSTANCE;
  }
}
