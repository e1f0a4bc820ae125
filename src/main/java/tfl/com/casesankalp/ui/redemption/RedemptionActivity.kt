/*
 * Presents three redemption choices and opens the matching screen for each. Dagger injection and
 * presenter setup run through the base-class hooks. initPresenter attaches this activity as the
 * presenter's view before it wires the buttons. Bank transfer and Paytm both open
 * BankOrPaytmRedemptionActivity and differ only in the REDEMPTION_TAG extra, 1 or 2. The parts
 * button opens PartsCategoryActivity.
 */
package tfl.com.casesankalp.ui.redemption

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import javax.inject.Inject
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.constants.Constants
import tfl.com.casesankalp.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.casesankalp.ui.partsCategory.PartsCategoryActivity

class RedemptionActivity : BaseActivity(), RedemptionView {

	@Inject
	internal lateinit var redemptionPresenter: RedemptionPresenter

	override fun getLayoutId() = R.layout.activity_redemption

	override fun initDagger() {
		mApplicationComponent.inject(this)
	}

	override fun initPresenter() {
		redemptionPresenter.attachView(this)
		redemptionPresenter.onCreate()
		// The !! throws if the activity's theme supplies no action bar.
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		onClicks()
	}

	override fun finishView() {
		finish()
	}

	/**
	 * Every menu item, not just the up arrow, is handled as a back press.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		onBackPressed()
		return super.onOptionsItemSelected(item)
	}

	private fun onClicks() {
		val btnBankTransfer = findViewById<View>(R.id.btnBankTransfer) as Button
		btnBankTransfer.setOnClickListener {
			val intent = Intent(this@RedemptionActivity, BankOrPaytmRedemptionActivity::class.java)
			intent.putExtra(Constants.REDEMPTION_TAG, 1)
			// A negative request code means no result is delivered to onActivityResult, so this
			// acts like a plain launch.
			startActivityForResult(intent, -1, null)
		}
		val btnPayTm = findViewById<View>(R.id.btnPaytm) as Button
		btnPayTm.setOnClickListener {
			val intent = Intent(this@RedemptionActivity, BankOrPaytmRedemptionActivity::class.java)
			intent.putExtra(Constants.REDEMPTION_TAG, 2)
			startActivityForResult(intent, -1, null)
		}
		val btnCnhParts = findViewById<View>(R.id.btnCnhParts) as Button
		btnCnhParts.setOnClickListener {
			val intent = Intent(this@RedemptionActivity, PartsCategoryActivity::class.java)
			startActivityForResult(intent, -1, null)
		}
	}


}
