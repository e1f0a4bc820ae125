/*
 * Supplies PartProgramPresenter objects: create returns one stateless shared INSTANCE, and each
 * get call builds a new presenter through the no-argument constructor.
 */
package tfl.com.casesankalp.ui.partProgram;

import dagger.internal.Factory;

public final class PartProgramPresenter_Factory implements Factory<PartProgramPresenter> {
  private static final PartProgramPresenter_Factory INSTANCE = new PartProgramPresenter_Factory();

  @Override
  public PartProgramPresenter get() {
    return new PartProgramPresenter();
  }

  public static Factory<PartProgramPresenter> create() {
    return INSTANCE;
  }
}
