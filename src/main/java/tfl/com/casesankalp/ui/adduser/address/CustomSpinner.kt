/*
 * Adapts a spinner or drop-down to master records of one kind, chosen by the type string, and lets
 * the user narrow the list by pincode text. Items arrive as plain objects, and each row turns one
 * into JSON and reads it back as the master class for that type to get its label. values is the
 * list currently shown, while tempValues keeps the list given at construction. ValueFilter builds
 * a narrowed list from tempValues, then publishResults swaps it into values and notifies the
 * spinner.
 */
package tfl.com.casesankalp.ui.adduser.address

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.gson.Gson
import tfl.com.casesankalp.model.CityMaster
import tfl.com.casesankalp.model.DistrictMaster
import tfl.com.casesankalp.model.FilterMaster
import tfl.com.casesankalp.model.PartMaster
import tfl.com.casesankalp.model.PincodeMaster
import tfl.com.casesankalp.model.PostOfficeMaster
import tfl.com.casesankalp.model.StateMaster
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.model.VillageMaster

class CustomSpinner(
    context: Activity,
    resource: Int,
    private var values: Array<Any>,
    private var type: String,
) : ArrayAdapter<Any?>(context, resource, values), Filterable {
    /**
     * Set once in init and never reassigned, so it always holds the array given at construction
     * and clearing the filter can bring every item back.
     */
    private var tempValues: Array<Any>

    init {
        tempValues = values
    }

    /**
     * Count and item come from values rather than from ArrayAdapter's own list, which the filter
     * never touches, so the spinner sees filtered results.
     */
    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): Any? {
        return values[position]
    }

    /**
     * The id is just the position, so an item's id changes when the filter narrows the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // And the "magic" goes here... This is for the "front" view
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // ArrayAdapter has already set the text from getItem, that is, the item's toString, and
        // the layout must be a bare TextView for this cast; a type with no branch below keeps that
        // text.
        val label = super.getView(position, convertView, parent) as TextView
        val any = values[position]
        // Round-tripping through JSON maps the item's fields by name onto the typed class,
        // whatever object the item actually is, such as a map parsed from a generic server list.
        val json: String = Gson().toJson(any)
        if (type.equals("STATE", true)) {
            val stateMaster: StateMaster = Gson().fromJson(json, StateMaster::class.java)
            label.text = stateMaster.name
        } else if (type.equals("DISTRICT", true)) {
            val districtMaster = Gson().fromJson(json, DistrictMaster::class.java)
            label.text = districtMaster.districtName
        } else if (type.equals("CITY", true)) {
            val cityMaster = Gson().fromJson(json, CityMaster::class.java)
            label.text = cityMaster.name
        } else if (type.equals("VILLAGE", true)) {
            val villageMaster = Gson().fromJson(json, VillageMaster::class.java)
            label.text = villageMaster.name
        } else if (type.equals("PINCODE", true)) {
            val pincodeMaster = Gson().fromJson(json, PincodeMaster::class.java)
            label.text = pincodeMaster.pinCode
        } else if (type.equals("POST_OFFICE", true)) {
            val postOfficeMaster = Gson().fromJson(json, PostOfficeMaster::class.java)
            label.text = postOfficeMaster.name
        } else if (type.equals("PART_MASTER", true)) {
            val partMaster = Gson().fromJson(json, PartMaster::class.java)
            label.text = partMaster.partNo

        } else if (type.equals("ZONE", true)) {
            // In this view a ZONE item is read as UserMaster, while the drop-down reads it as
            // FilterMaster; both show its name.
            val userMaster = Gson().fromJson(json, UserMaster::class.java)
            label.text = userMaster.name
        } else if (type.equals("RPM", true)) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java)
            label.text = filterMaster.name
        } else if (type.equals("STOCKIEST", true)) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java)
            label.text = filterMaster.name
        }


        return label
    }

    // And here is when the "chooser" is popped up
    // Normally is the same view, but you can customize it if you want
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Same mapping as getView, except that PART_MASTER also shows its description.
        val label = super.getDropDownView(position, convertView, parent) as TextView

        val any = values[position]
        val json: String = Gson().toJson(any)
        if (type.equals("STATE", true)) {
            val stateMaster: StateMaster = Gson().fromJson(json, StateMaster::class.java)
            label.text = stateMaster.name
        } else if (type.equals("DISTRICT", true)) {
            val districtMaster = Gson().fromJson(json, DistrictMaster::class.java)
            label.text = districtMaster.districtName
        } else if (type.equals("CITY", true)) {
            val cityMaster = Gson().fromJson(json, CityMaster::class.java)
            label.text = cityMaster.name
        } else if (type.equals("VILLAGE", true)) {
            val villageMaster = Gson().fromJson(json, VillageMaster::class.java)
            label.text = villageMaster.name
        } else if (type.equals("PINCODE", true)) {
            val pincodeMaster = Gson().fromJson(json, PincodeMaster::class.java)
            label.text = pincodeMaster.pinCode
        } else if (type.equals("POST_OFFICE", true)) {
            val postOfficeMaster = Gson().fromJson(json, PostOfficeMaster::class.java)
            label.text = postOfficeMaster.name
        } else if (type.equals("ZONE", true)) {
            val zoneMaster = Gson().fromJson(json, FilterMaster::class.java)
            label.text = zoneMaster.name
        } else if (type.equals("RPM", true)) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java)
            label.text = filterMaster.name
        } else if (type.equals("STOCKIEST", true)) {
            val filterMaster = Gson().fromJson(json, FilterMaster::class.java)
            label.text = filterMaster.name
        } else if (type.equals("PART_MASTER", true)) {
            val partMaster = Gson().fromJson(json, PartMaster::class.java)
            val partDesc = partMaster.partDesc
            // A part with partNo P-7 and description Clutch plate shows as two lines, P-7 and then
            // Clutch plate; without a description only P-7 appears.
            if (partDesc.isNullOrEmpty()) {
                label.text = partMaster.partNo
            } else {
                label.text =
                    partMaster.partNo + "\n" + partDesc
            }
        }
        return label
    }

    fun getItems() = values

    override fun getFilter(): Filter {
        // Each call returns a new filter object; all of them read tempValues and write values.
        return ValueFilter()
    }

    inner class ValueFilter : Filter() {
        protected override fun performFiltering(constraint: CharSequence): FilterResults {
            // Each pass starts again from the full list, so narrowing the constraint to "560" and
            // then widening it back to "5" still searches every item.
            // A local copy: the shown values change only in publishResults, on the UI thread.
            val allValues = tempValues
            val results = FilterResults()
            // An empty constraint counts as no filter and returns every original item.
            if (constraint.length > 0) {
                val filterList: ArrayList<Any> = java.util.ArrayList<Any>()
                for (i in allValues.indices) {
                    val any = allValues[i]
                    val json: String = Gson().toJson(any)
                    // Every item is read as a PincodeMaster whatever the adapter's type, so
                    // matching always uses pinCode, and the !! throws if an item has no pinCode.
                    val obj = Gson().fromJson(json, PincodeMaster::class.java)
                    if (obj is PincodeMaster) {
                        // Substring match: 56 keeps 560001 and 456001 but drops 110001, and the
                        // PincodeMaster copies are kept rather than the original items.
                        if (obj.pinCode!!.contains(constraint.toString())) {
                            filterList.add(obj)
                        }
                    }
                }
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = allValues.size
                // publishResults expects an ArrayList
                results.values = allValues.toCollection(java.util.ArrayList<Any>())
            }
            return results
        }

        protected override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result leaves the current list in place.
            if (results?.values != null) {
                val array = (results.values as ArrayList<Any>)
                // values now holds the decoded matches, so later getView calls render them through
                // the same JSON round-trip.
                values = array.toTypedArray<Any>()
                notifyDataSetChanged()
            }
        }
    }
}
