package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Compass extends AppCompatActivity implements SensorEventListener {
    private ImageView image;

    TextView tvHeading;

    // record the compass picture angle turned
    private float currentDegree = 0f;

    // device sensor manager
    private SensorManager mSensorManager;
    ImageView back;
    ConstraintLayout constraintLayout;
    TextView headertxt ;
    @Override
    protected void attachBaseContext( Context newBase ) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dalnovia_activity_compass );



        // our compass image
        image = findViewById( R.id.imageViewCompass);

        // TextView that will tell the user what degree is he heading
        tvHeading = findViewById(R.id.tvHeading);


        back = findViewById( R.id.back );
        constraintLayout = findViewById( R.id.topbar ) ;

        headertxt = findViewById( R.id.my_header_text );
        headertxt.setText( "Compass" );

        DALNOVIA_Helper.setSize( back,90,90 );
        DALNOVIA_Helper.setSize( constraintLayout,150,1080 );


        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // onBackPressed finishes the activity, but the rest of onCreate still runs.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
            Toast.makeText(this, "Compass sensor does not exist", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);


    }

    /**
     * Required by SensorEventListener. Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged( SensorEvent event) {
        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        tvHeading.setText(Float.toString(degree) + " \u00B0");

        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(210);

        // keep the end state after the animation finishes
        ra.setFillAfter(true);

        // Start the animation
        image.startAnimation(ra);
        // Stored negated to match the animation's end angle.
        currentDegree = -degree;

    }

    public void back( View view ) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);
    }
}
