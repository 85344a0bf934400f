/*
 * Shows the privacy policy page in a WebView and toggles a progress bar while pages load. Links
 * followed inside the page stay in this WebView, JavaScript is enabled for it, and backBtn closes
 * the screen.
 */
package com.lorneto.ixvetec.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsTracker;

import com.lorneto.ixvetec.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView mWebview;
    ProgressBar pbar;

    //region=====onClick=====

    //click on back button
    public void backBtn(View v) {
        finish();
    }

    //endregion=============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        AnalyticsTracker.getInstance(this).logEvent("Privacy_Policy_Screen");
        pbar = findViewById(R.id.progress_bar);
        mWebview = findViewById(R.id.web_view);
        // Shows the bar when each page starts and hides it when that page finishes.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url1) {
                super.onPageFinished(view, url1);
                pbar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url1, Bitmap favicon) {
                super.onPageStarted(view, url1, favicon);
                pbar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                view.loadUrl(url1);
                return false;
            }
        });
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.loadUrl("https://policy-pages.example/privacy-policy.html");
    }
}
