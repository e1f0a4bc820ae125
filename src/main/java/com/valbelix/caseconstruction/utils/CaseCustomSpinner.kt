/*
 * Labels each state or district row by its master's name, both in the closed spinner and in its
 * drop-down. Both view methods reuse the TextView that ArrayAdapter builds and replace its text
 * with the result of getLabel.
 */
package com.valbelix.caseconstruction.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.gson.Gson
import com.valbelix.caseconstruction.model.CaseDistrictMaster
import com.valbelix.caseconstruction.model.CaseStateMaster

/**
 * Spinner adapter for state or district masters. Items are untyped objects, so each is read
 * through Gson as the master named by type, whose name becomes the label.
 */
class CaseCustomSpinner(
    context: Activity,
    resource: Int,
    private val values: Array<Any>,
    private val type: String
) : ArrayAdapter<Any>(context, resource, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // resource must be a layout whose root is a TextView, as ArrayAdapter needs one when no
        // text view id is given.
        val label = super.getView(position, convertView, parent) as TextView
        label.text = getLabel(values[position])
        return label
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val label = super.getDropDownView(position, convertView, parent) as TextView
        label.text = getLabel(values[position])
        return label
    }

    private fun getLabel(any: Any): String? {
        // Round-tripping through JSON lets any object with matching keys be read as the master;
        // e.g. an item serialising to {"name":"Goa"} with type STATE is labelled Goa.
        val json: String = Gson().toJson(any)
        return when (type) {
            CaseConstants.STATE -> Gson().fromJson(json, CaseStateMaster::class.java).getName()
            // The label comes from districtName, so an item whose JSON lacks that key shows an
            // empty label.
            CaseConstants.DISTRICT -> Gson().fromJson(json, CaseDistrictMaster::class.java).getDistrictName()
            else -> any.toString()
        }
    }
}
