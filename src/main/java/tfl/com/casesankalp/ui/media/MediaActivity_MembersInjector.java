/*
 * Gives a MediaActivity its MediaPresenter. injectMembers takes whatever the stored Provider
 * returns and delegates the assignment to the static injectPresenter.
 */
package tfl.com.casesankalp.ui.media;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  private final Provider<MediaPresenter> presenterProvider;

  public MediaActivity_MembersInjector(Provider<MediaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaActivity> create(Provider<MediaPresenter> presenterProvider) {
    return new MediaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MediaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any presenter the activity already had, and it does the same if the argument is
   * null.
   */
  public static void injectPresenter(MediaActivity instance, MediaPresenter presenter) {
    instance.presenter = presenter;
  }
}
