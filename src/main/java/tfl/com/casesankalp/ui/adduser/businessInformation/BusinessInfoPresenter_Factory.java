/*
 * Creates BusinessInfoPresenter objects for Dagger. create always returns the one static factory,
 * and each get constructs a new presenter.
 */
package tfl.com.casesankalp.ui.adduser.businessInformation;

import dagger.internal.Factory;

public final class BusinessInfoPresenter_Factory implements Factory<BusinessInfoPresenter> {
  private static final BusinessInfoPresenter_Factory INSTANCE = new BusinessInfoPresenter_Factory();

  @Override
  public BusinessInfoPresenter get() {
    return new BusinessInfoPresenter();
  }

  public static Factory<BusinessInfoPresenter> create() {
    return INSTANCE;
  }
}
