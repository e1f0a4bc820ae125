/*
 * Supplies RedemptionPresenter objects: create returns one shared, stateless INSTANCE, and get
 * builds a new presenter per call.
 */
package tfl.com.casesankalp.ui.redemption;

import dagger.internal.Factory;

public final class RedemptionPresenter_Factory implements Factory<RedemptionPresenter> {
  private static final RedemptionPresenter_Factory INSTANCE = new RedemptionPresenter_Factory();

  @Override
  public RedemptionPresenter get() {
    return new RedemptionPresenter();
  }

  public static Factory<RedemptionPresenter> create() {
    return INSTANCE;
  }
}
