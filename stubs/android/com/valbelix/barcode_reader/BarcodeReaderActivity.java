// A small stand-in for the barcode reader module (com.valbelix.barcode_reader), written for this
// project: the module is not in the tree and there is no camera to scan with. BarcodeReaderActivity
// lets the code be typed in place of the scan: "OK" returns RESULT_OK with a Barcode holding the
// typed code under KEY_CAPTURED_BARCODE, as the scanner returns what it read. Back returns
// RESULT_CANCELED with no data.
package com.valbelix.barcode_reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeReaderActivity extends Activity {

    public static final String KEY_CAPTURED_BARCODE = "key_captured_barcode";

    /**
     * The intent that opens the reader. The two flags are camera settings (auto focus, flash);
     * the code is typed here, with no camera, so they have nothing to act on.
     */
    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash) {
        return new Intent(context, BarcodeReaderActivity.class);
    }

    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Type the code printed under the barcode");

        code = new EditText(this);
        code.setHint("Code");
        code.setSingleLine(true);
        code.setInputType(InputType.TYPE_CLASS_TEXT);

        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }

    /** Like a scan, which only ends once something has been read, an empty field returns nothing. */
    private void returnCode() {
        String value = code.getText().toString().trim();
        if (value.isEmpty()) {
            code.setError("Enter the code");
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CAPTURED_BARCODE, new Barcode(value));
        setResult(RESULT_OK, result);
        finish();
    }
}
