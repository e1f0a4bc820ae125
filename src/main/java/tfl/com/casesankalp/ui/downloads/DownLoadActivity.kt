/*
 * Shows a category spinner and a list of downloadable files, and opens a chosen file or a fixed
 * video link in whatever app handles ACTION_VIEW. Setup attaches the presenter and then calls
 * getAllCategories, whose result fills the spinner through updateCategories. Each spinner
 * selection runs select, which builds a Filter and asks the presenter for matching files; the
 * presenter hands them back through updateLibraryFiles. A tap on a file name comes back from the
 * adapter through onClickView. Loading uses a shared progress dialog from CnhiApplication, and
 * errors are shown as short toasts.
 */
package tfl.com.casesankalp.ui.downloads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import tfl.com.casesankalp.CnhiApplication
import tfl.com.casesankalp.R
import tfl.com.casesankalp.activity.BaseActivity
import tfl.com.casesankalp.model.Filter
import tfl.com.casesankalp.model.Library
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.utils.AppUtils

class DownLoadActivity : BaseActivity(), DownloadView {
    /**
     * Filled from AppUtils in initPresenter. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginUser: LoginDetails

    /**
     * Set by Dagger in initDagger. It must be injected before initPresenter uses it, or the
     * lateinit access throws.
     */
    @Inject
    internal lateinit var presenter: DownloadsPresenter

    override fun getLayoutId() = R.layout.activity_down_load


    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * attachView has to come before getAllCategories, because the presenter calls view.showLoading
     * at once on its lateinit view. The !! throws if the activity has no action bar.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loginUser = AppUtils.getLoginDetails()
        onClicks()
        presenter.getAllCategories()
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopLoading() {
        CnhiApplication.stopDialog()
    }

    override val context: Context
        get() = this

    /**
     * The file name is joined directly onto DOWNLOAD_URL, so a list entry "x.pdf" opens
     * DOWNLOAD_URL followed by "x.pdf". The position argument is not used here.
     */
    override fun onClickView(selectedObj: Library, position: Int) {
        val download: String = APIService.DOWNLOAD_URL + selectedObj.getFileName()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(download))
        startActivity(intent)
    }

    /**
     * Runs on every spinner selection and reads the spinner's current item, not the callback's
     * position. "ALL", in any letter case, becomes the wildcard "*". Any other entry, such as
     * "Brakes", is sent as the category text unchanged.
     */
    internal fun select() {
        val spin = findViewById<Spinner>(R.id.spCatagory)
        val selectItem = spin.getSelectedItem()
        val filterObj = Filter()
        if (selectItem.toString().equals("ALL", ignoreCase = true)) {
            filterObj.category = "*"
        } else {
            filterObj.category = selectItem.toString()
        }
        presenter.getByCategory(filterObj)
    }

    /**
     * "ALL" is added at index 0 ahead of the server's categories, so the first spinner position
     * always stands for no filter. The listener is attached after the adapter, and each selection
     * leads to a new presenter fetch.
     */
    override fun updateCategories(categories: List<String>) {
        val listAdapter: ArrayAdapter<*>
        val array = ArrayList<String>()
        array.add("ALL")
        array.addAll(categories)
        listAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, array)
        val sp = findViewById<Spinner>(R.id.spCatagory)
        sp.adapter = listAdapter
        sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = select()
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Each call builds a new adapter and replaces the old one, so the list shows only the latest
     * result and nothing is merged. The same RecyclerView is looked up twice by id.
     */
    override fun updateLibraryFiles(libraries: List<Library>) {
        val adapter = DownloadsAdapter(this, libraries, this)
        val downloads = findViewById<RecyclerView>(R.id.rcvdownload)
        downloads.layoutManager = LinearLayoutManager(this)
        val mRecyclerView = findViewById<RecyclerView>(R.id.rcvdownload)
        mRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * The home (up) arrow calls onBackPressed, and the item is still passed on to super
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Four buttons each open their own hard-coded video link through ACTION_VIEW. The links do not
     * depend on the user or on the chosen category.
     */
    private fun onClicks() {
        val v1 = findViewById<Button>(R.id.btnVideo1)
        v1.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=TkO47JOSp3k&list=PLW1SVnR5LUo3QdJElKKaO8GZYDQggNqTO&index=9")
            )
            startActivity(intent)
        }

        val v2 = findViewById<Button>(R.id.btnVideo2)
        v2.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=iPvAWw-tvN8&list=PLW1SVnR5LUo3QdJElKKaO8GZYDQggNqTO&index=4")
            )
            startActivity(intent)
        }

        val v3 = findViewById<Button>(R.id.btnVideo3)
        v3.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=MZcdBitgXbs&list=PLW1SVnR5LUo3QdJElKKaO8GZYDQggNqTO&index=4&t=8s")
            )
            startActivity(intent)
        }

        val v4 = findViewById<Button>(R.id.btnVideo4)
        v4.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=C48XI6ADMRE&list=PLW1SVnR5LUo3yXeSD13dNZIUjePH7-H8M&index=2")
            )
            startActivity(intent)
        }
    }
}
