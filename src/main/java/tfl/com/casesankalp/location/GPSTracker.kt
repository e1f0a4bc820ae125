package tfl.com.casesankalp.location

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import java.io.IOException
import java.util.Locale

/**
 * Takes the device position from the newest fix the GPS or network provider already holds, and
 * turns a position into a street address with the Geocoder.
 */
class GPSTracker(activity: Activity?) {

    /**
     * Both stay 0.0 while no enabled provider has a fix.
     */
    var latitude: Double = 0.0
        private set
    var longitude: Double = 0.0
        private set
    private var providerEnabled = false

    init {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null) {
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) }
            providerEnabled = providers.isNotEmpty()
            try {
                val location = providers.mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                }
            } catch (e: SecurityException) {
                // Location permission not granted: no position can be read.
                providerEnabled = false
            }
        }
    }

    /**
     * True when the GPS or the network provider is switched on.
     */
    fun canGetLocation(): Boolean = providerEnabled

    /**
     * Reverse-geocodes the position. Without a geocoder result both texts are null.
     */
    fun getAddress(activity: Activity?, latitude: Double, longitude: Double): GeoAddress {
        var address: String? = null
        var joinAddress: String? = null
        if (activity != null) {
            try {
                val found = Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                val first = found?.firstOrNull()
                if (first != null) {
                    address = first.getAddressLine(0)
                    joinAddress = (0..first.maxAddressLineIndex).joinToString(", ") { first.getAddressLine(it) }
                }
            } catch (e: IOException) {
                // No geocoder service or network: the address stays unknown.
            }
        }
        return GeoAddress(address, joinAddress)
    }

    /**
     * address is the first address line; joinAddress is all address lines joined by ", ".
     */
    class GeoAddress(val address: String?, val joinAddress: String?)
}
