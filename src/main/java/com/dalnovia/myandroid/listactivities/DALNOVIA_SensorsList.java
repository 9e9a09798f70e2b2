/*
 * Lists every sensor the device reports in a vertical RecyclerView. onCreate keeps the screen on
 * and sizes the header and back image. It then fetches the sensor list once from SensorManager and
 * hands it to DALNOVIA_SensorListAdapter. The list is not read again while the screen is open.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;
import com.dalnovia.myandroid.utils.DALNOVIA_SensorListAdapter;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_SensorsList extends AppCompatActivity {
    Context context;
    RecyclerView sensorlistview;
    List<Sensor> sensors;
    SensorManager sensorManager;
    ConstraintLayout constraintLayout;
    TextView headertxt;
    ImageView back;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_sensors_list);
        // FLAG_KEEP_SCREEN_ON holds the display on only while this window is visible, and needs no
        // wake lock permission.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context=this;
        sensorlistview=findViewById(R.id.sensorlist);
        constraintLayout=findViewById(R.id.topbar);
        back=findViewById(R.id.back);
        headertxt=findViewById(R.id.my_header_text);
        headertxt.setText("Sensor List");
        DALNOVIA_Helper.setSize(constraintLayout,150,1080);
        DALNOVIA_Helper.setSize(back,90,90);
        sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ALL asks for sensors of every type rather than one kind.
        sensors=sensorManager.getSensorList(Sensor.TYPE_ALL);
        sensorlistview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        sensorlistview.setAdapter(new DALNOVIA_SensorListAdapter(sensors));
    }

    /**
     * It is public and takes a View, which is the signature a layout's onClick attribute calls; it
     * only goes back.
     */
    public void back(View view) {
        onBackPressed();
    }
}
