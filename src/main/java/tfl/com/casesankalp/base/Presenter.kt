/*
 * Presenter contract typed by its view. Every lifecycle hook defaults to doing nothing, so an
 * implementer overrides only the ones it needs.
 */
package tfl.com.casesankalp.base

interface Presenter<T : Presenter.View?> {
    fun onStart() {}
    fun onCreate() {}
    fun onPause() {}
    fun onResume() {}
    fun onStop() {}
    interface View
}
