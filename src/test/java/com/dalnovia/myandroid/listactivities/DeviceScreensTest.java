/*
 * Drives the device-information screens under Robolectric. Each test fakes platform state (build
 * version, battery broadcast, cameras, sensors, display or build fields) before the activity is
 * set up. It then reads the text or image the screen shows. The static text and imageRes helpers
 * are also used by the other tests in this package.
 */
package com.dalnovia.myandroid.listactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovia.myandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
	/**
	 * Returns a view's text as a String; the id must belong to a TextView or the cast fails.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int imageRes(Activity activity, int id) {
		// Returns the resource id the ImageView's drawable was created from, so tests compare
		// against R.drawable constants.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * SDK_INT is replaced only while the version screen is set up. It is restored in finally, so
	 * later tests see the real level even if setup throws.
	 */
	private static Activity versionScreenAt(int api) {
		int real = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", api);
		try {
			return Robolectric.setupActivity(DALNOVIA_AndroidVersion.class);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
		}
	}

	@Test
	public void androidVersionShowsCodenameReleaseApiAndImage() {
		Activity activity = versionScreenAt(25);
		// API 25 maps to Nougat, release 7.1.1, and the nougat image.
		assertEquals("Nougat", text(activity, R.id.versionname));
		assertEquals("Android 7.1.1", text(activity, R.id.version));
		assertEquals("API 25", text(activity, R.id.api));
		assertEquals(R.drawable.nougat, imageRes(activity, R.id.versionimage));
	}

	@Test
	public void androidVersionOutsideTheTableLeavesNameAndNumberEmpty() {
		// Level 30 lies outside the screen's table, so the name and release stay empty while the
		// API line still shows the number.
		Activity activity = versionScreenAt(30);
		assertEquals("", text(activity, R.id.versionname));
		assertEquals("", text(activity, R.id.version));
		assertEquals("API 30", text(activity, R.id.api));
	}

	@Test
	public void batteryShowsLevelAndTemperatureOfTheStickyIntent() {
		// Level 45 on a scale of 200 gives 22.5 percent, and temperature 312 in tenths of a degree
		// gives 31.2. The sticky broadcast is sent before setup so the screen finds it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 200)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
		Activity activity = Robolectric.setupActivity(DALNOVIA_BatteryStatus.class);
		assertEquals("Battery level \n 22.5 %", text(activity, R.id.batterypercent));
		assertEquals("Battery Temprature \n31.2 \u00B0C", text(activity, R.id.batterytemp));
		// Only the unit suffix of the capacity text is checked.
		assertTrue(text(activity, R.id.batterycapacity).endsWith(" mAh"));
	}

	/**
	 * Registers a fake camera with the given facing and replaces its picture sizes with the
	 * comma-separated list. The camera is then released so it is free when the screen opens it.
	 */
	private static void addCamera(int id, int facing, String pictureSizes) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
		Camera camera = Camera.open(id);
		Camera.Parameters parameters = camera.getParameters();
		parameters.set("picture-size-values", pictureSizes);
		camera.setParameters(parameters);
		camera.release();
	}

	@Test
	public void cameraShowsTheLargestBackAndFrontPictureInMegapixels() {
		// 4000x3000 is 12,000,000 pixels, shown as 12 MP, and 2592x1944 is 5,038,848, shown as 5
		// MP. The back list puts the largest size last and the front list first, so only picking
		// the largest passes both.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944,320x240");
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, "640x480,4000x3000");
		Activity activity = Robolectric.setupActivity(DALNOVIA_Camera.class);
		assertEquals("Back Camera Resolution :12 MP", text(activity, R.id.backcam));
		assertEquals("Front Camera Resolution :5 MP", text(activity, R.id.frontcam));
	}

	@Test
	public void compassShowsTheHeadingOfAnOrientationEvent() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// An orientation sensor is registered before setup, since without one the compass screen
		// closes.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		Activity activity = Robolectric.setupActivity(DALNOVIA_Compass.class);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(orientation, new float[]{89.6f, 0, 0}).build());
		// An azimuth of 89.6 degrees is shown as 90.0.
		assertEquals("90.0 \u00B0", text(activity, R.id.tvHeading));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void compassWithoutOrientationSensorToastsAndCloses() {
		Activity activity = Robolectric.setupActivity(DALNOVIA_Compass.class);
		// With no orientation sensor registered, the screen shows this toast and finishes during
		// setup.
		assertEquals("Compass sensor does not exist", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flashlightTogglesTheTorchAndShowsTheNextAction() {
		CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
		// One camera with default characteristics gives the flashlight screen a torch to switch.
		shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		Activity activity = Robolectric.setupActivity(DALNOVIA_Flashlight.class);
		activity.findViewById(R.id.onoff).performClick();
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		// With the torch on, the button shows flash_off, the next action; the second click
		// reverses both the torch and the image.
		assertEquals(R.drawable.flash_off, imageRes(activity, R.id.onoff));
		activity.findViewById(R.id.onoff).performClick();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		assertEquals(R.drawable.flash_on, imageRes(activity, R.id.onoff));
	}

	@Test
	public void modelAndManufacturerAreShown() {
		// Build fields are set before the screen is set up.
		ShadowBuild.setModel("Pixel 9");
		ShadowBuild.setManufacturer("Google");
		Activity activity = Robolectric.setupActivity(DALNOVIA_ManufacturerandModel.class);
		assertEquals("Device name \nPixel 9", text(activity, R.id.model));
		assertEquals("Manufacturer \nGoogle", text(activity, R.id.manufacturer));
	}

	@Test
	public void anHdpiScreenIsCalledHdpi() {
		// The hdpi qualifier gives a density of 240, which the screen names HDPI.
		RuntimeEnvironment.setQualifiers("hdpi");
		Activity activity = Robolectric.setupActivity(DALNOVIA_ScreenDensity.class);
		assertEquals("HDPI\n( 240 pixels per inch )", text(activity, R.id.pixeldensity));
	}

	@Test
	public void screenSizeShowsResolutionAndDiagonal() {
		// 360 by 780 dp at xxhdpi (3x) is 1080 by 2340 pixels. At 400 dpi each way that is 2.7 by
		// 5.85 inches, a diagonal of about 6.44.
		RuntimeEnvironment.setQualifiers("w360dp-h780dp-xxhdpi");
		Display display = ShadowDisplay.getDefaultDisplay();
		shadowOf(display).setXdpi(400);
		shadowOf(display).setYdpi(400);
		Activity activity = Robolectric.setupActivity(DALNOVIA_ScreenSize.class);
		assertEquals("1080*2340\nPixels", text(activity, R.id.pixels));
		assertEquals("Screen Size\n 6.44in", text(activity, R.id.screensize));
	}

	@Test
	public void everySensorIsListed() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		// Only the light sensor gets a name and it is added second, so position 1 must show that
		// name.
		shadowOf(light).setName("Light sensor");
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(light);
		Activity activity = Robolectric.setupActivity(DALNOVIA_SensorsList.class);
		RecyclerView list = activity.findViewById(R.id.sensorlist);
		// Layout by hand creates the holders the assertion reads.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 1920);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("Light sensor", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
				.findViewById(R.id.sensorname)).getText().toString());
	}
}
