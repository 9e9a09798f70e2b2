/*
 * Checks that the privacy screen's WebView loads the privacy page from the app's assets, and that
 * this asset exists and contains the heading text. The asserted URL and the asset name opened here
 * must change together.
 */
package com.dalnovia.myandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class JUGNDCMP_Priv_policyActivityTest {
	@Test
	public void thePolicyIsLoadedFromTheAppsAssets() throws IOException {
		Activity activity = Robolectric.setupActivity(JUGNDCMP_Priv_policyActivity.class);
		assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
		try (InputStream policy = activity.getAssets().open("privacy.html")) {
			// Decodes the asset as UTF-8 and checks only for the phrase, not the whole page.
			assertTrue(new String(policy.readAllBytes(), "UTF-8").contains("Privacy Policy"));
		}
	}
}
