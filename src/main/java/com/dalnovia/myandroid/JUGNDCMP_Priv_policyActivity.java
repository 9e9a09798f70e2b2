/*
 * Shows a privacy page bundled in the app's assets in a WebView, with built-in zoom controls and
 * JavaScript enabled. The screen is kept on while the page is open.
 */
package com.dalnovia.myandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class JUGNDCMP_Priv_policyActivity extends Activity {
    WebView wv;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.jugndcmp__priv_policy );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        wv = findViewById( R.id.wv );




        WebSettings webSettings = wv.getSettings( );
        webSettings.setBuiltInZoomControls( true );
        webSettings.setJavaScriptEnabled( true );
        // With a client set, tapped links load inside this WebView instead of being passed to
        // another app.
        wv.setWebViewClient( new WebViewClient( ) );
        wv.loadUrl( "file:///android_asset/privacy.html" );
    }


    /**
     * Defers to the base class, which returns false, so every URL loads in this same view.
     */
    private class WebViewClient extends android.webkit.WebViewClient{
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            return super.shouldOverrideUrlLoading( view , url );
        }
    }


}
