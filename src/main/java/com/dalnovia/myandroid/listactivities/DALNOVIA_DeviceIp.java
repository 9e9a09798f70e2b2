/*
 * Shows the device's Wi-Fi IP address under a top bar with a back button, and refreshes it
 * continuously. onCreate fills the text once if DALNOVIA_Helper.chkStatus returns true, and shows
 * a toast otherwise. It then starts a Timer whose task posts updateIpRunnable to the UI thread.
 * getIpAddress reads the DHCP address as an int, and intToInetAddress turns it into dotted text.
 * onDestroy cancels the task and the timer.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_DeviceIp extends AppCompatActivity {
    ImageView deviceip,back;
    TextView ipaddress;
    ConstraintLayout constraintLayout;
    TextView headertxt ;

    Context context;
    @Override
    protected void attachBaseContext( Context newBase ) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dalnovia_activity_device_ip );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        context = DALNOVIA_DeviceIp.this;
        deviceip = findViewById( R.id.ipicon);
        ipaddress = findViewById( R.id.ipaddress );
        back = findViewById( R.id.back );
        constraintLayout = findViewById( R.id.topbar ) ;

        headertxt = findViewById( R.id.my_header_text );
        headertxt.setText( "Device IP" );

        DALNOVIA_Helper.setSize( back,90,90 );
        DALNOVIA_Helper.setSize( constraintLayout,150,1080 );

        DALNOVIA_Helper.setSize( deviceip,85,68 );
        DALNOVIA_Helper.setMargin( deviceip,0,30,0,30 );

        // The address is read only when DALNOVIA_Helper.chkStatus returns true for this activity.
        if ( DALNOVIA_Helper.chkStatus( DALNOVIA_DeviceIp.this ) ) {
            ipaddress.setText( getIpAddress( DALNOVIA_DeviceIp.this ) );
        } else{
            Toast.makeText( DALNOVIA_DeviceIp.this,"Please turn on wifi to check ip",Toast.LENGTH_SHORT ).show();
        }


        timer = new Timer();
        // Runs after 10 ms and then every 10 ms on the Timer's own thread.
        timer.schedule(task, 10, 10);

    }

    Timer timer;
    /**
     * This task is built when the activity object is constructed, but it only runs after the
     * schedule call, by which time context has been assigned in onCreate.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Views may only be changed on the main thread, so the timer thread hands the update
            // to runOnUiThread.
            runOnUiThread(updateIpRunnable);
        }
    };

    final Runnable updateIpRunnable = new Runnable() {
        @Override
        public void run() {
            if (DALNOVIA_Helper.chkStatus( context )){
                ipaddress.setText( getIpAddress( context ) );
            } else{
                // Clears any earlier address whenever chkStatus returns false.
                ipaddress.setText( "" );
            }


        }
    };


    public static String  getIpAddress(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        // DhcpInfo stores the address as an int with the first octet in the lowest byte.
        int ipInt = wifiManager.getDhcpInfo().ipAddress;


        String ipAddress = intToInetAddress(ipInt).toString().substring(1);
        Log.i( "deviceip",ipAddress );
        return ipAddress;
    }

    public static InetAddress intToInetAddress(int hostAddress) {
        // The lowest byte comes first, so 0x0501A8C0 yields the bytes C0 A8 01 05, which is
        // 192.168.1.5.
        byte[] addressBytes = { (byte)(0xff & hostAddress),
                (byte)(0xff & (hostAddress >> 8)),
                (byte)(0xff & (hostAddress >> 16)),
                (byte)(0xff & (hostAddress >> 24)) };


        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress throws only for an array of the wrong length, and this one always holds
            // four bytes.
            throw new AssertionError();
        }
    }


    public void back( View view ) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Both are cancelled so that no further updates are posted to the destroyed activity's
        // views.
        task.cancel();
        timer.cancel();
        super.onDestroy();
    }
}
