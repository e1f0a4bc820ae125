/*
 * Produces MediaPresenter objects: a single static factory is shared through create, and every get
 * allocates a new presenter.
 */
package tfl.com.casesankalp.ui.media;

import dagger.internal.Factory;

public final class MediaPresenter_Factory implements Factory<MediaPresenter> {
  private static final MediaPresenter_Factory INSTANCE = new MediaPresenter_Factory();

  @Override
  public MediaPresenter get() {
    return new MediaPresenter();
  }

  public static Factory<MediaPresenter> create() {
    return INSTANCE;
  }
}
