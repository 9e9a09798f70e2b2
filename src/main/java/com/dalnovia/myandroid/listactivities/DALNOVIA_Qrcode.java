/*
 * Runs a full-screen camera barcode scanner and shows each decoded text in a dialog. onResume
 * registers resultHandler and starts the camera, and onPause stops it, so the camera is held only
 * while this screen is in front. Each result builds a new dialog, and the scanner stays paused
 * until that dialog is closed.
 */
package com.dalnovia.myandroid.listactivities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Camera scanner screen. Each decoded code is shown in a dialog, and scanning continues after OK
 * is tapped or the dialog is cancelled.
 */
public class DALNOVIA_Qrcode extends AppCompatActivity {
    private ZXingScannerView mScannerView;
    Context context;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_qrcode);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set on every resume, before startCamera, so results from the restarted
        // camera reach handleResult.
        mScannerView.setResultHandler(resultHandler);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }
    /**
     * This is a field initializer, so the handler exists before onCreate and onResume run. The
     * same object is passed to resumeCameraPreview, which keeps one handler for the whole screen.
     */
    ZXingScannerView.ResultHandler resultHandler = new ZXingScannerView.ResultHandler() {
        @Override
        public void handleResult(Result result) {

            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dalnovia_qrscanresult);
            TextView scanresulttxt = dialog.findViewById(R.id.result);
            ImageView okay=dialog.findViewById(R.id.okay);
            DALNOVIA_Helper.setSize(dialog.findViewById(R.id.main),353,560);
            DALNOVIA_Helper.setSize(okay,100,200);
            scanresulttxt.setText(result.getText());
            okay.setImageResource(R.drawable.ok);
            okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The scanner delivers no more results until resumeCameraPreview is called,
                    // here on OK or below when the dialog is cancelled.
                    mScannerView.resumeCameraPreview(resultHandler);
                }
            });
            // Pressing back or tapping outside cancels the dialog and lands here. dismiss() from
            // the OK button does not fire this listener, so each way out resumes the preview
            // exactly once.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface cancelled) {
                    mScannerView.resumeCameraPreview(resultHandler);
                }
            });
            dialog.show();
        }
    };
}
