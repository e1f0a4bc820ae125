/*
 * Hands out HomePresenter objects: create always returns the same static factory, and each get
 * call constructs a new presenter.
 */
package tfl.com.casesankalp.ui.homeScreen;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();

  @Override
  public HomePresenter get() {
    return new HomePresenter();
  }

  public static Factory<HomePresenter> create() {
    return INSTANCE;
  }
}
