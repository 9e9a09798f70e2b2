/*
 * Shows battery capacity, charge level and temperature under a top bar with a back button. After
 * sizing its views, onCreate calls getBatteryLevel. That method first sets the capacity text from
 * getBatteryCapacity, which reads the internal PowerProfile class by reflection. It then reads
 * level, scale and temperature from the last battery broadcast. The batteryCapacity field carries
 * the reflected value between the two methods.
 */
package com.dalnovia.myandroid.listactivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.lang.reflect.InvocationTargetException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_BatteryStatus extends AppCompatActivity {
    /**
     * Stays 0.0 when the reflection fails, so the capacity text then reads "0.0 mAh".
     */
    double batteryCapacity;
    TextView batterycapacity,batterypercent,batteryTemp;
    ImageView batteryicon,back;
    ConstraintLayout constraintLayout;
    TextView headertxt ;

    @Override
    protected void attachBaseContext( Context newBase ) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dalnovia_activity_battery_status );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        batterycapacity = findViewById( R.id.batterycapacity );
        batterypercent = findViewById( R.id.batterypercent );
        batteryTemp = findViewById( R.id.batterytemp );
        batteryicon = findViewById( R.id.batteryicon );
        back = findViewById( R.id.back );
        constraintLayout = findViewById( R.id.topbar ) ;

        headertxt = findViewById( R.id.my_header_text );
        headertxt.setText( "Battery Info" );

        DALNOVIA_Helper.setSize( back,90,90 );
        DALNOVIA_Helper.setSize( constraintLayout,150,1080 );


        DALNOVIA_Helper.setMargin( batterypercent,0,110,0,0 );
        DALNOVIA_Helper.setMargin( batterycapacity,0,125,0,0 );
        DALNOVIA_Helper.setMargin( batteryicon,0,150,0,0 );
        DALNOVIA_Helper.setMargin( batteryTemp,0,110,0,0 );

        getBatteryLevel();
    }


    public void getBatteryLevel() {


        String batteryCap = getBatteryCapacity()+" mAh";
        String capacityText =   "Battery capacity \n" +batteryCap  ;
        batterycapacity.setText( capacityText  );


        // A null receiver registers nothing; the call only returns the last sticky battery
        // broadcast, so there is nothing to unregister later.
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // The -1 defaults mark a missing extra and are tested below before any division.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

        // The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2.
        float temperatures = (float) temperature / 10;
        // If either extra is missing, neither the level text nor the temperature text is set.
        if (level != -1 && scale != -1) {

            // Level 45 with scale 100 gives 45.0, shown as "45.0 %".
            float batteryPct = ((float) level / (float) scale) * 100.0f;

            Log.w("Battery Level", "" + batteryPct);
            Log.w("Battery Temp", "" + temperatures);

            String levels = "Battery level \n "+ (batteryPct)+" "+"%";
            batterypercent.setText(levels);

            String temp = "Battery Temprature \n"+ (temperatures)+" "+"\u00B0C";
            batteryTemp.setText(temp);
        }
    }

    public void back( View view ) {
        onBackPressed();
    }


    @SuppressLint("PrivateApi")
    public String getBatteryCapacity() {
        Object powerProfile = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            powerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(DALNOVIA_BatteryStatus.this);

            // The invoke result is an Object; the (double) cast unboxes it as a Double.
            batteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (InstantiationException | NoSuchMethodException | ClassNotFoundException | InvocationTargetException | IllegalAccessException e) {
            // On any of these failures the stack trace is printed and batteryCapacity keeps its
            // earlier value.
            e.printStackTrace();
        }
        // Concatenation renders the double with its decimal part, for example "3000.0".
        return batteryCapacity+"";
    }
}
