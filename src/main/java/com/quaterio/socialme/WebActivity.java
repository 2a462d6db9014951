package com.quaterio.socialme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Content of one tab of Main: loads the site's "addr" in the WebView and keeps its links there.
 * The tab runs inside Main, so the title progress is shown on the parent.
 */
public class WebActivity extends Activity {

	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        
        WebView webview = (WebView) findViewById(R.id.webview);
        // Any WebViewClient keeps followed links in this WebView instead of handing them to a
        // browser.
        webview.setWebViewClient(new WebViewClient(){
        	@Override
        	public void onPageStarted(WebView view, String url, Bitmap favicon){
        		// getParent() is Main only while this runs as one of its tabs; started alone it is
        		// null and this throws.
        		getParent().setProgressBarIndeterminateVisibility(true);
        	}
        	
        	@Override
        	public void onPageFinished(WebView view, String url){
        		getParent().setProgressBarIndeterminateVisibility(false);
        	}
        });
        // The starting intent must carry an "addr" extra.
        webview.loadUrl(getIntent().getExtras().getString("addr"));
    }
}
