/*
 * Positions the image activity's overlay view 10 pixels above the content frame's Y after the
 * first global layout pass, then unregisters itself.
 */
package com.nordanix.ndge.text;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageActivity activity;
	final FrameLayout layout;

	ImageLayoutListener(ImageActivity activity, FrameLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// The frame's Y is read here, after layout, so its position is already set.
		View frame = this.layout.findViewById(android.R.id.content);
		// place the overlay just above the content area, once
		this.activity.overlayView.setY(frame.getY() - 10);
		this.activity.overlayView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
