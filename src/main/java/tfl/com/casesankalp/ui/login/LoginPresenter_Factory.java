/*
 * Supplies LoginPresenter objects: create always returns one shared factory, and each get call
 * builds a fresh presenter with the no-argument constructor.
 */
package tfl.com.casesankalp.ui.login;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static Factory<LoginPresenter> create() {
    return INSTANCE;
  }
}
