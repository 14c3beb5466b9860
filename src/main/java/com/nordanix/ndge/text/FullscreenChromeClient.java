/*
 * Swaps the WebView for a fullscreen view supplied by the page, and back again. onShowCustomView
 * hides the action bar, sets the fullscreen window flag, hides the WebView and adds the view to
 * the container. onHideCustomView reverses each of those steps and then notifies the saved
 * callback. A non-null customView marks that a view is showing, which hasCustomView reports to the
 * host.
 */
package com.nordanix.ndge.text;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FullscreenChromeClient extends WebChromeClient {
	private final Activity activity;
	private final ViewGroup container;
	private final WebView webView;

	private View customView;
	private CustomViewCallback customViewCallback;

	public FullscreenChromeClient(Activity activity, ViewGroup container, WebView webView) {
		this.activity = activity;
		this.container = container;
		this.webView = webView;
		this.customView = null;
		this.customViewCallback = null;
	}

	public boolean hasCustomView() {
		return (this.customView != null);
	}

	@Override
	public void onHideCustomView() {
		super.onHideCustomView();
		if (this.customView != null) {
			WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			this.activity.getWindow().setAttributes(attrs);

			this.activity.getActionBar().show();

			this.webView.setVisibility(View.VISIBLE);
			this.container.setVisibility(View.GONE);
			this.customView.setVisibility(View.GONE);

			this.container.removeView(this.customView);
			if (this.customViewCallback != null) {
				this.customViewCallback.onCustomViewHidden();
			}
			// Clearing this makes later hide calls do nothing until the next show.
			this.customView = null;
		}
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		// The requested orientation is dropped, so both overloads share one path.
		onShowCustomView(view, callback);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// If a view is already showing, the new one is declined at once by reporting it hidden, so
		// the container holds at most one custom view.
		if (this.customView != null) {
			callback.onCustomViewHidden();
		} else {
			this.activity.getActionBar().hide();
			WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			this.activity.getWindow().setAttributes(attrs);

			this.customView = view;
			this.webView.setVisibility(View.GONE);
			this.container.setVisibility(View.VISIBLE);
			this.container.addView(view);
			this.customViewCallback = callback;
		}
	}
}
