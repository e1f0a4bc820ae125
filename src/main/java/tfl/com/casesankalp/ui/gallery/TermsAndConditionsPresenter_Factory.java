package tfl.com.casesankalp.ui.gallery;

import dagger.internal.Factory;

public final class TermsAndConditionsPresenter_Factory
    implements Factory<TermsAndConditionsPresenter> {
  /**
   * Stateless singleton factory. get() never caches and always returns a newly built presenter.
   */
  private static final TermsAndConditionsPresenter_Factory INSTANCE =
      new TermsAndConditionsPresenter_Factory();

  @Override
  public TermsAndConditionsPresenter get() {
    return new TermsAndConditionsPresenter();
  }

  public static Factory<TermsAndConditionsPresenter> create() {
    return INSTANCE;
  }
}
