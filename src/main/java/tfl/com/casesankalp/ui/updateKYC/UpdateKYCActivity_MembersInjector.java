/*
 * Fills the updateKYCPresenter field of an UpdateKYCActivity for Dagger. injectMembers requests a
 * presenter from the held provider and passes it to the static injectUpdateKYCPresenter, which
 * assigns the field directly. The activity must be injected before it reads that field.
 */
package tfl.com.casesankalp.ui.updateKYC;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateKYCActivity_MembersInjector implements MembersInjector<UpdateKYCActivity> {
  private final Provider<UpdateKYCPresenter> updateKYCPresenterProvider;

  public UpdateKYCActivity_MembersInjector(
      Provider<UpdateKYCPresenter> updateKYCPresenterProvider) {
    this.updateKYCPresenterProvider = updateKYCPresenterProvider;
  }

  public static MembersInjector<UpdateKYCActivity> create(
      Provider<UpdateKYCPresenter> updateKYCPresenterProvider) {
    return new UpdateKYCActivity_MembersInjector(updateKYCPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateKYCActivity instance) {
    // Each call goes back to the provider; its scoping, not this class, decides whether presenters
    // are reused.
    injectUpdateKYCPresenter(instance, updateKYCPresenterProvider.get());
  }

  public static void injectUpdateKYCPresenter(UpdateKYCActivity instance,
      UpdateKYCPresenter updateKYCPresenter) {
    instance.updateKYCPresenter = updateKYCPresenter;
  }
}
