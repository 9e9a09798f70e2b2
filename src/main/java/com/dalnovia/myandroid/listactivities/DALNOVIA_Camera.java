/*
 * Shows the back and front camera resolutions in megapixels under a top bar with a back button.
 * onCreate calls getBackCameraResolutionInMp and frontcampixel and writes their results into two
 * text views. Each of these methods opens a camera through the android.hardware.Camera API, reads
 * its supported picture sizes and releases it. frontcampixel is called a second time for the log
 * line, which opens the front camera again.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Camera extends AppCompatActivity {
    TextView backcam,frontcam;
    ImageView backcamimg,back,frontcamimg;
    ConstraintLayout constraintLayout;
    TextView headertxt ;

    @Override
    protected void attachBaseContext( Context newBase ) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.dalnovia_activity_camera );

        backcam = findViewById( R.id.backcam );
        backcamimg = findViewById( R.id.backcamimg );
        frontcamimg = findViewById( R.id.frontcamimg );
        back = findViewById( R.id.back );
        frontcam = findViewById( R.id.frontcam );
        constraintLayout = findViewById( R.id.topbar ) ;

        headertxt = findViewById( R.id.my_header_text );
        headertxt.setText( "Camera Info" );


        DALNOVIA_Helper.setSize( frontcamimg,70,70 );
        DALNOVIA_Helper.setSize( backcamimg, 90,90 );
        DALNOVIA_Helper.setSize( back,90,90 );
        DALNOVIA_Helper.setSize( constraintLayout, 150,1080 );


        float backcamfloatpix = getBackCameraResolutionInMp();
        String backcampix = String.valueOf( backcamfloatpix  );
        // Only the digits before the dot are kept, so 12.192768 shows as "12" and the -1 error
        // value shows as "-1".
        String backcamreso = "Back Camera Resolution :"+backcampix.substring(0, backcampix.indexOf(".") ) +" MP";
        backcam.setText( backcamreso );

        String frontpix = frontcampixel();
        String frontcamres = "Front Camera Resolution :"+frontpix+" MP";
        frontcam.setText(frontcamres);

        Log.i("AAA",frontcampixel());
    }

    /**
     * Opens each back-facing camera in turn and keeps the largest width times height across all of
     * their supported picture sizes. For example, 4032x3024 gives 12192768 pixels, which is
     * 12.192768 MP. With no back camera, the result stays -1.
     */
    public float getBackCameraResolutionInMp(){

        // Value set to that which is Error response value, will change if Camera id is found.
        float noOfMp = -1;

        final int numberOfCameras = Camera.getNumberOfCameras();

        long maxPixels = -1;

        // Obtain maximum supported camera resolution over all back cameras.
        for(int i = 0; i < numberOfCameras; i++){
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i,cameraInfo);
            Log.i("AAA",""+noOfMp);
            if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                // Camera.open gives this activity exclusive use of the camera, so the release
                // below is needed before the camera can be opened again here or elsewhere.
                Camera camera = Camera.open( i);
                Camera.Parameters params = camera.getParameters();
                for(int j = 0; j < params.getSupportedPictureSizes().size(); j++){
                    long pixelCount = ( params.getSupportedPictureSizes().get(j).width *
                            params.getSupportedPictureSizes().get(j).height);

                    if(pixelCount>maxPixels){
                        maxPixels = pixelCount;
                        // Datatype is float, decimal places are kept.
                        noOfMp = maxPixels / 1000000F;
                    }
                }
                camera.release();
            }
        }
        return noOfMp;
    }



    public String frontcampixel() {
        // The front camera is found by its facing, as its id need not be 1. Without one the result
        // is "-1", as for the back camera.
        int frontId = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The frontId < 0 condition stops the loop at the first front-facing camera.
        for (int i = 0; i < Camera.getNumberOfCameras() && frontId < 0; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) frontId = i;
        }
        if (frontId < 0) return "-1";
        Camera c = Camera.open(frontId);
        Camera.Parameters parameters = c.getParameters();

        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();


        List<Integer> widths = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();

        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size size = pictureSizes.get(i);


            widths.add(size.width);
            heights.add(size.height);
        }


        // The camera is released before the computation, once its parameters have been read.
        c.release();
        // The largest width and the largest height are taken separately and multiplied, and
        // integer division drops the fraction. For example, 2592 x 1944 = 5038848 gives 5.
        int frontMp = Collections.max(widths) * Collections.max(heights) / 1000000;
        return String.valueOf( frontMp  );
    }

    public void back( View view ) {
        onBackPressed();
    }
}
