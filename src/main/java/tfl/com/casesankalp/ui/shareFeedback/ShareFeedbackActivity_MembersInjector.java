/*
 * Fills the shareFeedbackPresenter field of a ShareFeedbackActivity for Dagger. injectMembers
 * obtains a presenter from the stored provider and hands it to the static
 * injectShareFeedbackPresenter. That method writes the field directly, so the field cannot be
 * private. Until injection runs, the field keeps its default null.
 */
package tfl.com.casesankalp.ui.shareFeedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFeedbackActivity_MembersInjector implements MembersInjector<ShareFeedbackActivity> {
  private final Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider;

  public ShareFeedbackActivity_MembersInjector(
      Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider) {
    this.shareFeedbackPresenterProvider = shareFeedbackPresenterProvider;
  }

  public static MembersInjector<ShareFeedbackActivity> create(
      Provider<ShareFeedbackPresenter> shareFeedbackPresenterProvider) {
    return new ShareFeedbackActivity_MembersInjector(shareFeedbackPresenterProvider);
  }

  @Override
  public void injectMembers(ShareFeedbackActivity instance) {
    // A new provider call happens on each injection, so injecting the same activity twice replaces
    // the field with whatever the provider returns then.
    injectShareFeedbackPresenter(instance, shareFeedbackPresenterProvider.get());
  }

  public static void injectShareFeedbackPresenter(ShareFeedbackActivity instance,
      ShareFeedbackPresenter shareFeedbackPresenter) {
    instance.shareFeedbackPresenter = shareFeedbackPresenter;
  }
}
