/*
 * Shows the screen's pixel dimensions and its diagonal in inches. onCreate takes the width and
 * height from DALNOVIA_Helper for the pixel line. It calls getScreenSizeInches for the diagonal,
 * then cuts the result to four characters and adds the suffix in.
 */
package com.dalnovia.myandroid.listactivities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_ScreenSize extends AppCompatActivity {
    Context context;
    int width,height;
    TextView pixels,screensize;
    LinearLayout screensizeroot;
    ImageView screensizeimg,back;
    ConstraintLayout constraintLayout;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_screen_size);
        context=this;
        screensizeimg=findViewById(R.id.size);
        pixels=findViewById(R.id.pixels);
        screensize=findViewById(R.id.screensize);
        back=findViewById(R.id.back);
        constraintLayout=findViewById(R.id.topbar);
        TextView headertxt=findViewById(R.id.my_header_text);
        headertxt.setText("Screen Size");
        height=DALNOVIA_Helper.getHeight(context);
        width=DALNOVIA_Helper.getwidth(context);
        DALNOVIA_Helper.setSize(back,90,90);
        DALNOVIA_Helper.setSize(constraintLayout,150,1080);
        DALNOVIA_Helper.setSize(screensizeimg,174,174);
        // Width and height come from DALNOVIA_Helper, not from the display metrics used for the
        // diagonal.
        String pixelstring=width+"*"+height+"\nPixels";
        String screengeneralsizestring=getScreenSizeInches(this);
        // Keeps the first four characters of the double's text, so 6.4430... becomes 6.44 and
        // 10.12... becomes 10.1.
        screengeneralsizestring=screengeneralsizestring.substring(0,4)+"in";
        screengeneralsizestring="Screen Size"+"\n "+screengeneralsizestring;
        screensize.setText(screengeneralsizestring);
        pixels.setText(pixelstring);
    }
    /**
     * Computes the diagonal as the square root of (width / xdpi)² + (height / ydpi)², turning each
     * axis from pixels into inches. Example: 1080 by 2340 pixels at 400 dpi on both axes gives 2.7
     * and 5.85 inches. Their squares are 7.29 and 34.2225, which gives a diagonal of about 6.443.
     */
    public String getScreenSizeInches(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;

        // full physical size including system bars, where the platform provides it
        try {
            Point realSize = new Point();
            // getRealSize is called through reflection. If the lookup or the call throws, the
            // exception is ignored and the sizes from getMetrics, which can leave out the system
            // bars, are kept.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            widthPixels = realSize.x;
            heightPixels = realSize.y;
        } catch (Exception ignored) {
        }

        // xdpi and ydpi are the physical pixels per inch along each axis, read into a fresh
        // DisplayMetrics of the default display.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(widthPixels / dm.xdpi, 2);
        double y = Math.pow(heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return String.valueOf(screenInches);
    }
    public void back(View view) {
        onBackPressed();
    }
}
