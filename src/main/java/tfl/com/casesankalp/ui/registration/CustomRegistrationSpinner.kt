/*
 * Spinner adapter that shows one name per registration master row, with the name field chosen by a
 * flag. Each item is serialised to JSON with Gson and parsed back as RegistrationMasters. Any
 * object whose JSON fields match can therefore be shown. The flag is STATE, DISTRICT or CITY,
 * compared without regard to case.
 */
package tfl.com.casesankalp.ui.registration

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.gson.Gson
import tfl.com.casesankalp.model.RegistrationMasters

class CustomRegistrationSpinner(context: Context, resource: Int, private val values: Array<out Any>,private val flag: String) : ArrayAdapter<Any>(context, resource, values) {

	/**
	 * Count and items are read straight from values, not from the adapter's internal list.
	 */
	override fun getCount(): Int {
		return values.size
	}

	override fun getItem(position: Int): Any {
		return values[position]
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view = super.getView(position, convertView, parent)as TextView
		val item=values[position]
		val json = Gson().toJson(item)
		// With any other flag, the text ArrayAdapter already set is left as is; that text is the
		// item's toString.
		when {
			flag.equals("STATE", ignoreCase = true) -> {
				val states = Gson().fromJson(json, RegistrationMasters::class.java)
				view.text = states.strStateName
			}
			flag.equals("DISTRICT", ignoreCase = true) -> {
				val dist = Gson().fromJson(json, RegistrationMasters::class.java)
				view.text = dist.strDistrictName
			}
			flag.equals("CITY", ignoreCase = true) -> {
				val city = Gson().fromJson(json, RegistrationMasters::class.java)

				view.text = city.strCityName
			}
		}
		return view
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view = super.getDropDownView(position, convertView, parent)as TextView
		val item=values[position]
		val json = Gson().toJson(item)
		// Uses the same flag mapping as getView, so the closed spinner and its open rows show the
		// same text.
		when {
			flag.equals("STATE", ignoreCase = true) -> {
				val states = Gson().fromJson(json, RegistrationMasters::class.java)
				view.text = states.strStateName
			}
			flag.equals("DISTRICT", ignoreCase = true) -> {
				val dist = Gson().fromJson(json, RegistrationMasters::class.java)
				view.text = dist.strDistrictName
			}
			flag.equals("CITY", ignoreCase = true) -> {
				val city = Gson().fromJson(json, RegistrationMasters::class.java)

				view.text = city.strCityName
			}
		}

		return view
	}
}
