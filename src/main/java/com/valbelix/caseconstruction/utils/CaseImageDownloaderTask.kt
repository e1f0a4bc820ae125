package com.valbelix.caseconstruction.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView
import com.valbelix.caseconstruction.R
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.Credentials

/**
 * Downloads the image at the url given to execute, with the login's Basic auth as every case API
 * call, and shows it. type picks the picture shown when it cannot be loaded: 0 a person (profile
 * photos), any other value the no-image picture.
 */
@Suppress("DEPRECATION")
class CaseImageDownloaderTask(imageView: ImageView, private val type: Int) : AsyncTask<String, Void, Bitmap?>() {

    private val imageViewReference = WeakReference(imageView)

    override fun doInBackground(vararg params: String): Bitmap? {
        val loginUser = CacheUtils.getLoginUser()
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(params[0]).openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization",
                Credentials.basic(loginUser.name.toString(), loginUser.password.toString()))
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                BitmapFactory.decodeStream(connection.inputStream)
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            connection?.disconnect()
        }
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        val imageView = imageViewReference.get() ?: return
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
        } else {
            imageView.setImageResource(if (type == 0) R.drawable.people else R.drawable.no_image)
        }
    }
}
