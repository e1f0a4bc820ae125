/*
 * Shows each operator as a row with name, points, address, phone and photo, and filters the rows
 * by a search text. The activity sets two lists: tempUserList holds every user and mList holds the
 * rows on screen. ValueFilter builds a match list from tempUserList on the filter thread and swaps
 * it into mList on the UI thread. Each row sends its phone, WhatsApp and details taps back to the
 * UserListingView given to the constructor.
 */
package com.valbelix.caseconstruction.userList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbelix.caseconstruction.R
import com.valbelix.caseconstruction.caseServer.CaseAPIService
import com.valbelix.caseconstruction.model.CaseUserMaster
import com.valbelix.caseconstruction.utils.AppUtilsModules
import com.valbelix.caseconstruction.utils.CaseImageDownloaderTask
import com.valbelix.caseconstruction.utils.CircularImageView

class UserListingAdapter(private var userListingView: UserListingView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Backs getItemCount and onBindViewHolder, so replacing it must be followed by a notify call.
     */
    var mList: List<CaseUserMaster> = ArrayList()
    var tempUserList: List<CaseUserMaster> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_user, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getFilter(): Filter {
       // A new ValueFilter is made on each call, so no filter state carries over between calls.
       return ValueFilter()
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItems(mList[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position has its own view type, so RecyclerView reuses a held row only for the
        // same position.
        return position
    }

    //the class is holding the list item view
    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bindItems(user: CaseUserMaster) {
            // Userdetails
            itemView.findViewById<TextView>(R.id.tvUserName).text = "Name : ${user.name}"
            // The points view is hidden when totalPoints is null or empty, as a row view bound
            // before may have shown another user's points.
            if (!user.totalPoints.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvEarnedPoints).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvEarnedPoints).text = "Earned Points : ${user.totalPoints}"
            } else {
                itemView.findViewById<TextView>(R.id.tvEarnedPoints).visibility = View.GONE
            }
            // When the combined address is empty, the row shows "NA" instead.
            val address = AppUtilsModules.concatAddress(user.address1, user.address2)
            if (address.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tvAddress).text = "Address : NA"
            } else {
                itemView.findViewById<TextView>(R.id.tvAddress).text = "Address : $address"
            }
            itemView.findViewById<TextView>(R.id.tvPhoneNumber).text = user.mobileNo1
            if (!user.photo.isNullOrEmpty()) {
                // The photo is loaded from a URL built from API_URL, "file/", the photo name and
                // "/CASE_IMAGES"; with no photo, the default image is set, so a reused row never
                // keeps an old picture.
                CaseImageDownloaderTask(itemView.findViewById<CircularImageView>(R.id.ivProfileImage), 0).execute("${CaseAPIService.API_URL}file/" + user.photo + "/CASE_IMAGES")
            } else {
                itemView.findViewById<CircularImageView>(R.id.ivProfileImage).setImageResource(R.drawable.people)
            }

            // The listeners are set again on every bind, so each tap uses the user bound last.
            itemView.findViewById<ImageView>(R.id.ivPhone).setOnClickListener {
                userListingView.makePhoneCall(user.mobileNo1)
            }

            itemView.findViewById<ImageView>(R.id.ivWhatsapp).setOnClickListener {
                userListingView.openWhatsapp(user.mobileNo1)
            }

            itemView.findViewById<LinearLayout>(R.id.llUserDetails).setOnClickListener {
                userListingView.navigateToInvoice(user.id)
            }
        }
    }

    inner class ValueFilter : Filter() {
        /**
         * Starts from tempUserList each time, so a query searches all users rather than the
         * previous result. Runs on the filter's thread, so mList, the shown list, changes only in
         * publishResults.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                val users = ArrayList<CaseUserMaster>()
                for (user in this@UserListingAdapter.tempUserList) {
                    // The match is case-insensitive and by substring on name or mobileNo1; for
                    // example, the query "98" keeps a user whose mobileNo1 is "9876543210". A null
                    // name or mobileNo1 throws here.
                    if (user.name!!.toLowerCase().contains(constraint.toString().toLowerCase())
                            || user.mobileNo1!!.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        users.add(user)
                    }
                }
                results.count = users.size
                results.values = users
            } else {
                // An empty query returns the full list itself rather than a copy.
                results.count = this@UserListingAdapter.tempUserList.size
                results.values = this@UserListingAdapter.tempUserList
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results without values leave the shown list unchanged.
            if (results?.values != null) {
                this@UserListingAdapter.mList = results.values as List<CaseUserMaster>
                notifyDataSetChanged()
            }
        }
    }

}
