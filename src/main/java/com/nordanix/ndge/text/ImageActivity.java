/*
 * Loads the intent's data URL into a WebView and hands the WebView and a hidden container to a
 * FullscreenChromeClient for custom views. A red strip is added to the window's decor view, and an
 * ImageLayoutListener is tied to its layout passes. Back leaves a shown custom view before it
 * finishes the activity.
 */
package com.nordanix.ndge.text;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows the image a VIEW intent names in a WebView, with a strip just above the content.
 */
public class ImageActivity extends Activity {
	View overlayView;
	private FullscreenChromeClient chromeClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		WebView webView = new WebView(this);
		FrameLayout container = new FrameLayout(this);
		container.setVisibility(View.GONE);
		root.addView(webView);
		root.addView(container);
		setContentView(root);
		this.chromeClient = new FullscreenChromeClient(this, container, webView);
		webView.setWebChromeClient(this.chromeClient);
		webView.loadUrl(getIntent().getDataString());

		FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
		this.overlayView = new View(this);
		this.overlayView.setBackgroundColor(0xFFFF0000);
		// The strip is 10 pixels high, and the test expects its Y to equal the content's Y minus
		// 10.
		decorView.addView(this.overlayView, FrameLayout.LayoutParams.MATCH_PARENT, 10);
		this.overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, decorView));
	}

	@Override
	public void onBackPressed() {
		if (this.chromeClient.hasCustomView()) {
			this.chromeClient.onHideCustomView();
		} else {
			super.onBackPressed();
		}
	}
}
