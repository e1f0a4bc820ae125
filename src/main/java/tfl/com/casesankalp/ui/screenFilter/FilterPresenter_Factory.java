/*
 * Supplies FilterPresenter objects to Dagger: one shared, stateless factory instance whose get
 * call builds a new presenter each time.
 */
package tfl.com.casesankalp.ui.screenFilter;

import dagger.internal.Factory;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private static final FilterPresenter_Factory INSTANCE = new FilterPresenter_Factory();

  @Override
  public FilterPresenter get() {
    return new FilterPresenter();
  }

  public static Factory<FilterPresenter> create() {
    return INSTANCE;
  }
}
