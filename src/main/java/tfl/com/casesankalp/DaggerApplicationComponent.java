/*
 * Wires each screen of the app to its presenter, one screen at a time, when its owner calls inject
 * with itself. Each public inject overload forwards to a private injectX helper. That helper
 * builds a new presenter with its no-argument constructor and hands it to the screen's matching
 * X_MembersInjector static method. The component holds no fields and shares nothing between calls,
 * so every injection gets its own presenter. Get an instance through builder().build() or
 * create(); the builder only null-checks a module and keeps nothing.
 */
package tfl.com.casesankalp;

import dagger.internal.Preconditions;

import tfl.com.casesankalp.ui.addUpi.AddCouponActivity;
import tfl.com.casesankalp.ui.addUpi.AddCouponActivity_MembersInjector;
import tfl.com.casesankalp.ui.addUpi.AddCouponPresenter;
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity;
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity_MembersInjector;
import tfl.com.casesankalp.ui.adduser.AddMechanicPresenter;
import tfl.com.casesankalp.ui.adduser.address.AddressFragment;
import tfl.com.casesankalp.ui.adduser.address.AddressFragment_MembersInjector;
import tfl.com.casesankalp.ui.adduser.address.AddressPresenter;
import tfl.com.casesankalp.ui.adduser.businessInformation.BusinessInfoFragment;
import tfl.com.casesankalp.ui.adduser.businessInformation.BusinessInfoFragment_MembersInjector;
import tfl.com.casesankalp.ui.adduser.businessInformation.BusinessInfoPresenter;
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmFragment;
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmFragment_MembersInjector;
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmPresenter;
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoFragment;
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoFragment_MembersInjector;
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoPresenter;
import tfl.com.casesankalp.ui.cart.CartActivity;
import tfl.com.casesankalp.ui.cart.CartActivity_MembersInjector;
import tfl.com.casesankalp.ui.cart.CartPresenter;
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment;
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment_MembersInjector;
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedPresenter;
import tfl.com.casesankalp.ui.cart.viewCart.ViewCartFragment;
import tfl.com.casesankalp.ui.cart.viewCart.ViewCartFragment_MembersInjector;
import tfl.com.casesankalp.ui.cart.viewCart.ViewCartPresenter;
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity;
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity_MembersInjector;
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionPresenter;
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity;
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity_MembersInjector;
import tfl.com.casesankalp.ui.cashRedemptionHistory.RedemptionHistoryPresenter;
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity;
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity_MembersInjector;
import tfl.com.casesankalp.ui.couponHistory.CouponPresenter;
import tfl.com.casesankalp.ui.downloads.DownLoadActivity;
import tfl.com.casesankalp.ui.downloads.DownLoadActivity_MembersInjector;
import tfl.com.casesankalp.ui.downloads.DownloadsPresenter;
import tfl.com.casesankalp.ui.enquiryStatus.EnquiryStatusActivity;
import tfl.com.casesankalp.ui.enquiryStatus.EnquiryStatusActivity_MembersInjector;
import tfl.com.casesankalp.ui.enquiryStatus.EnquiryStatusPresenter;
import tfl.com.casesankalp.ui.enquirySummary.EnquirySummaryActivity;
import tfl.com.casesankalp.ui.enquirySummary.EnquirySummaryActivity_MembersInjector;
import tfl.com.casesankalp.ui.enquirySummary.EnquirySummaryPresenter;
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusActivity;
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusActivity_MembersInjector;
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusPresenter;
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity;
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity_MembersInjector;
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsPresenter;
import tfl.com.casesankalp.ui.homeScreen.DashBoardPanIndiaActivity;
import tfl.com.casesankalp.ui.homeScreen.DashBoardPanIndiaActivity_MembersInjector;
import tfl.com.casesankalp.ui.homeScreen.FilterActivity;
import tfl.com.casesankalp.ui.homeScreen.FilterActivity_MembersInjector;
import tfl.com.casesankalp.ui.homeScreen.HomeActivityBKP;
import tfl.com.casesankalp.ui.homeScreen.HomeActivityBKP_MembersInjector;
import tfl.com.casesankalp.ui.homeScreen.HomePresenter;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity;
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity_MembersInjector;
import tfl.com.casesankalp.ui.login.LoginActivity;
import tfl.com.casesankalp.ui.login.LoginActivity_MembersInjector;
import tfl.com.casesankalp.ui.login.LoginPresenter;
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity;
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity_MembersInjector;
import tfl.com.casesankalp.ui.mechanics.MechanicsPresenter;
import tfl.com.casesankalp.ui.media.MediaActivity;
import tfl.com.casesankalp.ui.media.MediaActivity_MembersInjector;
import tfl.com.casesankalp.ui.media.MediaPresenter;
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity;
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity_MembersInjector;
import tfl.com.casesankalp.ui.newProfile.NewProfilePresenter;
import tfl.com.casesankalp.ui.notification.NotificationActivity;
import tfl.com.casesankalp.ui.notification.NotificationActivity_MembersInjector;
import tfl.com.casesankalp.ui.notification.NotificationPresenter;
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryActivity;
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryActivity_MembersInjector;
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryPresenter;
import tfl.com.casesankalp.ui.ordermanagment.OrderManagmentActivity;
import tfl.com.casesankalp.ui.ordermanagment.OrderManagmentActivity_MembersInjector;
import tfl.com.casesankalp.ui.ordermanagment.OrderMangementPresenter;
import tfl.com.casesankalp.ui.partProgram.PartProgramActivity;
import tfl.com.casesankalp.ui.partProgram.PartProgramActivity_MembersInjector;
import tfl.com.casesankalp.ui.partProgram.PartProgramPresenter;
import tfl.com.casesankalp.ui.partsCategory.PartsCategoryActivity;
import tfl.com.casesankalp.ui.partsCategory.PartsCategoryActivity_MembersInjector;
import tfl.com.casesankalp.ui.partsCategory.PartsCategoryPresenter;
import tfl.com.casesankalp.ui.partsList.PartsListActivity;
import tfl.com.casesankalp.ui.partsList.PartsListActivity_MembersInjector;
import tfl.com.casesankalp.ui.partsList.PartsListPresenter;
import tfl.com.casesankalp.ui.productImages.ProductImagesActivity;
import tfl.com.casesankalp.ui.productImages.ProductImagesActivity_MembersInjector;
import tfl.com.casesankalp.ui.productImages.ProductImagesPresenter;
import tfl.com.casesankalp.ui.profile.ProfileActivity;
import tfl.com.casesankalp.ui.profile.ProfileActivity_MembersInjector;
import tfl.com.casesankalp.ui.profile.ProfilePresenter;
import tfl.com.casesankalp.ui.redemption.RedemptionActivity;
import tfl.com.casesankalp.ui.redemption.RedemptionActivity_MembersInjector;
import tfl.com.casesankalp.ui.redemption.RedemptionPresenter;
import tfl.com.casesankalp.ui.registration.RegistrationActivity;
import tfl.com.casesankalp.ui.registration.RegistrationActivity_MembersInjector;
import tfl.com.casesankalp.ui.registration.RegistrationPresenter;
import tfl.com.casesankalp.ui.screenFilter.FilterPresenter;
import tfl.com.casesankalp.ui.screenFilter.ScreenFilterActivity;
import tfl.com.casesankalp.ui.screenFilter.ScreenFilterActivity_MembersInjector;
import tfl.com.casesankalp.ui.searchCouponCode.SearchCouponCodeActivity;
import tfl.com.casesankalp.ui.searchCouponCode.SearchCouponCodeActivity_MembersInjector;
import tfl.com.casesankalp.ui.searchCouponCode.SearchCouponCodePresenter;
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackActivity;
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackActivity_MembersInjector;
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackPresenter;
import tfl.com.casesankalp.ui.updateKYC.UpdateKYCActivity;
import tfl.com.casesankalp.ui.updateKYC.UpdateKYCActivity_MembersInjector;
import tfl.com.casesankalp.ui.updateKYC.UpdateKYCPresenter;
import tfl.com.casesankalp.ui.vehicleReferral.VrActivity;
import tfl.com.casesankalp.ui.vehicleReferral.VrActivity_MembersInjector;
import tfl.com.casesankalp.ui.vehicleReferral.VrPresenter;

