package com.valbelix.caseconstruction.utils

import android.widget.AdapterView

/**
 * Item-selected listener for spinners: subclasses handle the selection, and clearing the
 * selection needs no handling.
 */
abstract class SpinnerUtils : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
