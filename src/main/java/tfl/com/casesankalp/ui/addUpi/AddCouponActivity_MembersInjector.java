/*
 * Gives an AddCouponActivity its presenter. The injector keeps a Provider of AddCouponPresenter,
 * and each injectMembers call takes an instance from it and stores it in the activity's presenter
 * field through injectPresenter.
 */
package tfl.com.casesankalp.ui.addUpi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCouponActivity_MembersInjector implements MembersInjector<AddCouponActivity> {
  private final Provider<AddCouponPresenter> presenterProvider;

  public AddCouponActivity_MembersInjector(Provider<AddCouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCouponActivity> create(
      Provider<AddCouponPresenter> presenterProvider) {
    return new AddCouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCouponActivity instance) {
    // get is called once per injection, so whether activities share a presenter depends on the
    // provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddCouponActivity instance, AddCouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
