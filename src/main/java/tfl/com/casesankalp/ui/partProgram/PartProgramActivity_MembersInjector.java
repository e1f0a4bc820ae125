/*
 * Sets the presenter field of a PartProgramActivity. The constructor or create stores a Provider,
 * and injectMembers asks it for a presenter and passes it to injectPresenter, which writes the
 * field directly.
 */
package tfl.com.casesankalp.ui.partProgram;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartProgramActivity_MembersInjector implements MembersInjector<PartProgramActivity> {
  private final Provider<PartProgramPresenter> presenterProvider;

  public PartProgramActivity_MembersInjector(Provider<PartProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartProgramActivity> create(
      Provider<PartProgramPresenter> presenterProvider) {
    return new PartProgramActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartProgramActivity instance) {
    // get runs on every injection, so the provider decides whether activities share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PartProgramActivity instance,
      PartProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
