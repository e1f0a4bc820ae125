/*
 * Shows the logged-in user's stored details, read from AppUtils.getLoginDetails, in read-only form
 * fields, and for users of type "RET" or "DIS" shows an upload button that opens the add-user
 * screen through the presenter. BaseActivity drives setup through getLayoutId, initDagger and
 * initPresenter. The presenter exists only after initDagger has injected it, so initPresenter has
 * to run after that. The activity acts as the presenter's ProfileView, and getContext hands itself
 * over so the presenter can start activities.
 */
package tfl.com.casesankalp.ui.profile

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile.*

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.utils.AppUtils
import tfl.com.casesankalp.utils.PrefUtil

class ProfileActivity : BaseActivity(), ProfileView {

    /**
     * Being lateinit, any use before initDagger runs throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenter: ProfilePresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }


    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        // The view is attached first because openAddMechanic reads view.getContext() from the
        // presenter's lateinit field.
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        // The listener is set for every user, but only RET and DIS users can reach it because
        // setUI leaves the button hidden for other types.
        btn_upload_profile.setOnClickListener { uploadProfileDetails() }
        onClicks()
        setLabel()
    }

    private fun onClicks() {
        ivBack.setOnClickListener { onBackPressed() }

        iv_CallCustomerCare.setOnClickListener {
            AppUtils.doPhoneCall(this, "18005550100")

        }


    }

    private fun setLabel() {
        tvLabel.text = getString(R.string.lbl_profile)
    }


    override fun showDialog() {
        CnhiApplication.showDialog(this@ProfileActivity, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * The presenter builds and starts its Intent for AddMechanicActivity from this Context.
     */
    override fun getContext(): Context {
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> onBackPressed()

        }
        return super.onOptionsItemSelected(item)

    }

    private fun setUI() {
        val loginDetails = AppUtils.getLoginDetails()
        val userType = loginDetails.userType
        // userMaster may be null; the safe call then passes null to setText, which leaves the
        // field empty.
        et_name.setText(loginDetails.userMaster?.name)
        et_mobileNo.setText(loginDetails.mobileNo)
        // The user type picks the firm name source: "RET" uses companyName, "DIS" uses
        // retailerFirmName, and any other value leaves the field blank.
        if (userType.equals("RET")) {
            et_firm_name.setText(loginDetails.userMaster?.companyName)
        } else if (userType.equals("DIS")) {
            et_firm_name.setText(loginDetails.userMaster?.retailerFirmName)
        }
        et_address.setText(loginDetails.userMaster?.address1)
        et_state.setText(loginDetails.userMaster?.stateName)
        et_district.setText(loginDetails.userMaster?.districtName)
        et_tehsil.setText(loginDetails.userMaster?.cityName)
        et_pincode.setText(loginDetails.userMaster?.pincode)
        et_dob.setText(loginDetails.userMaster?.dob)

        // show button if user is 'RET' or 'DIS'
        if (userType.equals("RET") || userType.equals("DIS")) {
            btn_upload_profile.visibility = View.VISIBLE
        }

    }

    private fun uploadProfileDetails() {
        // The editing flag is stored in preferences before the next screen opens.
        PrefUtil(this).setIsEditing(true)
        val loginDetails = AppUtils.getLoginDetails()
        AppUtils.setUserMaster(UserMaster())
        // For example, a "RET" user opens the screen with the label "Mechanics" and a "DIS" user
        // with "Retailers"; any other type does nothing.
        if (loginDetails.userType.equals("RET")) {
            presenter.openAddMechanic("Mechanics")
        } else if (loginDetails.userType.equals("DIS")) {
            presenter.openAddMechanic("Retailers")
        }
    }
}
