/*
 * Creates NewProfilePresenter objects on demand: create returns the one static factory, and get
 * calls the presenter's no-argument constructor each time.
 */
package tfl.com.casesankalp.ui.newProfile;

import dagger.internal.Factory;

public final class NewProfilePresenter_Factory implements Factory<NewProfilePresenter> {
  private static final NewProfilePresenter_Factory INSTANCE = new NewProfilePresenter_Factory();

  @Override
  public NewProfilePresenter get() {
    return new NewProfilePresenter();
  }

  public static Factory<NewProfilePresenter> create() {
    return INSTANCE;
  }
}
