package tfl.com.casesankalp.utils

import androidx.appcompat.widget.SearchView

/**
 * A query listener that ignores both events; a screen overrides only the one it needs.
 */
open class SearchViewUtil : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean = false
}
