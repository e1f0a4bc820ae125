/*
 * Collects a vehicle referral enquiry (customer name, mobile number, product model, quantity,
 * dealer, tehsil, village, dates, exchange choice and device position) and passes one
 * VehicleReferral to the injected presenter. The presenter is attached in initPresenter, loads the
 * lists, and calls back through the VrView setters, each of which swaps in a new spinner adapter.
 * Every spinner starts with one placeholder row. Picking a dealer clears tehsil and village and
 * asks for tehsils; picking a tehsil clears village and asks for villages. Date pickers write
 * yyyy-MM-dd text, which validateData turns into dd/MM/yyyy before checking and sending.
 */
package tfl.com.casesankalp.ui.vehicleReferral

import android.app.DatePickerDialog
import android.content.Context
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.valbelix.caseconstruction.utils.AppUtilsModules

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.location.GPSTracker
import tfl.com.casesankalp.model.DealerResponse
import tfl.com.casesankalp.model.ModelResponse
import tfl.com.casesankalp.model.TehsilResponse
import tfl.com.casesankalp.model.VehicleReferral
import tfl.com.casesankalp.model.VillageResponse
import tfl.com.casesankalp.utils.AppUtils

/**
 * Vehicle Referral request screen
 */

class VrActivity : BaseActivity(), VrView {

