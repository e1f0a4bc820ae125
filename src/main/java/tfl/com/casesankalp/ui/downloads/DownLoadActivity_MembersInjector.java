/*
 * create or the constructor stores the provider. Each call to injectMembers takes one presenter
 * from it and passes it to the static injectPresenter, which writes the field. The activity has to
 * exist before injection, so the presenter is only there once injection has run.
 */
package tfl.com.casesankalp.ui.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on an existing DownLoadActivity, so the field must be reachable from this
 * package.
 */
public final class DownLoadActivity_MembersInjector implements MembersInjector<DownLoadActivity> {
  private final Provider<DownloadsPresenter> presenterProvider;

  public DownLoadActivity_MembersInjector(Provider<DownloadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownLoadActivity> create(
      Provider<DownloadsPresenter> presenterProvider) {
    return new DownLoadActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownLoadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable directly when a presenter is already available, with no provider.
   */
  public static void injectPresenter(DownLoadActivity instance, DownloadsPresenter presenter) {
    instance.presenter = presenter;
  }
}
