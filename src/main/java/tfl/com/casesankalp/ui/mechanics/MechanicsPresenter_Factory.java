/*
 * Provides MechanicsPresenter values: create hands out a single static factory instance, whose get
 * makes a new presenter on every call.
 */
package tfl.com.casesankalp.ui.mechanics;

import dagger.internal.Factory;

public final class MechanicsPresenter_Factory implements Factory<MechanicsPresenter> {
  private static final MechanicsPresenter_Factory INSTANCE = new MechanicsPresenter_Factory();

  @Override
  public MechanicsPresenter get() {
    return new MechanicsPresenter();
  }

  public static Factory<MechanicsPresenter> create() {
    return INSTANCE;
  }
}
