/*
 * Sets the feedbackPresenter field of a FeedbackStatusActivity from a Provider kept since
 * construction. injectMembers fetches one presenter from that provider on each call and passes it
 * to the static injectFeedbackPresenter. Callers that already hold a presenter can call that
 * static method directly.
 */
package tfl.com.casesankalp.ui.feedbackStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackStatusActivity_MembersInjector
    implements MembersInjector<FeedbackStatusActivity> {
  private final Provider<FeedbackStatusPresenter> feedbackPresenterProvider;

  public FeedbackStatusActivity_MembersInjector(
      Provider<FeedbackStatusPresenter> feedbackPresenterProvider) {
    this.feedbackPresenterProvider = feedbackPresenterProvider;
  }

  public static MembersInjector<FeedbackStatusActivity> create(
      Provider<FeedbackStatusPresenter> feedbackPresenterProvider) {
    return new FeedbackStatusActivity_MembersInjector(feedbackPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackStatusActivity instance) {
    // The provider is asked again on every call, so whether repeated injections get the same
    // presenter depends on the provider.
    injectFeedbackPresenter(instance, feedbackPresenterProvider.get());
  }

  public static void injectFeedbackPresenter(
      FeedbackStatusActivity instance,
      FeedbackStatusPresenter feedbackPresenter) {
    // The field is assigned directly from this class, so it has to stay non-private.
    instance.feedbackPresenter = feedbackPresenter;
  }
}
