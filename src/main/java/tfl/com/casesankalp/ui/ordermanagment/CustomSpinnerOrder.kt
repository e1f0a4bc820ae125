/*
 * Adapts a list of untyped values for a part spinner and filters it by part-number prefix. When
 * type is PART_MASTER, values are turned into PartMaster through a Gson round trip, both for
 * display and for matching. The shown array values starts as the full set held in tempValues. The
 * filter builds a new list from tempValues, and publishResults swaps it in and reports it to the
 * OrderManagementView, which also gets dialog calls around the filtering.
 */
package tfl.com.casesankalp.ui.ordermanagment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.gson.Gson

import java.util.ArrayList

import tfl.com.casesankalp.model.PartMaster

class CustomSpinnerOrder(
    context: Activity,
    resource: Int,
    values: Array<out Any>,
    private val type: String,
    private var view : OrderManagementView
) : ArrayAdapter<Any>(context, resource, values), Filterable {

    /**
     * Currently shown items; getCount, getItem and both view methods read this, not the array the
     * superclass keeps.
     */
    private var values: Array<out Any> = values
    private var tempValues: Array<out Any> = values

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): Any {
        return values[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val o = values[position]
        val json = Gson().toJson(o)
        // For any other type, the row keeps the text ArrayAdapter set from the value itself.
        if (type.equals("PART_MASTER", ignoreCase = true)) {
            val part = Gson().fromJson(json, PartMaster::class.java)
            view.text = part.partNo
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val o = values[position]
        val json = Gson().toJson(o)
        if (type.equals("PART_MASTER", ignoreCase = true)) {
            val part = Gson().fromJson(json, PartMaster::class.java)
            val desc = part.partDesc
            // The drop-down row shows part number and description on two lines, while the closed
            // spinner shows only the number.
            view.text = part.partNo + "\n" + desc
        }
        return view
    }


    override fun getFilter(): Filter {

        return ValueFilter()
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ValueFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Each filter starts from the full set, so a new query never narrows an already
            // filtered subset.
            // A local copy: the shown values change only in publishResults, on the UI thread.
            val allValues = tempValues
            val results = FilterResults()
            // Queries under four characters skip matching and show every value; for example "ab1"
            // lists all, while "AB12" keeps a part numbered "ab1234" because the prefix test
            // ignores case.
            if (constraint.length >= 4) {
                view.showdilogs()
                // Matches are stored as the converted PartMaster objects, not the original values.
                val filteredParts = ArrayList<PartMaster>()
                for (i in allValues.indices) {
                    val json = Gson().toJson(allValues.get(i))
                    val partMaster = Gson().fromJson(json, PartMaster::class.java)
                    if (partMaster is PartMaster) {
                        val data = partMaster.partNo!!
                        if (data.startsWith(constraint.toString(), ignoreCase = true)) {
                            filteredParts.add(partMaster)
                        }
                    }
                }
                results.count = filteredParts.size
                results.values = filteredParts
            } else {
                results.count = allValues.size
                // publishResults expects a list, so the full set is handed over as one
                results.values = allValues.toCollection(ArrayList<Any>())
            }

            return results
        }


        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

            if (null != results?.values) {
                // This runs for short queries too, though only the matching path showed the
                // dialog.
                view.stopDialogs()
                val list = results.values as ArrayList<Any>
                values = list.toTypedArray()
                notifyDataSetChanged()
                view.sendResults(list)
            }
        }
    }
}
