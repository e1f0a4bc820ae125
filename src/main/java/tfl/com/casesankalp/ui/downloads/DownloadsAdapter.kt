/*
 * Binds Library records to rows that show category and file name, and sends each file-name tap
 * back to the DownloadView. Before it sets the text, onBindViewHolder decides whether the row is
 * visible. Four promotional file names are compared without regard to case and checked against the
 * logged-in user type from AppUtils, and every other file is shown. Hidden rows are collapsed to
 * zero size, not removed, so getItemCount still counts them. Each position gets its own view type.
 */
package tfl.com.casesankalp.ui.downloads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.Library
import tfl.com.casesankalp.utils.AppUtils

class DownloadsAdapter(
    activity: Activity,
    librariesObj: List<Library>,
    view: DownloadView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var libraries: List<Library>
    private var mActivity: Activity
    private var mView: DownloadView

    init {
        libraries = librariesObj
        mActivity = activity
        mView = view
    }

    override fun getItemCount(): Int {
        return libraries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mActivity.layoutInflater.inflate(R.layout.download_single_view, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The click listener captures this row's Library and position, and is set again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val downloadsObj = libraries[position]
        holder as ViewHolder
        holder.itemView.findViewById<TextView>(R.id.view2).setOnClickListener { mView.onClickView(downloadsObj, position) }
        // Promotional files are only shown to the matching user type
        if (downloadsObj.getFileName().equals(
                "DoubleDhamalMechanic.jpg",
                ignoreCase = true
            ) || downloadsObj.getFileName()
                .equals(
                    "DoubleDhamalRetailer.jpg",
                    ignoreCase = true
                ) || downloadsObj.getFileName().equals(
                "DoubleDhamalMechanic.pdf",
                ignoreCase = true
            ) || downloadsObj.getFileName()
                .equals(
                    "DoubleDhamalRetailer.pdf",
                    ignoreCase = true
                )
        ) {
            // Traced cases: "DoubleDhamalMechanic.pdf" is shown only when userType equals "RET"
            // exactly, case-sensitive. "DoubleDhamalRetailer.pdf" is shown only for exactly "DIS".
            // Both .jpg names reach the final else and are hidden for every user.
            val loginDetails = AppUtils.getLoginDetails()
            if (downloadsObj.getFileName().equals("DoubleDhamalMechanic.pdf", ignoreCase = true)) {
                if (loginDetails.userType.equals("RET", ignoreCase = false)) {
                    showElement(holder)
                } else {
                    hideElement(holder)
                }
            } else if (downloadsObj.getFileName()
                    .equals("DoubleDhamalRetailer.pdf", ignoreCase = true)
            ) {
                if (loginDetails.userType.equals("DIS", ignoreCase = false)) {
                    showElement(holder)
                } else {
                    hideElement(holder)
                }
            } else {
                hideElement(holder)
            }

        } else {
            showElement(holder)
        }
        holder.bindItems(downloadsObj)

    }

    /**
     * Both GONE and 0×0 layout params are set, so the collapsed row takes no space in the
     * LinearLayoutManager.
     */
    private fun hideElement(holder: RecyclerView.ViewHolder) {
        holder.itemView.visibility = View.GONE
        holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
    }

    /**
     * Visibility and full-width, wrap-content params are both reset here, which undoes an earlier
     * hideElement on the same holder.
     */
    private fun showElement(holder: RecyclerView.ViewHolder) {
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Ids come from position, not from file identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type means a recycled holder is reused only for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * itemView!! throws if a null view is passed in.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun bindItems(downloadsObj: Library) {
            // view1 gets the category and view2 the file name. view2 is also the tap target set in
            // onBindViewHolder.
            itemView.findViewById<TextView>(R.id.view1).text = downloadsObj.getCategory().toString()
            itemView.findViewById<TextView>(R.id.view2).text = downloadsObj.getFileName().toString()

        }
    }
}
