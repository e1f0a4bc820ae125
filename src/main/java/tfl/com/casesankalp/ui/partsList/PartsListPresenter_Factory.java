/*
 * Supplies PartsListPresenter objects: the single INSTANCE from create carries no state, and each
 * get constructs a new presenter.
 */
package tfl.com.casesankalp.ui.partsList;

import dagger.internal.Factory;

public final class PartsListPresenter_Factory implements Factory<PartsListPresenter> {
  private static final PartsListPresenter_Factory INSTANCE = new PartsListPresenter_Factory();

  @Override
  public PartsListPresenter get() {
    return new PartsListPresenter();
  }

  public static Factory<PartsListPresenter> create() {
    return INSTANCE;
  }
}
