/*
 * Switches the device torch on and off from a single button and makes sure it is off when the
 * screen closes. From Android 6.0 (API 23), the torch is set on the first camera ID reported by
 * CameraManager. On older versions, a legacy Camera is opened with FLASH_MODE_TORCH, its preview
 * is started, and the camera stays open until the next press. The flashon field is the only record
 * of the torch state. onoff flips it, and onDestroy reads it to decide whether a switch-off is
 * still needed.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_Flashlight extends AppCompatActivity {
	Camera cam = null;
	CameraManager camManager;
	/**
	 * Set true only after a switch-on call returns without error. It is cleared before the
	 * switch-off call is attempted.
	 */
	boolean flashon = false;
	ImageView onoff;
	Camera.Parameters parameters;
	ImageView back;
	ConstraintLayout constraintLayout;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dalnovia_activity_flashlight);

		onoff = findViewById(R.id.onoff);
		back = findViewById(R.id.back);
		constraintLayout = findViewById(R.id.topbar);

		TextView headertxt = findViewById(R.id.my_header_text);
		headertxt.setText("FlashLight");

		DALNOVIA_Helper.setSize(onoff, 190, 190);
		DALNOVIA_Helper.setSize(back, 90, 90);
		DALNOVIA_Helper.setSize(constraintLayout, 150, 1080);
	}

	public void onoff(View view) {
		if (!flashon) {
			// The image is changed before the torch call, so the catch below has to put it back
			// when the call fails.
			onoff.setImageResource(R.drawable.flash_off);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
					if (camManager != null) {
						// Only the first camera ID is used, and the same index is used again when
						// switching off.
						String cameraId = camManager.getCameraIdList()[0];
						camManager.setTorchMode(cameraId, true);
					}
				} catch (CameraAccessException e) {
					// The torch stayed off, so the image and the state stay as they were.
					onoff.setImageResource(R.drawable.flash_on);
					return;
				}
			} else {
				try {
					// On the first press cam is still null, so this call throws
					// NullPointerException, and the empty catch lets the code go on to open a
					// camera.
					cam.release();
				} catch (Exception e) {

				}
				cam = Camera.open();
				parameters = cam.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(parameters);
				// The opened camera stays referenced in cam while the torch is on, so the off
				// branch or onDestroy can release it later.
				cam.startPreview();
			}
			flashon = true;
		} else {
			onoff.setImageResource(R.drawable.flash_on);
			// The state is cleared before the torch call. If the call throws
			// CameraAccessException, the activity still counts the torch as off.
			flashon = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
					if (camManager != null) {
						String cameraId = camManager.getCameraIdList()[0];
						camManager.setTorchMode(cameraId, false);
					}
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}
			} else {
				// The camera held since switch-on is released, then a fresh one is opened just to
				// apply FLASH_MODE_OFF. It is released again, so no camera stays held after this
				// branch.
				cam.release();
				cam = Camera.open();
				parameters = cam.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				cam.setParameters(parameters);
				cam.stopPreview();
				cam.release();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Nothing is done when the torch is already off. That also covers the case where the
		// button was never pressed.
		if (flashon) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
					if (camManager != null) {
						String cameraId = camManager.getCameraIdList()[0];
						camManager.setTorchMode(cameraId, false);
					}
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}
			} else {
				cam.release();
				cam = Camera.open();
				parameters = cam.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				cam.setParameters(parameters);
				cam.stopPreview();
				cam.release();
			}
		}
		super.onDestroy();
	}

	public void back(View view) {
		onBackPressed();
	}
}
