/*
 * Opens the privacy policy screen with an explicit intent and checks that its WebView loads the
 * policy address with JavaScript enabled. It then calls the installed WebViewClient's callbacks by
 * hand. The progress bar must show while a page starts and hide when it finishes, and a followed
 * link must load in the same WebView. Finally, the first child of the layout root acts as the back
 * control and must finish the activity.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorneto.ixvetec.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void loadsThePolicyKeepsLinksInsideAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        View progress = activity.findViewById(R.id.progress_bar);
        String url = "https://policy-pages.example/privacy-policy.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        // The return value is ignored; what counts is that the client loads the new address
        // itself, making it the last loaded URL.
        client.shouldOverrideUrlLoading(web, "https://policy-pages.example/terms.html");
        assertEquals("https://policy-pages.example/terms.html", shadowOf(web).getLastLoadedUrl());

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
