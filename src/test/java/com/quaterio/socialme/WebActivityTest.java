/*
 * Builds WebActivity from the intent of Main's "twitter" tab. It checks that the activity loads
 * the tab's addr extra and that its WebViewClient keeps links inside the WebView. It also checks
 * that the client switches the indeterminate progress on Main's window. The parent must be set
 * before setup, because the page callbacks call getParent(). The progress view is found in Main's
 * decor view by the platform id progress_circular.
 */
package com.quaterio.socialme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void twitterTabLoadsItsSiteAndShowsMainsProgress() throws Exception {
		Main main = MainTest.launch();
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("twitter")).getContentAsIntent();
		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, tab);
		// A tab's activity runs inside Main.
		shadowOf(controller.get()).setParent(main);
		WebView webview = (WebView) controller.setup().get().findViewById(R.id.webview);
		assertEquals("http://mobile.twitter.com/", shadowOf(webview).getLastLoadedUrl());

		WebViewClient client = shadowOf(webview).getWebViewClient();
		// false means the WebView loads the link itself instead of handing it to another app.
		assertEquals(false, client.shouldOverrideUrlLoading(webview, "http://mobile.twitter.com/home"));
		View progress = main.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("progress_circular", "id", "android"));
		// The callbacks are called directly to stand for a page starting and finishing.
		client.onPageStarted(webview, "http://mobile.twitter.com/", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(webview, "http://mobile.twitter.com/");
		assertEquals(View.GONE, progress.getVisibility());
	}
}
