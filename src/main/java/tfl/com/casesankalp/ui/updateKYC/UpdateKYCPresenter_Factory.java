/*
 * Dagger factory for UpdateKYCPresenter: a shared, stateless instance whose get constructs a new
 * presenter each time.
 */
package tfl.com.casesankalp.ui.updateKYC;

import dagger.internal.Factory;

public final class UpdateKYCPresenter_Factory implements Factory<UpdateKYCPresenter> {
  private static final UpdateKYCPresenter_Factory INSTANCE = new UpdateKYCPresenter_Factory();

  @Override
  public UpdateKYCPresenter get() {
    return new UpdateKYCPresenter();
  }

  public static Factory<UpdateKYCPresenter> create() {
    return INSTANCE;
  }
}
