/*
 * Shows the running device's Android release name, version number, matching picture and API level
 * under a top bar with a back button. onCreate looks up the views and then asks getAndroidVersion
 * for a "Name.Android x" string for Build.VERSION.SDK_INT, which also sets the picture. The string
 * is split into name and number for two text views. Sizes and margins go through DALNOVIA_Helper.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_AndroidVersion extends AppCompatActivity {
    TextView version,versionname;
    String versiontxt;
    ImageView versionimage;
    ConstraintLayout header;
    ImageView back;
    TextView headertxt,api ;

    @Override
    protected void attachBaseContext( Context newBase ) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dalnovia_activity_android_version );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        version = findViewById( R.id.version) ;
        versionname = findViewById( R.id.versionname );
        // This lookup has to come before getAndroidVersion runs, because that method writes the
        // picture into versionimage.
        versionimage = findViewById( R.id.versionimage );
        api = findViewById( R.id.api );

        header = findViewById( R.id.topbar ) ;
        back = findViewById( R.id.back );
        headertxt = findViewById( R.id.my_header_text );
        headertxt.setText( "Android Version" );


        versiontxt = getAndroidVersion( Build.VERSION.SDK_INT );
        // Unknown API levels give an empty text without a separator
        int dotIndex = versiontxt.indexOf(".");
        // The text splits at the first dot only. "Nougat.Android 7.1.1" gives a name of "Nougat"
        // and a number of "Android 7.1.1", and later dots stay in the number.
        String nameOfVersion = dotIndex < 0 ? "" : versiontxt.substring( 0, dotIndex );
        // The two-argument substring runs to the end, so it keeps the same text as
        // substring(dotIndex+1).
        String numberOfVersion = dotIndex < 0 ? "" : versiontxt.substring( dotIndex+1,versiontxt.length() );
        versionname.setText( nameOfVersion );
        version.setText( numberOfVersion );
        // On an API 28 device this shows "API 28".
        api.setText( "API "+ String.valueOf( Build.VERSION.SDK_INT) );


        // Sizes and margins are passed to DALNOVIA_Helper as plain numbers, with width and height
        // given in the order it expects.
        DALNOVIA_Helper.setSize( versionimage,250,250 );
        DALNOVIA_Helper.setSize( back,90,90 );
        DALNOVIA_Helper.setSize( header,150,1080 );

        DALNOVIA_Helper.setMargin( versionname,0,110,0,0 );
        DALNOVIA_Helper.setMargin( version,0,60,0,0 );
        DALNOVIA_Helper.setMargin( versionimage,0,400,0,0 );
        DALNOVIA_Helper.setMargin( api,0,120,0,0 );


    }

    /**
     * Maps an API level to a "Name.Android x" string and sets the matching drawable as a side
     * effect. For example, Build.VERSION_CODES.P (28) gives "Pie.Android 9.0" and the pie image.
     * Levels without a case, such as 18 or 29, return an empty string and leave the picture
     * unchanged. Both Nougat levels share one drawable, and so do both KitKat, Lollipop and Oreo
     * levels.
     */
    private String getAndroidVersion( int androidapi ) {
        String versionData = "";
        switch (androidapi){
            case Build.VERSION_CODES.M:
                versionData = "Marshmallow.Android 6.0";
                versionimage.setImageResource( R.drawable.marshmallow);
                break;
            case Build.VERSION_CODES.N:
                versionData = "Nougat.Android 7.0";
                versionimage.setImageResource( R.drawable.nougat);
                break;
            case Build.VERSION_CODES.N_MR1:
                versionData = "Nougat.Android 7.1.1";
                versionimage.setImageResource( R.drawable.nougat);
                break;
            case Build.VERSION_CODES.KITKAT:
                versionData = "KitKat.Android 4.4";
                versionimage.setImageResource( R.drawable.kitkat);
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                versionData = "KitKat Watch.Android 4.4";
                versionimage.setImageResource( R.drawable.kitkat);
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                versionData = "Lollipop.Android 5.0";
                versionimage.setImageResource( R.drawable.lollipop);
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                versionData = "Lollipop.Android 5.1";
                versionimage.setImageResource( R.drawable.lollipop);
                break;
            case Build.VERSION_CODES.O:
                versionData = "Oreo.Android 8.0";
                versionimage.setImageResource( R.drawable.oreo);
                break;
            case Build.VERSION_CODES.O_MR1:
                versionData = "Oreo.Android 8.1";
                versionimage.setImageResource( R.drawable.oreo);
                break;
            case Build.VERSION_CODES.P: {
                versionData = "Pie.Android 9.0";
                versionimage.setImageResource( R.drawable.pie );
            }
                break;
        }

        return versionData;
    }


    /**
     * Called from the layout's back view, and behaves like the system back key.
     */
    public void back( View view ) {
        onBackPressed();
    }


}
