/*
 * Holds app-wide helpers in a single object. It keeps a little in-memory state: the current
 * UserMaster, the retailer-adding and banner-open flags, and the banner's page count. The rest are
 * stateless helpers for connectivity, version lookup, language codes, text checks, phone calls,
 * sharing, maps and image URIs. Login details are the only values read from storage, taken from
 * the Paper default book. showBanner and runTimer work together through the size field: showBanner
 * stores the image count, then starts a timer whose ticks cycle the pager through that many pages.
 */
package tfl.com.casesankalp.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import io.paperdb.Paper

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import tfl.com.casesankalp.R
import tfl.com.casesankalp.model.ImageMaster
import tfl.com.casesankalp.model.LoginDetails
import tfl.com.casesankalp.model.UserMaster
import tfl.com.casesankalp.ui.homeScreen.CustomPageAdapter

object AppUtils {

    private var isAddRetailer = false
    private var isBannerOpen = false
    private val alphaPattern = Pattern.compile("[a-zA-Z]+")
    /**
     * setUserMaster only assigns this field and nothing here stores it, so it holds a value only
     * after setUserMaster has been called in this process.
     */
    private var userMaster: UserMaster? = null
    /**
     * Page count of the most recently shown banner; every running banner timer reads it again at
     * each tick.
     */
    private var size = 0

    /**
     * Reads the value stored under the key "userMaster"; when nothing is stored, a fresh
     * LoginDetails() is returned rather than null.
     */
    fun getLoginDetails(): LoginDetails = Paper.book().read("userMaster", LoginDetails())

    fun getUserMaster(): UserMaster? = userMaster

    fun setUserMaster(value: UserMaster?) {
        userMaster = value
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when a default network exists and reports itself connected; with no active
        // network the result is false.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup throws
     * NameNotFoundException.
     */
    fun getVersion(context: Context): String {
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }

        return if (pInfo == null) "" else pInfo.versionName
    }

    /**
     * Unless subDir equals "jpg" exactly, the returned path is subDir with "image.jpg" appended,
     * so "thumb" becomes "thumbimage.jpg". mkdirs is called on whichever path is returned, so that
     * path is created as a directory.
     */
    fun getMediaStorageDir(context: Context, subDir: String): File? {
        var file = File(getMediaStorage(context), subDir)
        if (!subDir.contentEquals("jpg")) {
            file = File(getMediaStorage(context), subDir + "image.jpg")
        }
        file.mkdirs()
        return file
    }

    /**
     * Returns the app-named folder under the shared Pictures directory, creating it first if
     * needed; null means it neither existed nor could be created.
     */
    private fun getMediaStorage(mContext: Context): File? {


        val mediaStorageDir = File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES),

