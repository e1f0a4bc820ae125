/*
 * Supplies ProfilePresenter objects: create returns one stateless shared INSTANCE, and each get
 * builds a new presenter.
 */
package tfl.com.casesankalp.ui.profile;

import dagger.internal.Factory;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private static final ProfilePresenter_Factory INSTANCE = new ProfilePresenter_Factory();

  @Override
  public ProfilePresenter get() {
    return new ProfilePresenter();
  }

  public static Factory<ProfilePresenter> create() {
    return INSTANCE;
  }
}
