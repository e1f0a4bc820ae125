/*
 * Dagger factory for ShareFeedbackPresenter: one shared, stateless instance whose get returns a
 * newly constructed presenter on every call.
 */
package tfl.com.casesankalp.ui.shareFeedback;

import dagger.internal.Factory;

public final class ShareFeedbackPresenter_Factory implements Factory<ShareFeedbackPresenter> {
  private static final ShareFeedbackPresenter_Factory INSTANCE = new ShareFeedbackPresenter_Factory();

  @Override
  public ShareFeedbackPresenter get() {
    return new ShareFeedbackPresenter();
  }

  public static Factory<ShareFeedbackPresenter> create() {
    return INSTANCE;
  }
}
