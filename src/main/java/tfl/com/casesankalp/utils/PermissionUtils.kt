package tfl.com.casesankalp.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: the screens ask for all the dangerous permissions the app uses at once,
 * and single checks go through isPermissionGranted.
 */
class PermissionUtils(private val activity: Activity) {

    /** Asks in one request for every mandatory permission that is not granted yet. */
    fun requestForAllMandataryPermissions() {
        val missing = MANDATORY_PERMISSIONS.filter { !isPermissionGranted(activity, it) }
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_ALL_PERMISSIONS)
        }
    }

    companion object {
        const val REQUEST_CALL_PERMISSION = 101
        const val REQUEST_ALL_PERMISSIONS = 100

        private val MANDATORY_PERMISSIONS = arrayOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)

        fun isPermissionGranted(context: Context, permission: String): Boolean =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
