/*
 * Fills ViewCartFragment's viewCartPresenter field from a Dagger Provider. The field must be
 * reachable from this package because injectViewCartPresenter assigns it directly rather than
 * through a setter.
 */
package tfl.com.casesankalp.ui.cart.viewCart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCartFragment_MembersInjector implements MembersInjector<ViewCartFragment> {
  private final Provider<ViewCartPresenter> viewCartPresenterProvider;

  public ViewCartFragment_MembersInjector(
      Provider<ViewCartPresenter> viewCartPresenterProvider) {
    this.viewCartPresenterProvider = viewCartPresenterProvider;
  }

  public static MembersInjector<ViewCartFragment> create(
      Provider<ViewCartPresenter> viewCartPresenterProvider) {
    return new ViewCartFragment_MembersInjector(viewCartPresenterProvider);
  }

  @Override
  public void injectMembers(ViewCartFragment instance) {
    // Each injection asks the provider anew, so whether the fragment gets a shared or new
    // presenter depends on that provider.
    injectViewCartPresenter(instance, viewCartPresenterProvider.get());
  }

  public static void injectViewCartPresenter(
      ViewCartFragment instance, ViewCartPresenter viewCartPresenter) {
    instance.viewCartPresenter = viewCartPresenter;
  }
}
