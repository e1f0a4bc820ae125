/*
 * Gives a BusinessInfoFragment its presenter. The injector keeps a Provider of
 * BusinessInfoPresenter, and injectMembers takes one instance from it and passes it to
 * injectPresenter, which writes the fragment's presenter field.
 */
package tfl.com.casesankalp.ui.adduser.businessInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessInfoFragment_MembersInjector implements MembersInjector<BusinessInfoFragment> {
  private final Provider<BusinessInfoPresenter> presenterProvider;

  public BusinessInfoFragment_MembersInjector(Provider<BusinessInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessInfoFragment> create(
      Provider<BusinessInfoPresenter> presenterProvider) {
    return new BusinessInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessInfoFragment instance) {
    // The fragment's presenter field is set only when this runs, so injection must happen before
    // the fragment uses presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BusinessInfoFragment instance,
      BusinessInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
