/*
 * Checks the QR scanner screen with a fake back camera that has one 640x480 preview size. Each
 * test hands the scanner a synthetic preview frame carrying a QR code, runs the main looper and
 * inspects the dialog that shows the decoded text. The frame is built so that, after the scanner
 * turns it to portrait, the code lies inside the scanner's framing rectangle.
 */
package com.dalnovia.myandroid.listactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovia.myandroid.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class QrcodeTest {
	/**
	 * A white NV21 landscape preview frame holding the QR code of the text where the scanner, after
	 * turning the frame to portrait, looks: inside its framing rectangle.
	 */
	private static byte[] frameWithQr(String text, ZXingScannerView scanner, int width, int height) throws WriterException {
		// The rectangle is asked for in portrait terms, so height and width are passed swapped.
		Rect look = scanner.getFramingRectInPreview(height, width);
		// The square code takes the smaller side so it fits inside the rectangle.
		int size = Math.min(look.width(), look.height());
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		// NV21 holds a full luminance plane plus half as many chroma bytes; for 640x480 that is
		// 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		Arrays.fill(frame, width * height, frame.length, (byte) 128);
		for (int y = 0; y < qr.getHeight(); y++) {
			for (int x = 0; x < qr.getWidth(); x++) {
				if (qr.get(x, y)) {
					int portraitX = look.left + x, portraitY = look.top + y;
					// Maps a portrait point back to its landscape byte: the portrait column
					// becomes row height-1-portraitX and the portrait row becomes the column.
					// Portrait (0, 0) lands at 479 * 640 + 0 = 306560, the start of the last row.
					frame[(height - 1 - portraitX) * width + portraitY] = 0;
				}
			}
		}
		return frame;
	}

	private ZXingScannerView scanner;
	private Camera camera;

	@Before
	public void openTheScanner() throws InterruptedException {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// A back camera mounted at 90 degrees, as on a phone held upright.
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		camera = Camera.open(0);
		// One preview size, so the scanner's framing rectangle stays the same after it resumes.
		Camera.Parameters parameters = camera.getParameters();
		parameters.set("preview-size-values", "640x480");
		camera.setParameters(parameters);
		Activity activity = Robolectric.setupActivity(DALNOVIA_Qrcode.class);
		scanner = (ZXingScannerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Runs main-thread work until the scanner has a child view, so it is ready before a frame
		// is fed.
		Wait.until(() -> scanner.getChildCount() > 0);
	}

	private Dialog scan(String text) throws WriterException {
		Camera.Size preview = camera.getParameters().getPreviewSize();
		scanner.onPreviewFrame(frameWithQr(text, scanner, preview.width, preview.height), camera);
		// The dialog is shown through posted main-thread work, so the looper is run before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aScannedCodeShowsInADialogAndOkDismissesIt() throws Exception {
		Dialog dialog = scan("hello from the test");
		assertTrue(dialog.isShowing());
		assertEquals("hello from the test", ((TextView) dialog.findViewById(R.id.result)).getText().toString());
		dialog.findViewById(R.id.okay).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aDialogClosedWithBackStillLetsTheNextCodeThrough() throws Exception {
		Dialog first = scan("first code");
		// Closing with back instead of OK must still let the next code through; assertNotSame
		// makes sure a new dialog appeared rather than the first one being read again.
		first.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog second = scan("second code");
		assertNotSame(first, second);
		assertEquals("second code", ((TextView) second.findViewById(R.id.result)).getText().toString());
	}
}
