/*
 * Supplies RegistrationPresenter objects: create returns one stateless shared INSTANCE, and each
 * get builds a new presenter with no arguments.
 */
package tfl.com.casesankalp.ui.registration;

import dagger.internal.Factory;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private static final RegistrationPresenter_Factory INSTANCE = new RegistrationPresenter_Factory();

  @Override
  public RegistrationPresenter get() {
    return new RegistrationPresenter();
  }

  public static Factory<RegistrationPresenter> create() {
    return INSTANCE;
  }
}