/**
 * The interface ApplicationComponent is met with one inject overload per screen type, each backed
 * by a private helper. The class keeps no state, so any number of instances behave alike, and
 * calls may come in any order.
 */
@SuppressWarnings("ALL")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The builder carries no settings, so the constructor stores nothing from it; it exists only so
   * that instances come from Builder.build().
   */
  private DaggerApplicationComponent(Builder builder) {
  }

  /**
   * Returns a fresh builder each time; since the builder keeps no state, builder().build() and
   * create() give equivalent components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() when no module is passed.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ApplicationModule applicationModule) {
  }

  /**
   * Java picks the overload from the argument's declared type, so the caller must hold the exact
   * screen type; a reference typed only as a common base class matches none of these methods.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * This screen, DashBoardPanIndiaActivity and NewHomeActivity all receive a HomePresenter, but
   * each call builds a separate instance, so they never share presenter state.
   */
  @Override
  public void inject(HomeActivityBKP homeActivityBKP) {
    injectHomeActivityBKP(homeActivityBKP);
  }

  @Override
  public void inject(MechanicsActivity mechanicsActivity) {
    injectMechanicsActivity(mechanicsActivity);
  }

  @Override
  public void inject(AddMechanicActivity addMechanicActivity) {
    injectAddMechanicActivity(addMechanicActivity);
  }

  /**
   * The four fragments from GenInfoFragment to FirmFragment each get their own presenter type,
   * separate from the AddMechanicPresenter given to AddMechanicActivity, so no presenter is shared
   * between the activity and its fragments.
   */
  @Override
  public void inject(GenInfoFragment genInfoFragment) {
    injectGenInfoFragment(genInfoFragment);
  }

  @Override
  public void inject(AddressFragment addressFragment) {
    injectAddressFragment(addressFragment);
  }

  @Override
  public void inject(BusinessInfoFragment businessInfoFragment) {
    injectBusinessInfoFragment(businessInfoFragment);
  }

  @Override
  public void inject(FirmFragment firmFragment) {
    injectFirmFragment(firmFragment);
  }

  @Override
  public void inject(AddCouponActivity addCouponActivity) {
    injectAddCouponActivity(addCouponActivity);
  }

  /**
   * The helper behind this overload calls a differently named injector method,
   * injectBankOrPaytmRedemptionPresenter, instead of injectPresenter.
   */
  @Override
  public void inject(BankOrPaytmRedemptionActivity bankOrPaytmRedemptionActivity) {
    injectBankOrPaytmRedemptionActivity(bankOrPaytmRedemptionActivity);
  }

  @Override
  public void inject(CashRedemptionHistoryActivity cashRedemptionHistoryActivity) {
    injectCashRedemptionHistoryActivity(cashRedemptionHistoryActivity);
  }

  @Override
  public void inject(CouponHistoryActivity couponHistoryActivity) {
    injectCouponHistoryActivity(couponHistoryActivity);
  }

  @Override
  public void inject(TermsAndConditionsActivity termsAndConditionsActivity) {
    injectTermsAndConditionsActivity(termsAndConditionsActivity);
  }

  @Override
  public void inject(OrderManagmentActivity orderManagmentActivity) {
    injectOrderManagmentActivity(orderManagmentActivity);
  }

  @Override
  public void inject(OrderHistoryActivity orderHistoryActivity) {
    injectOrderHistoryActivity(orderHistoryActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  /**
   * ScreenFilterActivity and FilterActivity live in different packages but both receive a
   * FilterPresenter, one new instance per call.
   */
  @Override
  public void inject(ScreenFilterActivity screenFilterActivity) {
    injectScreenFilterActivity(screenFilterActivity);
  }

  @Override
  public void inject(DashBoardPanIndiaActivity dashBoardPanIndiaActivity) {
    injectDashBoardPanIndiaActivity(dashBoardPanIndiaActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(DownLoadActivity downLoadActivity) {
    injectDownLoadActivity(downLoadActivity);
  }

  @Override
  public void inject(NewProfileActivity newProfileActivity) {
    injectNewProfileActivity(newProfileActivity);
  }

  @Override
  public void inject(ShareFeedbackActivity shareFeedbackActivity) {
    injectShareFeedbackActivity(shareFeedbackActivity);
  }

  @Override
  public void inject(FeedbackStatusActivity feedbackStatusActivity) {
    injectFeedbackStatusActivity(feedbackStatusActivity);
  }

  @Override
  public void inject(RedemptionActivity redemptionActivity) {
    injectRedemptionActivity(redemptionActivity);
  }

  @Override
  public void inject(PartsCategoryActivity partsCategoryActivity) {
    injectPartsCategoryActivity(partsCategoryActivity);
  }

  @Override
  public void inject(PartsListActivity partsListActivity) {
    injectPartsListActivity(partsListActivity);
  }

  /**
   * CartActivity and its two fragments, ViewCartFragment and OrderPlacedFragment, are injected on
   * separate calls with three distinct presenter types, so the cart flow needs one inject call per
   * screen.
   */
  @Override
  public void inject(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  @Override
  public void inject(ViewCartFragment viewCartFragment) {
    injectViewCartFragment(viewCartFragment);
  }

  @Override
  public void inject(OrderPlacedFragment orderPlacedFragment) {
    injectOrderPlacedFragment(orderPlacedFragment);
  }

  @Override
  public void inject(NewHomeActivity newHomeActivity) {
    injectNewHomeActivity(newHomeActivity);
  }

  @Override
  public void inject(VrActivity vrActivity) {
    injectVrActivity(vrActivity);
  }

  @Override
  public void inject(EnquirySummaryActivity enquirySummaryActivity) {
    injectEnquirySummaryActivity(enquirySummaryActivity);
  }

  @Override
  public void inject(EnquiryStatusActivity enquiryStatusActivity) {
    injectEnquiryStatusActivity(enquiryStatusActivity);
  }

  @Override
  public void inject(PartProgramActivity partProgramActivity) {
    injectPartProgramActivity(partProgramActivity);
  }

  @Override
  public void inject(ProductImagesActivity productImagesActivity) {
    injectProductImagesActivity(productImagesActivity);
  }

  @Override
  public void inject(MediaActivity mediaActivity) {
    injectMediaActivity(mediaActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(SearchCouponCodeActivity searchCouponCodeActivity) {
    injectSearchCouponCodeActivity(searchCouponCodeActivity);
  }

  @Override
  public void inject(UpdateKYCActivity updateKYCActivity) {
    injectUpdateKYCActivity(updateKYCActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  /**
   * Every private helper follows the same two steps: build the presenter, then pass it with the
   * screen to the screen's MembersInjector. Swapping a presenter class means editing only the
   * constructor call here.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // A new LoginPresenter is built on every call. Injecting the same activity twice builds a
    // second presenter and hands it over again, instead of reusing the first.
    LoginActivity_MembersInjector.injectPresenter(instance, new LoginPresenter());
    // The screen is returned for chaining, but the public inject overload drops the result, so
    // callers keep the reference they passed in.
    return instance;
  }

  /**
   * HomePresenter is built with no arguments, so this screen's presenter starts out the same as
   * the ones built for the other two home screens.
   */
  private HomeActivityBKP injectHomeActivityBKP(HomeActivityBKP instance) {
    HomeActivityBKP_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private MechanicsActivity injectMechanicsActivity(MechanicsActivity instance) {
    MechanicsActivity_MembersInjector.injectPresenter(instance, new MechanicsPresenter());
    return instance;
  }

  /**
   * AddMechanicActivity gets an AddMechanicPresenter here; the helpers below for its four
   * fragments build different presenter types.
   */
  private AddMechanicActivity injectAddMechanicActivity(AddMechanicActivity instance) {
    AddMechanicActivity_MembersInjector.injectPresenter(instance, new AddMechanicPresenter());
    return instance;
  }

  /**
   * Fragments are injected the same way as activities; the fragment hands itself to inject, and a
   * GenInfoPresenter is built just for that fragment.
   */
  private GenInfoFragment injectGenInfoFragment(GenInfoFragment instance) {
    GenInfoFragment_MembersInjector.injectPresenter(instance, new GenInfoPresenter());
    return instance;
  }

  private AddressFragment injectAddressFragment(AddressFragment instance) {
    AddressFragment_MembersInjector.injectPresenter(instance, new AddressPresenter());
    return instance;
  }

  private BusinessInfoFragment injectBusinessInfoFragment(BusinessInfoFragment instance) {
    BusinessInfoFragment_MembersInjector.injectPresenter(instance, new BusinessInfoPresenter());
    return instance;
  }

  private FirmFragment injectFirmFragment(FirmFragment instance) {
    FirmFragment_MembersInjector.injectPresenter(instance, new FirmPresenter());
    return instance;
  }

  private AddCouponActivity injectAddCouponActivity(AddCouponActivity instance) {
    AddCouponActivity_MembersInjector.injectPresenter(instance, new AddCouponPresenter());
    return instance;
  }

  private BankOrPaytmRedemptionActivity injectBankOrPaytmRedemptionActivity(
      BankOrPaytmRedemptionActivity instance) {
    // This injector method name differs from the usual injectPresenter. Renaming the presenter
    // member on the activity would change which injector method must be called here.
    BankOrPaytmRedemptionActivity_MembersInjector.injectBankOrPaytmRedemptionPresenter(instance, new BankOrPaytmRedemptionPresenter());
    return instance;
  }

  private CashRedemptionHistoryActivity injectCashRedemptionHistoryActivity(
      CashRedemptionHistoryActivity instance) {
    // The screen and presenter names differ here: CashRedemptionHistoryActivity takes a
    // RedemptionHistoryPresenter, which is a separate type from the RedemptionPresenter used by
    // RedemptionActivity.
    CashRedemptionHistoryActivity_MembersInjector.injectPresenter(instance, new RedemptionHistoryPresenter());
    return instance;
  }

  private CouponHistoryActivity injectCouponHistoryActivity(CouponHistoryActivity instance) {
    // CouponHistoryActivity takes a CouponPresenter, not a presenter named after the screen, and
    // AddCouponActivity gets its own AddCouponPresenter.
    CouponHistoryActivity_MembersInjector.injectPresenter(instance, new CouponPresenter());
    return instance;
  }

  private TermsAndConditionsActivity injectTermsAndConditionsActivity(
      TermsAndConditionsActivity instance) {
    // The presenter type matches the activity name even though both sit in the gallery package.
    TermsAndConditionsActivity_MembersInjector.injectPresenter(instance, new TermsAndConditionsPresenter());
    return instance;
  }

  private OrderManagmentActivity injectOrderManagmentActivity(OrderManagmentActivity instance) {
    // The presenter class is spelled OrderMangementPresenter and the activity
    // OrderManagmentActivity; both names must be kept exactly as declared for this to compile.
    OrderManagmentActivity_MembersInjector.injectPresenter(instance, new OrderMangementPresenter());
    return instance;
  }

  private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
    OrderHistoryActivity_MembersInjector.injectPresenter(instance, new OrderHistoryPresenter());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, new ProfilePresenter());
    return instance;
  }

  private ScreenFilterActivity injectScreenFilterActivity(ScreenFilterActivity instance) {
    // Same FilterPresenter type as FilterActivity below, built separately.
    ScreenFilterActivity_MembersInjector.injectPresenter(instance, new FilterPresenter());
    return instance;
  }

  private DashBoardPanIndiaActivity injectDashBoardPanIndiaActivity(
      DashBoardPanIndiaActivity instance) {
    // Second of three screens that take a HomePresenter; a new one is built on each call.
    DashBoardPanIndiaActivity_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    // FilterActivity gets its own FilterPresenter, distinct from any instance given to
    // ScreenFilterActivity.
    FilterActivity_MembersInjector.injectPresenter(instance, new FilterPresenter());
    return instance;
  }

  private DownLoadActivity injectDownLoadActivity(DownLoadActivity instance) {
    DownLoadActivity_MembersInjector.injectPresenter(instance, new DownloadsPresenter());
    return instance;
  }

  private NewProfileActivity injectNewProfileActivity(NewProfileActivity instance) {
    // From this screen down through OrderPlacedFragment, the injector methods are named after the
    // presenter, such as injectNewProfilePresenter, rather than the plain injectPresenter.
    NewProfileActivity_MembersInjector.injectNewProfilePresenter(instance, new NewProfilePresenter());
    return instance;
  }

  private ShareFeedbackActivity injectShareFeedbackActivity(ShareFeedbackActivity instance) {
    ShareFeedbackActivity_MembersInjector.injectShareFeedbackPresenter(instance, new ShareFeedbackPresenter());
    return instance;
  }

  private FeedbackStatusActivity injectFeedbackStatusActivity(FeedbackStatusActivity instance) {
    // The injector method is injectFeedbackPresenter while the presenter type is
    // FeedbackStatusPresenter; the method name follows the screen's injector, not the type.
    FeedbackStatusActivity_MembersInjector.injectFeedbackPresenter(instance, new FeedbackStatusPresenter());
    return instance;
  }

  private RedemptionActivity injectRedemptionActivity(RedemptionActivity instance) {
    // RedemptionActivity takes a RedemptionPresenter, separate from the history screen's
    // RedemptionHistoryPresenter.
    RedemptionActivity_MembersInjector.injectRedemptionPresenter(instance, new RedemptionPresenter());
    return instance;
  }

  private PartsCategoryActivity injectPartsCategoryActivity(PartsCategoryActivity instance) {
    PartsCategoryActivity_MembersInjector.injectPartsCategoryPresenter(instance, new PartsCategoryPresenter());
    return instance;
  }

  private PartsListActivity injectPartsListActivity(PartsListActivity instance) {
    // PartsCategoryActivity and PartsListActivity each get their own presenter type, so moving
    // from category to list builds a new presenter for the list screen.
    PartsListActivity_MembersInjector.injectPartsListPresenter(instance, new PartsListPresenter());
    return instance;
  }

  private CartActivity injectCartActivity(CartActivity instance) {
    // CartPresenter is built here for the activity only; its fragments are handled by the two
    // helpers below.
    CartActivity_MembersInjector.injectCartPresenter(instance, new CartPresenter());
    return instance;
  }

  private ViewCartFragment injectViewCartFragment(ViewCartFragment instance) {
    // ViewCartFragment gets its own ViewCartPresenter, not the activity's CartPresenter, so state
    // held by one presenter is not seen by the other.
    ViewCartFragment_MembersInjector.injectViewCartPresenter(instance, new ViewCartPresenter());
    return instance;
  }

  private OrderPlacedFragment injectOrderPlacedFragment(OrderPlacedFragment instance) {
    // OrderPlacedFragment likewise gets a fresh OrderPlacedPresenter on each call.
    OrderPlacedFragment_MembersInjector.injectOrderPlacedPresenter(instance, new OrderPlacedPresenter());
    return instance;
  }

  private NewHomeActivity injectNewHomeActivity(NewHomeActivity instance) {
    // Third screen built with a HomePresenter, again its own instance.
    NewHomeActivity_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private VrActivity injectVrActivity(VrActivity instance) {
    // VrActivity takes a VrPresenter through the plain injectPresenter method.
    VrActivity_MembersInjector.injectPresenter(instance, new VrPresenter());
    return instance;
  }

  private EnquirySummaryActivity injectEnquirySummaryActivity(EnquirySummaryActivity instance) {
    EnquirySummaryActivity_MembersInjector.injectPresenter(instance, new EnquirySummaryPresenter());
    return instance;
  }

  private EnquiryStatusActivity injectEnquiryStatusActivity(EnquiryStatusActivity instance) {
    EnquiryStatusActivity_MembersInjector.injectPresenter(instance, new EnquiryStatusPresenter());
    return instance;
  }

  private PartProgramActivity injectPartProgramActivity(PartProgramActivity instance) {
    // PartProgramActivity, ProductImagesActivity and MediaActivity each take a presenter of the
    // matching name through injectPresenter.
    PartProgramActivity_MembersInjector.injectPresenter(instance, new PartProgramPresenter());
    return instance;
  }

  private ProductImagesActivity injectProductImagesActivity(ProductImagesActivity instance) {
    ProductImagesActivity_MembersInjector.injectPresenter(instance, new ProductImagesPresenter());
    return instance;
  }

  private MediaActivity injectMediaActivity(MediaActivity instance) {
    MediaActivity_MembersInjector.injectPresenter(instance, new MediaPresenter());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    // RegistrationActivity gets a RegistrationPresenter with no module or shared object passed in.
    RegistrationActivity_MembersInjector.injectPresenter(instance, new RegistrationPresenter());
    return instance;
  }

  private SearchCouponCodeActivity injectSearchCouponCodeActivity(
      SearchCouponCodeActivity instance) {
    SearchCouponCodeActivity_MembersInjector.injectPresenter(instance, new SearchCouponCodePresenter());
    return instance;
  }

  private UpdateKYCActivity injectUpdateKYCActivity(UpdateKYCActivity instance) {
    // The UpdateKYC injector uses the presenter-named method injectUpdateKYCPresenter.
    UpdateKYCActivity_MembersInjector.injectUpdateKYCPresenter(instance, new UpdateKYCPresenter());
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    // NotificationActivity gets a new NotificationPresenter through injectPresenter; every helper
    // in this class builds its presenter the same way.
    NotificationActivity_MembersInjector.injectPresenter(instance, new NotificationPresenter());
    return instance;
  }

  /**
   * Builder holds no fields; its only role is to produce a component, with an optional module call
   * that checks its argument.
   */
  public static final class Builder {
    /**
     * The private constructor forces callers through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Each build call returns a new component, yet because the component has no state, two built
     * components inject screens identically.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(this);
    }
    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected with an exception before anything else, so passing null here
      // fails at setup, not at injection time.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
