/*
 * Hosts the registration flow for a new user and places the first step, GenInfoFragment, in the
 * container. initDagger must inject the lateinit presenter before initPresenter runs.
 * initPresenter then attaches the view, reads the userType extra, sets the action bar title from
 * it and adds the first fragment.
 */
package tfl.com.casesankalp.ui.adduser

import android.content.Context
import javax.inject.Inject
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.ui.adduser.personalInformation.GenInfoFragment

class AddMechanicActivity : BaseActivity(), AddMEchanicView {

   /**
    * Stays null when the intent carries no userType extra, and is passed to GenInfoFragment.start
    * either way.
    */
   var userType: String? = null


    @Inject

    internal lateinit var presenter: AddMechanicPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_add_mechnic
    }

    override fun initDagger() {

        mApplicationComponent.inject(this)
    }

    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        val extras = intent.extras
        if (extras != null) {
            val value = extras.getString("userType")
            if (value != null) {
                userType = value
            }
        }

        // toString turns a null userType into the text "null", so a missing extra matches neither
        // branch and the default title stays.
        if(userType.toString()=="Mechanics"){
            supportActionBar!!.title =  getString(R.string.mechanic_registartion)
        }else if (userType.toString()=="Retailers"){
            supportActionBar!!.title =  getString(R.string.retailer_registration)
        }
        // After a recreation the restored step is already in the container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null)
            supportFragmentManager.beginTransaction().add(R.id.container, GenInfoFragment.start(userType), "genInfoFragment").commit()

    }

    override fun getContext(): Context {
        return this
    }

    override fun finishView() {
    }

    /**
     * Back presses are ignored, so the back button never leaves this screen.
     */
    override fun onBackPressed() {}

}
