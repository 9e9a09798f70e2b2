/*
 * Shows the screen's density bucket and its dots per inch in one text view. onCreate sizes the
 * header and image, reads the density factor from the display metrics and picks a label by exact
 * comparison. It then writes the label with densityDpi on the line below.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_ScreenDensity extends AppCompatActivity {
    TextView density;
    ImageView justimage,back;
    ConstraintLayout constraintLayout;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_screen_density);
        density=findViewById(R.id.pixeldensity);
        justimage=findViewById(R.id.justimage);
        back=findViewById(R.id.back);
        constraintLayout=findViewById(R.id.topbar);
        TextView headertxt=findViewById(R.id.my_header_text);
        headertxt.setText("Screen Denisty");
        DALNOVIA_Helper.setSize(back,90,90);
        DALNOVIA_Helper.setSize(justimage,174,174);
        DALNOVIA_Helper.setSize(constraintLayout,150,1080);
        // density is the scale factor relative to 160 dpi. For example, a device reporting 3.0
        // shows XXHDPI over ( 480 pixels per inch ).
        DisplayMetrics metrics=getResources().getDisplayMetrics();
        String enddensity;
        // density is compared as it is, so only the exact bucket factors match. For example, 1.5
        // (240 dpi) is HDPI, and 2.625 (420 dpi) matches no bucket.
        double scale=getResources().getDisplayMetrics().density;
        if (scale==1.0)
        {
            enddensity="MDPI\n("+metrics.densityDpi+" pixels per inch )";
        }
        else if (scale==1.5)
        {
            enddensity="HDPI\n( "+metrics.densityDpi+" pixels per inch )";
        }
        else if (scale==2.0)
        {
            enddensity="XHDPI\n( "+metrics.densityDpi+" pixels per inch )";
        }
        else if (scale==3.0)
        {
            enddensity="XXHDPI\n( "+metrics.densityDpi+" pixels per inch )";
        }
        else if (scale==4.0)
        {
            enddensity="XXXHDPI\n( "+metrics.densityDpi+" pixels per inch )";
        }
        else
        {
            // Any value that matches no branch ends up here, for example density 0.75.
            enddensity="noDpi\n( "+metrics.densityDpi+"pixels per inch )";
        }
        // Every branch above assigns enddensity, so it is always set by this point.
        density.setText(enddensity);
    }
    public void back(View view) {
        onBackPressed();
    }
}
