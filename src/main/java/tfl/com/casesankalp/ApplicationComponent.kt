/*
 * Declares the Dagger component that CnhiApplication builds once in onCreate, with an
 * ApplicationModule, and keeps in applicationComponent. Each inject overload takes one screen, one
 * fragment or the module, and fills that object's @Inject fields and methods from the bindings
 * Dagger can build. Those bindings come from @Inject constructors, since the module provides
 * nothing. A screen must call its overload through the application's component before it reads
 * anything injected. The overload is picked by the argument's static type.
 */
package tfl.com.casesankalp

import dagger.Component
import tfl.com.casesankalp.ui.login.LoginActivity
import tfl.com.casesankalp.ui.homeScreen.HomeActivityBKP
import tfl.com.casesankalp.ui.mechanics.MechanicsActivity
import tfl.com.casesankalp.ui.adduser.AddMechanicActivity
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoFragment
import tfl.com.casesankalp.ui.adduser.address.AddressFragment
import tfl.com.casesankalp.ui.adduser.businessInformation.BusinessInfoFragment
import tfl.com.casesankalp.ui.adduser.firmInformation.FirmFragment
import tfl.com.casesankalp.ui.addUpi.AddCouponActivity
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.casesankalp.ui.cashRedemptionHistory.CashRedemptionHistoryActivity
import tfl.com.casesankalp.ui.couponHistory.CouponHistoryActivity
import tfl.com.casesankalp.ui.gallery.TermsAndConditionsActivity
import tfl.com.casesankalp.ui.ordermanagment.OrderManagmentActivity
import tfl.com.casesankalp.ui.orderHistory.OrderHistoryActivity
import tfl.com.casesankalp.ui.profile.ProfileActivity
import tfl.com.casesankalp.ui.screenFilter.ScreenFilterActivity
import tfl.com.casesankalp.ui.homeScreen.DashBoardPanIndiaActivity
import tfl.com.casesankalp.ui.homeScreen.FilterActivity
import tfl.com.casesankalp.ui.downloads.DownLoadActivity
import tfl.com.casesankalp.ui.newProfile.NewProfileActivity
import tfl.com.casesankalp.ui.shareFeedback.ShareFeedbackActivity
import tfl.com.casesankalp.ui.feedbackStatus.FeedbackStatusActivity
import tfl.com.casesankalp.ui.redemption.RedemptionActivity
import tfl.com.casesankalp.ui.partsCategory.PartsCategoryActivity
import tfl.com.casesankalp.ui.partsList.PartsListActivity
import tfl.com.casesankalp.ui.cart.CartActivity
import tfl.com.casesankalp.ui.cart.viewCart.ViewCartFragment
import tfl.com.casesankalp.ui.cart.orderPlaced.OrderPlacedFragment
import tfl.com.casesankalp.ui.homeScreen.NewHomeActivity
import tfl.com.casesankalp.ui.vehicleReferral.VrActivity
import tfl.com.casesankalp.ui.enquirySummary.EnquirySummaryActivity
import tfl.com.casesankalp.ui.enquiryStatus.EnquiryStatusActivity
import tfl.com.casesankalp.ui.partProgram.PartProgramActivity
import tfl.com.casesankalp.ui.productImages.ProductImagesActivity
import tfl.com.casesankalp.ui.media.MediaActivity
import tfl.com.casesankalp.ui.registration.RegistrationActivity
import tfl.com.casesankalp.ui.searchCouponCode.SearchCouponCodeActivity
import tfl.com.casesankalp.ui.updateKYC.UpdateKYCActivity
import tfl.com.casesankalp.ui.notification.NotificationActivity

/**
 * The component that every screen asks for its presenter; DaggerApplicationComponent implements it.
 */
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun inject(applicationModule: ApplicationModule)
    fun inject(loginActivity: LoginActivity)
    fun inject(homeActivityBKP: HomeActivityBKP)
    fun inject(mechanicsActivity: MechanicsActivity)
    fun inject(addMechanicActivity: AddMechanicActivity)
    fun inject(genInfoFragment: GenInfoFragment)
    fun inject(addressFragment: AddressFragment)
    fun inject(businessInfoFragment: BusinessInfoFragment)
    fun inject(firmFragment: FirmFragment)
    fun inject(addCouponActivity: AddCouponActivity)
    fun inject(bankOrPaytmRedemptionActivity: BankOrPaytmRedemptionActivity)
    fun inject(cashRedemptionHistoryActivity: CashRedemptionHistoryActivity)
    fun inject(couponHistoryActivity: CouponHistoryActivity)
    fun inject(termsAndConditionsActivity: TermsAndConditionsActivity)
    fun inject(orderManagmentActivity: OrderManagmentActivity)
    fun inject(orderHistoryActivity: OrderHistoryActivity)
    fun inject(profileActivity: ProfileActivity)
    fun inject(screenFilterActivity: ScreenFilterActivity)
    fun inject(dashBoardPanIndiaActivity: DashBoardPanIndiaActivity)
    fun inject(filterActivity: FilterActivity)
    fun inject(downLoadActivity: DownLoadActivity)
    fun inject(newProfileActivity: NewProfileActivity)
    fun inject(shareFeedbackActivity: ShareFeedbackActivity)
    fun inject(feedbackStatusActivity: FeedbackStatusActivity)
    fun inject(redemptionActivity: RedemptionActivity)
    fun inject(partsCategoryActivity: PartsCategoryActivity)
    fun inject(partsListActivity: PartsListActivity)
    /**
     * CartActivity and its two fragments inject separately. The component has no scope, so its
     * bindings are unscoped and each injection receives a new instance rather than one shared
     * among the three.
     */
    fun inject(cartActivity: CartActivity)
    fun inject(viewCartFragment: ViewCartFragment)
    fun inject(orderPlacedFragment: OrderPlacedFragment)
    fun inject(newHomeActivity: NewHomeActivity)
    fun inject(vrActivity: VrActivity)
    fun inject(enquirySummaryActivity: EnquirySummaryActivity)
    fun inject(enquiryStatusActivity: EnquiryStatusActivity)
    fun inject(partProgramActivity: PartProgramActivity)
    fun inject(productImagesActivity: ProductImagesActivity)
    fun inject(mediaActivity: MediaActivity)
    fun inject(registrationActivity: RegistrationActivity)
    fun inject(searchCouponCodeActivity: SearchCouponCodeActivity)
    fun inject(updateKYCActivity: UpdateKYCActivity)
    /**
     * A new screen needs its own inject method here before it can call inject with itself. Without
     * one the call does not compile, unless a supertype listed here accepts it, and then only that
     * supertype's members are filled.
     */
    fun inject(notificationActivity: NotificationActivity)
}
