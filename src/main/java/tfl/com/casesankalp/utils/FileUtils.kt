/*
 * Handles image files for upload and display. compressImage turns a content or file URI into a
 * downscaled, orientation-corrected JPEG in the app's external Pictures folder. createFilePart
 * wraps a file as a multipart form field, and sendImageToServer posts it synchronously and returns
 * the server's entity id. getFilename supplies the timestamped output paths used by compressImage
 * and getFilePath. calculateInSampleSize picks the decode subsampling from the bounds
 * compressImage reads first, and zoomImage shows a URL in a full-screen zoomable dialog.
 */
package tfl.com.casesankalp.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.ViewGroup
import android.view.Window

import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import tfl.com.casesankalp.R
import tfl.com.casesankalp.server.RestAPI

import kotlin.math.roundToInt

object FileUtils {
    /**
     * Wraps the file as the form field named "file", using the file's own name as the part's
     * filename.
     */
    fun createFilePart(file: File): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    /**
     * execute() blocks the calling thread, so this must run off the main thread. The entityUid
     * comes back as text only when the body's code is "200". Any other code, a null body or an
     * IOException gives an empty string, and a null entityUid gives the text "null".
     */
    fun sendImageToServer(imageType: String, body: MultipartBody.Part?): String {
        try {
            val service = RestAPI.service()
            val response = service.upload(imageType, body!!).execute()
            if (response.body() != null && response.body()?.code == "200") {
                return response.body()?.entityUid.toString()
            }
        } catch (e: IOException) {
        }

        return ""
    }

    fun compressImage(context: Context, imageUri: String): String {
        Log.d("compress-image", imageUri)
        val imageFilePath = getRealPathFromURI(context, imageUri)
        var bmp: Bitmap? = null
        var scaledBitmap: Bitmap? = null

        val options = BitmapFactory.Options()

        // Only read the image bounds first
        options.inJustDecodeBounds = true
        try {
            // In bounds-only mode decodeStream returns null and only fills outWidth and outHeight.
            bmp = FileInputStream(File(imageFilePath!!)).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        val imgRatio = actualWidth.toFloat() / actualHeight
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        // Fits the image into 612x816 while keeping its aspect ratio, using the box's 0.75 ratio
        // to choose which side to pin. For 4000x3000 the ratio is 1.33, so the width is pinned:
        // height becomes 612/4000*3000 = 459, giving 612x459. For 3000x4000 the ratio is exactly
        // 0.75, giving 612x816.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < 0.75f) {
                actualWidth = (maxHeight / actualHeight * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > 0.75f) {
                actualHeight = (maxWidth / actualWidth * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

        // For the 4000x3000 case this gives 7. BitmapFactory rounds sample sizes down to a power
        // of two, so the file decodes at 1/4, as 1000x750.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)


        options.inJustDecodeBounds = false

        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        // This is the full decode with the sample size. Afterwards outWidth and outHeight hold the
        // subsampled size, such as 1000x750, which the scale ratios below use.
        bmp = BitmapFactory.decodeFile(imageFilePath, options)

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        }
        catch (exception:OutOfMemoryError){
            exception.printStackTrace()
        }

        // Scaling about the canvas centre and drawing the decoded bitmap centred on it maps it
        // exactly onto the target. Here 612/1000 and 459/750 both give 0.612, and the left edge at
        // 306-500 lands on 0.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)


        val canvas = Canvas(scaledBitmap!!)
        canvas.matrix = scaleMatrix
        canvas.drawBitmap(bmp!!, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        try {
            val orientation = ExifInterface(imageFilePath ?: "").getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            val rotationMatrix = Matrix()
            // Only the 90, 180 and 270 degree EXIF tags rotate; any other value leaves an identity
            // matrix and the copy keeps its orientation. A 90 degree turn swaps the sides, so
            // 612x459 becomes 459x612.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> rotationMatrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> rotationMatrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotationMatrix.postRotate(270f)
            }

            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, rotationMatrix, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val filePath = getFilename(context)
        var out: FileOutputStream?
        try {
            out = FileOutputStream(filePath)
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return filePath
    }

    /**
     * Creates the "Case Sankalp" folder under the app-specific external Pictures directory, then
     * returns a new path named by the current time in milliseconds.
     */
    fun getFilename(context: Context): String {
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path, "Case Sankalp")
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }

        return file.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
    }

    /**
     * With no cursor, the URI's own path is used, which covers file URIs. Otherwise the DATA
     * column of the first row is read and the cursor is closed.
     */
    private fun getRealPathFromURI(mContext: Context, contentURI: String): String? {
        val contentUri = Uri.parse(contentURI)
        val cursor = mContext.contentResolver.query(contentUri, null, null, null, null)
        return if (cursor == null) {
            contentUri.path
        } else {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            cursor.getString(index).also { cursor.close() }
        }
    }

    /**
     * Starts from the rounded smaller of the height and width ratios, then increments until the
     * subsampled pixel count is at most twice the requested count. For 4000x3000 against 612x459,
     * both ratios round to 7. Then 12,000,000/49 is about 244,898, under the 561,816 cap, so 7 is
     * kept. An image already within bounds keeps 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }

        val totalPixels = (width * height).toFloat()

        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

        while (totalPixels / (inSampleSize.toFloat() * inSampleSize.toFloat()) > totalReqPixelsCap) {
            inSampleSize++
        }

        return inSampleSize
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added. Glide shows the no_image placeholder while the URL
     * loads, and the window is stretched to match its parent after show().
     */
    fun zoomImage(context: Context, photoURL: String) {
        val dialog = Dialog(context)
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 55)
        dialog.window!!.setBackgroundDrawable(inset)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dilog_image_zoom)
        val imageView = dialog.findViewById(R.id.ivOrderImage) as TouchImageView

        Glide.with(context)
                .load(photoURL)
                .placeholder(R.drawable.no_image)
                .into(imageView)
        dialog.show()
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Writes the bitmap unchanged as a quality-100 JPEG to a fresh path from getFilename and
     * returns that path; getImageUri uses it when the media store insert yields no path.
     */
    fun getFilePath(image: Bitmap, context: Context): String {
        Log.d("compress-image", "getFilePath")
        var fos: FileOutputStream?
        val filePath = getFilename(context)
        try {
            fos = FileOutputStream(filePath)
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return filePath
    }
}
