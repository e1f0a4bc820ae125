/*
 * Supplies FeedbackStatusPresenter objects. create returns the one static INSTANCE, and each get
 * call builds a fresh presenter with the no-argument constructor.
 */
package tfl.com.casesankalp.ui.feedbackStatus;

import dagger.internal.Factory;

public final class FeedbackStatusPresenter_Factory implements Factory<FeedbackStatusPresenter> {
  private static final FeedbackStatusPresenter_Factory INSTANCE =
      new FeedbackStatusPresenter_Factory();

  @Override
  public FeedbackStatusPresenter get() {
    return new FeedbackStatusPresenter();
  }

  public static Factory<FeedbackStatusPresenter> create() {
    return INSTANCE;
  }
}
