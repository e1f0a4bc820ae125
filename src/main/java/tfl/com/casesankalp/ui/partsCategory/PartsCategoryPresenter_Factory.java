/*
 * Supplies PartsCategoryPresenter objects: create hands back one shared, stateless INSTANCE, while
 * get builds a new presenter on every call with no arguments.
 */
package tfl.com.casesankalp.ui.partsCategory;

import dagger.internal.Factory;

public final class PartsCategoryPresenter_Factory implements Factory<PartsCategoryPresenter> {
  private static final PartsCategoryPresenter_Factory INSTANCE = new PartsCategoryPresenter_Factory();

  @Override
  public PartsCategoryPresenter get() {
    return new PartsCategoryPresenter();
  }

  public static Factory<PartsCategoryPresenter> create() {
    return INSTANCE;
  }
}
