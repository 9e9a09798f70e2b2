/*
 * Shows live RAM usage, refreshed about once a second. onCreate binds and sizes the views, then
 * starts a Timer. The timer's task runs on the Timer's own thread and only posts runnable to the
 * main thread, where the memory figures are read and the views are updated. onDestroy cancels both
 * the task and the timer, which ends the updates.
 */
package com.dalnovia.myandroid.listactivities;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Ram extends AppCompatActivity {
    Context context;
    /**
     * usedram is given the free-memory text and totalram the total. The two percentages go to
     * usedrampercent and freerampercent.
     */
    TextView usedram, totalram, usedrampercent, freerampercent,headertxt;
    ProgressBar usageprogress;
    ConstraintLayout bg;
    ImageView justimage,back;
    ConstraintLayout constraintLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_ram);
        context=this;
        usedram=findViewById(R.id.usedram);
        totalram=findViewById(R.id.totalram);
        justimage=findViewById(R.id.justimage);
        usedrampercent=findViewById(R.id.usedpercent);
        freerampercent=findViewById(R.id.freepercent);
        usageprogress=findViewById(R.id.ramprogress);
        back=findViewById(R.id.back);
        bg=findViewById(R.id.bgcontainer);
        constraintLayout=findViewById(R.id.topbar);
        headertxt=findViewById(R.id.my_header_text);
        headertxt.setText("RAM");
        // With a max of 100, the progress value can be the used percentage truncated to an int.
        usageprogress.setMax(100);
        DALNOVIA_Helper.setSize(usageprogress,145,460);
        DALNOVIA_Helper.setSize(justimage,65,91);
        DALNOVIA_Helper.setSize(bg,465,980);
        DALNOVIA_Helper.setSize(back,90,90);
        DALNOVIA_Helper.setSize(constraintLayout,150,1080);
        DALNOVIA_Helper.setMargin(freerampercent,70,0,0,0);
        DALNOVIA_Helper.setMargin(usedrampercent,0,0,70,0);
        DALNOVIA_Helper.setMargin(totalram,0,80,0,0);
        DALNOVIA_Helper.setMargin(usedram,0,0,0,80);
        DALNOVIA_Helper.setMargin(justimage,0,0,0,80);
        tim = new Timer();
        // The first run comes after 10 ms, then one run every 1000 ms. task and runnable are field
        // initializers, so both already exist when this line runs.
        tim.schedule(task,10,1000);
    }
    Timer tim;
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            DALNOVIA_Ram.this.runOnUiThread(runnable);
        }
    };
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // Example: 1.5 GB free of 4 GB gives 37.5 free and 62.5 used. Both strings are cut at
            // the decimal point, giving 37% and 62%, and the bar gets (int) 62.5, which is 62.
            double availpercent=(mi.availMem) / (double) (mi.totalMem) * 100;
            double usedpercent=100-availpercent;
            String freeramstr="Free :"+DALNOVIA_Helper.formatFileSize(mi.availMem);
            String totalramstr="Total :"+DALNOVIA_Helper.formatFileSize(mi.totalMem);
            String freerampercentstr=String.valueOf(availpercent);
            freerampercentstr=freerampercentstr.substring(0,freerampercentstr.indexOf("."))+"%";
            String usedrampercentstr=String.valueOf(usedpercent);
            usedrampercentstr=usedrampercentstr.substring(0,usedrampercentstr.indexOf("."))+"%";
            usageprogress.setProgress((int)usedpercent);
            freerampercent.setText(freerampercentstr);
            usedrampercent.setText(usedrampercentstr);
            usedram.setText(freeramstr);
            totalram.setText(totalramstr);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its thread, so no further runnable is posted to the views of
        // a destroyed activity.
        task.cancel();
        tim.cancel();
        super.onDestroy();
    }
    public void back(View view) {
        onBackPressed();
    }
}
