package tfl.com.casesankalp.ocr

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import tfl.com.casesankalp.R

/**
 * Reads a unique code for AddCouponActivity. There is no camera text recognition here: the code is
 * typed where the camera would read it, and OK hands it back under the extra "String", as the
 * reader does with the text it recognised.
 *
 * The result code is 0, the success code of the vision library's reader, which is what the caller
 * checks together with a non-null data intent (a plain back press also gives 0, but no data).
 */
class OcrCaptureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_capture)

        val etOcrCode = findViewById<EditText>(R.id.etOcrCode)
        findViewById<Button>(R.id.btnOcrOk).setOnClickListener {
            val text = etOcrCode.text.toString().trim()
            val data = Intent()
            // Nothing typed is reported as the reader reports a scan that found no text.
            data.putExtra("String", if (text.isEmpty()) "Code not found, please rescan." else text)
            setResult(SUCCESS, data)
            finish()
        }
    }

    companion object {
        private const val SUCCESS = 0
    }
}
