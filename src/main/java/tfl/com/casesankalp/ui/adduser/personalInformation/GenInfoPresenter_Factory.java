/*
 * Supplies GenInfoPresenter instances to Dagger through one shared, stateless factory. get() makes
 * a new presenter on every call because the constructor takes nothing to inject.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation;

import dagger.internal.Factory;

public final class GenInfoPresenter_Factory implements Factory<GenInfoPresenter> {
  private static final GenInfoPresenter_Factory INSTANCE = new GenInfoPresenter_Factory();

  @Override
  public GenInfoPresenter get() {
    return new GenInfoPresenter();
  }

  public static Factory<GenInfoPresenter> create() {
    return INSTANCE;
  }
}