    /**
     * Filled by mApplicationComponent.inject in initDagger, so it must not be read before that
     * call has run.
     */
    @Inject
    lateinit var presenter: VrPresenter

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vr_request
    }

    /**
     * Order matters here: the view is attached before any presenter request, and placeholder
     * adapters exist before the model and dealer lists are requested, so the spinners never have
     * an empty adapter while those loads are pending. Location is checked last; if it is on, a
     * GPSTracker is created but not kept.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        initSpinners()
        presenter.getProductModels()
        presenter.getDealers()
        onClicks()
        setLabel()
        if (!presenter.checkLocationServiceEnabled()) {
            presenter.requestLocationService()
        } else {
            GPSTracker(this)
        }
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    /**
     * Shows a message string as it stands; the overload below takes a string resource id instead.
     */
    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this@VrActivity, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this@VrActivity, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    override val context: Context
        get() = this

    /**
     * Every menu item, not only the home arrow, closes the screen through onBackPressed before the
     * default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires the form controls; the two date fields open pickers instead of taking typed input, and
     * the keyboard is hidden first so it does not cover the dialog.
     */
    private fun onClicks() {

        findViewById<EditText>(R.id.et_purchasedate).setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            selectFutureDates(findViewById(R.id.et_purchasedate))

        }

        findViewById<EditText>(R.id.etEnqDate).setOnClickListener {
            AppUtilsModules.hideKeyboard(this)
            selectPastDates(findViewById(R.id.etEnqDate))
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            validateData()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_CallCustomerCare).setOnClickListener {
            AppUtils.doPhoneCall(this, "18000000000")
        }
    }


    private fun setLabel() {
        findViewById<TextView>(R.id.tvLabel).text = getString(R.string.enquiry_details)
    }

    /**
     * Replaces the whole dealer adapter with the supplied list, so the placeholder row from
     * initSpinners is gone unless that list holds one of its own.
     */
    override fun setDealerDataToSpinner(dealers: List<DealerResponse>) {
        val dataAdapter = ArrayAdapter(
            this@VrActivity,
            android.R.layout.simple_list_item_1,
            dealers
        )
        val dealerSpinner: Spinner =
            findViewById(R.id.spn_Dealer)
        dealerSpinner.adapter = dataAdapter
        dataAdapter.notifyDataSetChanged()

    }

    /**
     * Same as the dealer setter, but rows use the app's list_item_spinner layout; validateData
     * later casts the selected row to ModelResponse.
     */
    override fun setModelDataToSpinner(models: List<ModelResponse>) {
        val dataAdapter = ArrayAdapter(
            this@VrActivity,
            R.layout.list_item_spinner,
            models
        )
        val modelSpinner: Spinner =
            findViewById(R.id.spCaseProduct)
        modelSpinner.adapter = dataAdapter
        dataAdapter.notifyDataSetChanged()
    }

    /**
     * A new tehsil list replaces the adapter, and with it any earlier tehsil choice.
     */
    override fun setTehsilDataToSpinner(tehsils: List<TehsilResponse>) {
        val dataAdapter = ArrayAdapter(
            this@VrActivity,
            android.R.layout.simple_list_item_1,
            tehsils
        )
        val tahsilSpinner: Spinner = findViewById(R.id.spn_Tehsil)
        tahsilSpinner.adapter = dataAdapter
        dataAdapter.notifyDataSetChanged()
    }

    /**
     * A new village list replaces the adapter, and with it any earlier village choice.
     */
    override fun setVillageDataToSpinner(villages: List<VillageResponse>) {
        val dataAdapter = ArrayAdapter(
            this@VrActivity,
            android.R.layout.simple_list_item_1,
            villages
        )
        val villageSpinner: Spinner = findViewById(R.id.spVillage)
        villageSpinner.adapter = dataAdapter
        dataAdapter.notifyDataSetChanged()
    }

    private fun setUI() {
        Glide.with(this)
            .load("http://images.example/Images/gallery/01.jpg")
            .placeholder(getDrawable(R.drawable.no_image))
            .into(findViewById(R.id.iv1))
        Glide.with(this)
            .load("http://images.example/Images/gallery/02.jpg")
            .placeholder(getDrawable(R.drawable.no_image))
            .into(findViewById(R.id.iv2))
        Glide.with(this)
            .load("http://images.example/Images/gallery/03.jpg")
            .placeholder(getDrawable(R.drawable.no_image))
            .into(findViewById(R.id.iv3))
    }

    /**
     * Runs on submit. Location is checked before any field is read: if the service is off or
     * GPSTracker cannot get a fix, location is requested and nothing is sent. The field checks
     * then run in the order written; the first to fail shows its toast and returns, so the user
     * sees only one message at a time.
     */
    private fun validateData() {


        if (!presenter.checkLocationServiceEnabled()) {
            presenter.requestLocationService()
            return
        }
        // This tracker is kept, because its latitude, longitude and address go into the model
        // further down.
        val mGPSTracker = GPSTracker(this)
        if (!mGPSTracker.canGetLocation()) {
            presenter.requestLocationService()
            return
        }

        val firstName: String = findViewById<EditText>(R.id.etFirstName).text.toString().trim()
        val lastName: String = findViewById<EditText>(R.id.etLastName).text.toString().trim()
        val mobileNo: String = findViewById<EditText>(R.id.etMobileNo).text.toString().trim()

        val selectedProduct = findViewById<Spinner>(R.id.spCaseProduct).selectedItem

        // Quantity is not trimmed, unlike the text fields around it.
        val qty: String = findViewById<EditText>(R.id.etQty).text.toString()
        val strlocation: String = findViewById<EditText>(R.id.etLocation).text.toString().trim()
        val districtName: String = findViewById<EditText>(R.id.et_district).text.toString().trim()
        val selectedTehsil = findViewById<Spinner>(R.id.spn_Tehsil).selectedItem
        val selectedVillage = findViewById<Spinner>(R.id.spVillage).selectedItem
        var purchaseDate = findViewById<EditText>(R.id.et_purchasedate).text.toString().trim()
        var enquiryDate = findViewById<EditText>(R.id.etEnqDate).text.toString().trim()
        var sdf: SimpleDateFormat? = null
        var date: Date? = null
        // Picker text is yyyy-MM-dd and is rewritten as dd/MM/yyyy. For example, the 7th of March
        // of some year goes from yyyy-03-07 to 07/03/yyyy. checkDateDifference and the model both
        // expect this day-first form.
        if (purchaseDate.isNotEmpty()) {
            sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            date = sdf.parse(purchaseDate)
            sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            purchaseDate = sdf.format(date)
        }
        if (enquiryDate.isNotEmpty()) {
            sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            date = sdf.parse(enquiryDate)
            sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            enquiryDate = sdf.format(date)
        }

        if (firstName.isEmpty()) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_first_name), Toast.LENGTH_SHORT).show()
            return
        } else if (firstName.length < 3) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_valid_first_name), Toast.LENGTH_SHORT).show()
            return
        } else if (lastName.isEmpty()) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_last_name), Toast.LENGTH_SHORT).show()
            return
        } else if (lastName.length < 3) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_valid_last_name), Toast.LENGTH_SHORT).show()
            return
        } else if (mobileNo.isEmpty()) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_mobile_no), Toast.LENGTH_SHORT).show()
            return
        } else if (!AppUtilsModules.isValidMobileNo(mobileNo)) {
            Toast.makeText(this@VrActivity, getString(R.string.enter_valid_mobile_no), Toast.LENGTH_SHORT).show()
            return
        } else if (selectedProduct != null && (selectedProduct as ModelResponse).nhModelName.equals(
                "Select product model",
                ignoreCase = true
            )
        ) {
            Toast.makeText(this@VrActivity, getString(R.string.select_product_model), Toast.LENGTH_SHORT).show()
            return
        } else if (qty.isEmpty()) {
            Toast.makeText(this@VrActivity, getString(R.string.please_enter_quantity), Toast.LENGTH_SHORT).show()
            return
        } else if (purchaseDate.isEmpty() || purchaseDate.equals(
                "yyyy-mm-dd",
                ignoreCase = true
            )
        ) {
            Toast.makeText(this@VrActivity, "Select expected date", Toast.LENGTH_SHORT).show()
            return
        } else if (enquiryDate.isEmpty() || enquiryDate.equals("yyyy-mm-dd", ignoreCase = true)) {
            Toast.makeText(this@VrActivity, "Select enquiry date", Toast.LENGTH_SHORT).show()
            return
        } else if (enquiryDate.isNotEmpty() &&
            checkDateDifference(enquiryDate) > 2
        ) {
            Toast.makeText(
                this@VrActivity,
                "Enquiry date can't be greater than 2 days prior to today",
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            // An empty string is sent when neither exchange radio button is checked.
            val radioexregyes: RadioButton = findViewById(R.id.radioyes)
            val radioexregno: RadioButton = findViewById(R.id.radiono)
            var strExregReq = ""
            if (radioexregyes.isChecked) {
                strExregReq = "Yes"
            } else if (radioexregno.isChecked) {
                strExregReq = "No"
            }

            var model = VehicleReferral()
            model.strFirstName = firstName
            model.strLastName = lastName
            model.strMobileNo1 = mobileNo
            // Dealer name and code are always sent empty. The dealer spinner only drives the
            // tehsil lookup.
            model.strDealerName = ""
            model.dealerCode = ""
            val product = selectedProduct as ModelResponse
            model.preferredModel = product.pkNHModelId
            model.preferredModelName = product.nhModelName
            model.qty = qty
            model.strLocation = strlocation
            model.strDistrictName = districtName
            model.exchangeRequired = strExregReq
            val tehsil = selectedTehsil as TehsilResponse
            val village = selectedVillage as VillageResponse
            model.tehsil = ""
            // A null id is sent as "0". The placeholder row also carries id 0, so choosing no
            // tehsil or village still sends "0".
            model.tehsilId = "${tehsil.tehsilId ?: 0}"
            model.village = ""
            model.villageId = "${village.villageId ?: 0}"
            val latitude = mGPSTracker.latitude
            val longitude = mGPSTracker.longitude
            model.latitude = "$latitude"
            model.longitude = "$longitude"
            // The geocoded address from the tracker overwrites strLocation, which was first taken
            // from the etLocation field.
            var address = mGPSTracker.getAddress(
                this@VrActivity,
                latitude,
                longitude
            )
            model.strLocation = address.address
            if (purchaseDate.isNotEmpty()) {
                model.expectedPurchaseDate = purchaseDate
            }  //dd/MM/yyyy date format
            model.enquiryDate = enquiryDate  //dd/MM/yyyy date format
            presenter.submit(model)
        }
    }

    /**
     * Tehsil and village are cleared first, so stale rows never stay under a new dealer, even when
     * a placeholder is picked. The selected item is turned into a DealerResponse by a Gson round
     * trip. Tehsils and models are requested only for a row with a dealer code and a name that is
     * not a placeholder text. The "Select dealer" row from initSpinners has no code, so it fails
     * the code check.
     */
    fun onDealerSelect() {
        resetTehsil()
        resetVillage()
        val dealer = findViewById<Spinner>(R.id.spn_Dealer).selectedItem
        val dealerJson = Gson().toJson(dealer)
        val dealerDetail = Gson().fromJson(dealerJson, DealerResponse::class.java)
        if (!dealerDetail.dlrCode.isNullOrEmpty() && !dealerDetail.dlrName.equals("Select Dealer Name", true) &&
            !dealerDetail.dlrName.equals("Select", true)
        ) {
            presenter.getProductModels()
            presenter.getTehsilByDealers(dealerDetail.dlrCode)
        }
    }

    /**
     * Works like onDealerSelect, one level down. The tehsil placeholder carries id 0, not null, so
     * it passes the id check and is stopped by the "Select tehsil" name check instead.
     */
    fun onTehsilSelect() {
        resetVillage()
        val tehsil = findViewById<Spinner>(R.id.spn_Tehsil).selectedItem
        val tehsilJson = Gson().toJson(tehsil)
        val tehsilDetail = Gson().fromJson(tehsilJson, TehsilResponse::class.java)
        if (tehsilDetail?.tehsilId != null && !tehsilDetail.tehsilName.equals(
                "Select tehsil",
                true
            ) && !tehsilDetail.tehsilName.equals("Select", true)
        ) {
            presenter.getVillageByTehsil(tehsilDetail.tehsilId)
        }

    }

    /**
     * Each spinner gets a one-row list holding a placeholder, so selectedItem is not null before
     * the presenter's data arrives. The tehsil and village placeholders carry id 0, which
     * validateData sends as is.
     */
    private fun initSpinners() {
        // The model placeholder is a ModelResponse, as validateData reads it, named as it checks.
        val productModel = ModelResponse()
        productModel.nhModelName = "Select product model"
        val modelList: MutableList<ModelResponse> = ArrayList()
        modelList.add(productModel)

        val dealerModel = DealerResponse()
        dealerModel.dlrName = "Select dealer"
        val dealerList = ArrayList<DealerResponse>()
        dealerList.add(dealerModel)

        val tehsilModel = TehsilResponse()
        tehsilModel.tehsilName = "Select tehsil"
        tehsilModel.tehsilId = 0
        val tehsilList = ArrayList<TehsilResponse>()
        tehsilList.add(tehsilModel)

        val villageModel = VillageResponse()
        villageModel.villageName = "Select village"
        villageModel.villageId = 0
        val villageList = ArrayList<VillageResponse>()
        villageList.add(villageModel)

        val dataAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, modelList
        )
        val dataAdapterdealer = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, dealerList
        )
        val dataAdaptertehsil = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, tehsilList
        )
        val dataAdaptervillage = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, villageList
        )
        val dealerSpinner: Spinner =
            findViewById(R.id.spn_Dealer)
        dealerSpinner.adapter = dataAdapterdealer

        val modelSpinner: Spinner =
            findViewById(R.id.spCaseProduct)
        modelSpinner.adapter = dataAdapter


        val tahsilSpinner: Spinner = findViewById(R.id.spn_Tehsil)
        tahsilSpinner.adapter = dataAdaptertehsil


        val villageSpinner: Spinner = findViewById(R.id.spVillage)
        villageSpinner.adapter = dataAdaptervillage

    }

    /**
     * Formatting today and parsing it back drops the time of day, so both values are midnight in
     * the default time zone. The gap in milliseconds is divided by 86,400,000 and truncated to
     * whole days. Today gives 0, and a future date gives a negative number.
     */
    private fun checkDateDifference(checkDate: String) : Int {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentDate = sdf.format(Date())
        /* now parse the date */
        val d1 = sdf.parse(currentDate)
        val d2 = sdf.parse(checkDate)
        /* Calculate time difference in milli seconds */
        val difference = d1.time - d2.time

        /* Calculate time difference in days */
        return (difference / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Opens a picker for the expected purchase date and writes the chosen day into the field as
     * yyyy-MM-dd in the US locale, the form validateData parses.
     */
    private fun selectFutureDates(et: EditText) {
        val myCalendar = Calendar.getInstance()
        myCalendar.add(Calendar.DAY_OF_MONTH, -1)
        myCalendar.timeInMillis = System.currentTimeMillis() - 1000

        fun updateLabel() {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            et.setText(sdf.format(myCalendar.time))
        }

        // The listener copies the chosen year, month and day into myCalendar, then formats it.
        // Months arrive 0-based from the picker, which Calendar.MONTH also uses.
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateLabel()
            }
        val datePickerDialog = DatePickerDialog(
            this@VrActivity,
            date,
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )

        // earliest expected purchase date is 9 days from today
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 9)
        datePickerDialog.datePicker.minDate = cal.timeInMillis
        datePickerDialog.show()

    }

    /**
     * Puts the single "Select village" row back, dropping any loaded villages and the current
     * choice.
     */
    private fun resetVillage() {
        val villageModel = VillageResponse()
        villageModel.villageName = "Select village"
        villageModel.villageId = 0
        val villageList = ArrayList<VillageResponse>()
        villageList.add(villageModel)
        val dataAdaptervillage = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, villageList
        )
        val villageSpinner: Spinner = findViewById(R.id.spVillage)
        villageSpinner.adapter = dataAdaptervillage
    }

    /**
     * Puts the single "Select tehsil" row back. Clearing villages is left to the caller, which
     * onDealerSelect does.
     */
    private fun resetTehsil() {
        val tehsilModel = TehsilResponse()
        tehsilModel.tehsilName = "Select tehsil"
        tehsilModel.tehsilId = 0
        val tehsilList = ArrayList<TehsilResponse>()
        tehsilList.add(tehsilModel)
        val dataAdaptertehsil = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1, tehsilList
        )
        val tahsilSpinner: Spinner = findViewById(R.id.spn_Tehsil)
        tahsilSpinner.adapter = dataAdaptertehsil
    }

    /**
     * Opens a picker for the enquiry date in the same yyyy-MM-dd form as the purchase date picker.
     */
    private fun selectPastDates(et: EditText) {
        val myCalendar = Calendar.getInstance()
        myCalendar.add(Calendar.DAY_OF_MONTH, -1)
        myCalendar.timeInMillis = System.currentTimeMillis() - 1000

        fun updateLabel() {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            et.setText(sdf.format(myCalendar.time))
        }

        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateLabel()
            }
        val datePickerDialog = DatePickerDialog(
            this@VrActivity,
            date,
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        // Only dates from two days before now up to now can be picked, which matches the two-day
        // limit validateData applies to the enquiry date.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -2)
        datePickerDialog.datePicker.minDate = cal.timeInMillis
        datePickerDialog.show()
    }
}
