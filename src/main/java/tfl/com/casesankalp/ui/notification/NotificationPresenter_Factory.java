/*
 * Builds NotificationPresenter objects: create gives back the single static factory, and each get
 * call returns a newly constructed presenter.
 */
package tfl.com.casesankalp.ui.notification;

import dagger.internal.Factory;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private static final NotificationPresenter_Factory INSTANCE = new NotificationPresenter_Factory();

  @Override
  public NotificationPresenter get() {
    return new NotificationPresenter();
  }

  public static Factory<NotificationPresenter> create() {
    return INSTANCE;
  }
}
