/*
 * Shows UserMaster records as rows with name, mobile number, address, company, balance points and
 * photo, and narrows them by a search text. onCreateViewHolder inflates list_user, and
 * onBindViewHolder passes the record at a position to ViewHolder.bindItems, which fills the views
 * and sets the call, WhatsApp and map taps. ValueFilter matches against tempUserList on the
 * filter's worker thread. publishResults then puts the matches into mUsersList, which getItemCount
 * and onBindViewHolder read, and redraws every row.
 */
package tfl.com.casesankalp.ui.mechanics

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.server.APIService
import tfl.com.casesankalp.utils.AppUtils
import java.util.Locale

class MechanicsAdapter(activity: Activity, userList: List<UserMaster>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private var mActivity: Activity = activity
    /**
     * The list now on screen: the constructor's list at first, then whatever publishResults or
     * setUsersList puts here.
     */
    private var mUsersList: List<UserMaster> = userList

    // Unfiltered list that every filter pass starts from
    var tempUserList: List<UserMaster> = userList
        private set

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(mActivity.layoutInflater.inflate(R.layout.list_user, parent, false))
    }

    override fun getItemCount(): Int {
        return mUsersList.size
    }


    /**
     * Replaces only the shown list and sends no change notification. tempUserList stays as it was,
     * so the next filter pass starts again from the constructor's list.
     */
    fun setUsersList(usersList: List<UserMaster>) {
        mUsersList = usersList
    }

    /**
     * The holder is always this adapter's ViewHolder, because onCreateViewHolder creates only that
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentUser = mUsersList[position]
        (holder as ViewHolder).bindItems(currentUser)
    }

    /**
     * Each call builds a new ValueFilter, but each one reads and writes this adapter's lists.
     */
    override fun getFilter(): Filter {
        return ValueFilter()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(user: UserMaster) {

            AppUtils.checkNullAndSetText(itemView.findViewById<TextView>(R.id.tvName), user.name, "NA")
            AppUtils.checkNullAndSetText(itemView.findViewById<TextView>(R.id.tvMobileNum), user.mobileNo1, "NA")
            // stateName is the fallback when geoAddress is missing, and "NA" when it is missing too.
            AppUtils.checkNullAndSetText(
                itemView.findViewById<TextView>(R.id.tv_address),
                user.geoAddress,
                user.stateName ?: "NA"
            )
            AppUtils.checkNullAndSetText(itemView.findViewById<TextView>(R.id.tv_company_name), user.companyName, "NA")

            // The map icon appears only when both coordinates are present, so a tap on it can only
            // happen when both are non-null.
            if (user.latitude != null && user.longitude != null) {
                itemView.findViewById<ImageView>(R.id.img_location).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.img_location).visibility = View.GONE
            }

            // Zero, negative and missing balances all show "Balance Points: 0". For example, a
            // balance of -5 shows 0, and 12 shows "Balance Points: 12".
            if (user.balance != null && user.balance > 0)
                itemView.findViewById<TextView>(R.id.tv_points).text =
                    "Balance Points: " + user.balance
            else
                itemView.findViewById<TextView>(R.id.tv_points).text =
                    "Balance Points: 0"


            // With no photo name, no image load starts here.
            if (user.photo?.isNotEmpty() == true) {
                // The image URL is APIService.PROFILE_IMAGE followed by the stored photo name,
                // with the people drawable shown until it loads.
                mActivity.runOnUiThread {
                    Glide.with(itemView)
                        .load(APIService.PROFILE_IMAGE + user.photo)
                        .placeholder(R.drawable.people)
                        .into(itemView.findViewById<CircleImageView>(R.id.ivProfile))
                }
            }

            itemView.findViewById<TextView>(R.id.tvMobileNum).setOnClickListener {
                AppUtils.doPhoneCall(itemView.context, user.mobileNo1)
            }

            itemView.findViewById<ImageView>(R.id.iv_whatsapp).setOnClickListener {
                AppUtils.openWhatsapp(mActivity)
            }

            itemView.findViewById<ImageView>(R.id.img_location).setOnClickListener {
                AppUtils.openMaps(
                    mActivity,
                    user.latitude!!,
                    user.longitude!!,
                    user.name
                )
            }

        }
    }

    inner class ValueFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Start from the unfiltered list each time, so a new query is not applied to the
            // previous query's result.
            // A local copy: the shown list changes only in publishResults, on the UI thread.
            val allUsers = tempUserList
            val results = FilterResults()
            // An empty query returns the whole unfiltered list, which brings back every row after
            // a search.
            if (constraint.isNotEmpty()) {
                val filterList = ArrayList<UserMaster>()
                for (i in allUsers.indices) {
                    // Names match case-insensitively ("ab" finds "Abhay" via "AB" in "ABHAY");
                    // mobile numbers match as a plain substring. A missing field matches nothing.
                    if (allUsers[i].name.orEmpty().uppercase(Locale.getDefault())
                            .contains(constraint.toString().uppercase(Locale.getDefault())) ||
                        allUsers[i].mobileNo1.orEmpty().contains(constraint.toString()))
                        filterList.add(allUsers[i])
                }
                results.also {
                    it.count = filterList.size
                    it.values = filterList
                }
            } else {
                results.also {
                    it.count = allUsers.size
                    it.values = allUsers
                }
            }
            return results
        }

        /**
         * Filter calls this on the UI thread after performFiltering, so changing mUsersList and
         * notifying here stays on the thread that draws the list.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values != null) {
                mUsersList = results.values as ArrayList<UserMaster>
            }
            // Every row is redrawn because the filter does not report which rows changed.
            notifyDataSetChanged()

        }
    }


}
