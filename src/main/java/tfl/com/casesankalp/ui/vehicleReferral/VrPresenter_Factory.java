/*
 * Dagger factory for VrPresenter: one shared instance whose get builds a new presenter on every
 * call.
 */
package tfl.com.casesankalp.ui.vehicleReferral;

import dagger.internal.Factory;

public final class VrPresenter_Factory implements Factory<VrPresenter> {
  private static final VrPresenter_Factory INSTANCE = new VrPresenter_Factory();

  @Override
  public VrPresenter get() {
    return new VrPresenter();
  }

  public static Factory<VrPresenter> create() {
    return INSTANCE;
  }
}
