package tfl.com.casesankalp

import android.app.Application
import android.app.ProgressDialog
import android.content.Context

import io.paperdb.Paper

/**
 * Builds the Dagger component that every screen injects from, initialises Paper and holds the one
 * progress dialog that the screens share while a request runs.
 */
class CnhiApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule())
                .build()
    }

    companion object {
        private var progressDialog: ProgressDialog? = null

        /** Shows the shared, non-cancellable progress dialog; an earlier one is closed first. */
        fun showDialog(context: Context, message: String) {
            stopDialog()
            progressDialog = ProgressDialog(context).apply {
                setMessage(message)
                setCancelable(false)
                show()
            }
        }

        fun stopDialog() {
            try {
                progressDialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window of a finished screen is already gone.
            }
            progressDialog = null
        }
    }
}
