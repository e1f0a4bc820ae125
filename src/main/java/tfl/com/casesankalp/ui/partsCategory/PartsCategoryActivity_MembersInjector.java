/*
 * Fills the partsCategoryPresenter field of a PartsCategoryActivity. The Provider is only stored
 * at construction and queried inside injectMembers, so each injection receives whatever the
 * provider returns at that moment, and injectPartsCategoryPresenter then assigns it to the field.
 */
package tfl.com.casesankalp.ui.partsCategory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsCategoryActivity_MembersInjector implements MembersInjector<PartsCategoryActivity> {
  private final Provider<PartsCategoryPresenter> partsCategoryPresenterProvider;

  public PartsCategoryActivity_MembersInjector(
      Provider<PartsCategoryPresenter> partsCategoryPresenterProvider) {
    this.partsCategoryPresenterProvider = partsCategoryPresenterProvider;
  }

  public static MembersInjector<PartsCategoryActivity> create(
      Provider<PartsCategoryPresenter> partsCategoryPresenterProvider) {
    return new PartsCategoryActivity_MembersInjector(partsCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(PartsCategoryActivity instance) {
    injectPartsCategoryPresenter(instance, partsCategoryPresenterProvider.get());
  }

  public static void injectPartsCategoryPresenter(PartsCategoryActivity instance,
      PartsCategoryPresenter partsCategoryPresenter) {
    // Plain assignment: the field cannot be private, and a later call replaces any presenter set
    // earlier.
    instance.partsCategoryPresenter = partsCategoryPresenter;
  }
}