                mContext.getString(R.string.squarecamera__app_name))

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        return mediaStorageDir
    }

    /**
     * Maps an exact, case-sensitive language name to its two-letter code, so "Tamil" gives "ta".
     * Any other input, including "hindi", gives null.
     */
    fun getLanguageCode(language: String): String? {
        var language: String? = language
        when (language) {
            "Hindi" -> language = "hi"
            "English" -> language = "en"
            "Marathi" -> language = "mr"
            "Tamil" -> language = "ta"
            "Gujarati" -> language = "gu"
            "Bengali" -> language = "bn"
            "Telugu" -> language = "te"
            "Kannada" -> language = "kn"
            "Oriya" -> language = "or"
            "Assamese" -> language = "as"
            "Malayalam" -> language = "ml"
            else -> language = null
        }
        return language
    }

    fun isRetailerAdding(): Boolean {
        return isAddRetailer
    }

    fun setIsRetailerAdding(value: Boolean) {
        isAddRetailer = value
    }

    fun setBannerOpen(value: Boolean) {
        isBannerOpen = value
    }

    fun getIsBannerOpen(): Boolean {
        return isBannerOpen
    }

    fun checkNullAndSetText(textView: TextView, string: String?, defaultString: String) {
        // The text counts as missing when it is null, empty or the literal string "null", as a
        // value built from a null reference would read. All three cases show defaultString.
        if (string?.isEmpty() == false && string != "null")
            textView.text = string
        else
            textView.text = defaultString
    }

    fun showBanner(activity: Activity, images: List<ImageMaster>) {
        // Raises the shared banner-open flag that getIsBannerOpen reports.
        setBannerOpen(true)
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dilog_banner, null)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent background inset by 55 pixels on every side leaves a see-through margin
        // around the dialog content.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55)
        dialog.window!!.setBackgroundDrawable(inset)
        // With back-cancel and outside-touch dismissal both off, btnCancel is the only way this
        // dialog closes. Its listener also stops the timer, so no more ticks post to the pager.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val vpHome = view.findViewById(R.id.vp_home) as ViewPager
        val btnCancel = view.findViewById(R.id.btnCancel) as Button
        size = images.size
        vpHome.adapter = CustomPageAdapter(activity, images)
        val timer = runTimer(vpHome)
        btnCancel.setOnClickListener { timer.cancel(); dialog.cancel() }
        dialog.show()
    }

    /**
     * The first tick comes after 1 s, then one every 8 s. Ticks run on the Timer thread, so the
     * page change is posted to the view's UI thread. The banner's cancel button stops the timer.
     */
    private fun runTimer(vpHome: ViewPager): Timer {
        var i = 0
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                vpHome.post {
                    if (size > 0) {
                        // The modulo wraps the pages: with size 3, successive ticks show pages 0,
                        // 1, 2, 0. The size check skips ticks while the list is empty, which
                        // avoids a division by zero.
                        vpHome.currentItem = i % size
                        ++i
                    }
                }
            }
        }, 1000, 8000)
        return timer
    }

    fun doPhoneCall(context: Context, mobileNo: String?) {
        // From API 23, CALL_PHONE is a runtime permission. If it is granted, the call starts at
        // once. Otherwise a request is sent with REQUEST_CALL_PERMISSION and this invocation makes
        // no call, so the caller has to retry after the result. Older versions dial directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isPermissionGranted(context, android.Manifest.permission.CALL_PHONE)) {
                val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$mobileNo"))
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return
                } else {
                    context.startActivity(callIntent)
                }
            } else {
                // The cast means a context that is not an Activity throws ClassCastException on
                // this path.
                ActivityCompat.requestPermissions(context as Activity,
                        arrayOf(android.Manifest.permission.CALL_PHONE),
                        PermissionUtils.REQUEST_CALL_PERMISSION)
            }
        } else {
            context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$mobileNo")))
        }
    }

    fun openWhatsapp(activity: Activity) {
        // If the package is present, fixed plain text is sent through ACTION_SEND aimed at that
        // package. If it is absent, a short toast is shown and nothing is started.
        if (whatsappInstalledOrNot("com.whatsapp", activity)) {
            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.setPackage("com.whatsapp")
            i.putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
            i.type = "text/plain"
            activity.startActivity(i)
        } else {
            Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so reaching the
     * assignment proves the package is installed.
     */
    private fun whatsappInstalledOrNot(packageName: String, activity: Activity): Boolean {
        val pm = activity.packageManager
        var appInstalled = false
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }

        return appInstalled
    }

    fun openMaps(activity: Activity, latitude: Float, longitude: Float, retailerName: String?) {
        if (latitude.toString().isNotEmpty() && longitude.toString().isNotEmpty()) {
            // Builds a loc: query from the float values with the name in parentheses as a label,
            // such as "19.07,72.87 (Shop)", and opens it with ACTION_VIEW. A null name shows as
            // "(null)".
            val mapUrl = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + retailerName + ")"
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)))
        }
    }

    /**
     * Accepts exactly ten digits whose first digit is 1 to 9: "9876543210" passes, while
     * "0123456789" and "+919876543210" fail.
     */
    fun isContactno(mobileNo: String): Boolean {
        val mobilePattern = "^[1-9][0-9]{9}$"
        val pattern = Pattern.compile(mobilePattern)
        val matcher = pattern.matcher(mobileNo)
        return matcher.matches()
    }

    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage returns null when the insert fails; the bitmap is then written to a file.
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return if (path != null) Uri.parse(path) else Uri.fromFile(File(FileUtils.getFilePath(inImage, inContext)))
    }

    /**
     * Removes spaces, then uses find, which needs any single match rather than the whole string.
     * So "ab 12" gives true and "12 3" gives false.
     */
    fun isAlpha(s: String): Boolean {
        val modifiedString = s.replace(" ", "")
        val matcherObj = alphaPattern.matcher(modifiedString)
        return matcherObj.find()
    }

}
