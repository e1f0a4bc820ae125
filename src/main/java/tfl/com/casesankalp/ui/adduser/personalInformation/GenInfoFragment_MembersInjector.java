/*
 * Gives a GenInfoFragment its GenInfoPresenter by writing the presenter field. The value comes
 * from the Provider passed to the constructor or create, or is passed straight to injectPresenter.
 */
package tfl.com.casesankalp.ui.adduser.personalInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenInfoFragment_MembersInjector implements MembersInjector<GenInfoFragment> {
  private final Provider<GenInfoPresenter> presenterProvider;

  public GenInfoFragment_MembersInjector(Provider<GenInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GenInfoFragment> create(
      Provider<GenInfoPresenter> presenterProvider) {
    return new GenInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GenInfoFragment instance) {
    // Each injectMembers call does one get(), so injecting the same fragment twice overwrites the
    // field with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GenInfoFragment instance, GenInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
