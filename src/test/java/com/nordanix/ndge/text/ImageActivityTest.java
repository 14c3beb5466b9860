/*
 * Robolectric tests start ImageActivity with a VIEW intent for a file URL and find its WebView and
 * container by child index. They check the loaded URL, the custom-view enter and exit cycle driven
 * through the chrome client and Back, and where the overlay strip sits.
 */
package com.nordanix.ndge.text;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
	private ImageActivity activity;
	private WebView webView;
	private ViewGroup container;

	@Before
	public void start() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/a.png"));
		this.activity = Robolectric.buildActivity(ImageActivity.class, view).setup().get();
		// Child 0 of the content view is the root FrameLayout, whose children follow the addView
		// order: WebView first, then container.
		ViewGroup root = (ViewGroup) ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
		this.webView = (WebView) root.getChildAt(0);
		this.container = (ViewGroup) root.getChildAt(1);
	}

	@Test
	public void showsImage() {
		assertEquals("file:///sdcard/a.png", shadowOf(this.webView).getLastLoadedUrl());
	}

	@Test
	public void fullscreenThenBack() {
		Window window = this.activity.getWindow();
		int mask = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
		// Set beforehand, so leaving the custom view must keep this flag while clearing
		// FLAG_FULLSCREEN.
		window.addFlags(FLAG_KEEP_SCREEN_ON);
		WebChromeClient client = shadowOf(this.webView).getWebChromeClient();
		View video = new View(this.activity);
		int[] hidden = new int[2];
		client.onShowCustomView(video, () -> hidden[0]++);
		// A second custom view offered while one is shown is expected to be declined at once
		// through its own callback, leaving the first view in place.
		client.onShowCustomView(new View(this.activity), 0, () -> hidden[1]++);
		assertFalse(this.activity.getActionBar().isShowing());
		assertEquals(mask, window.getAttributes().flags & mask);
		assertEquals(View.GONE, this.webView.getVisibility());
		assertEquals(View.VISIBLE, this.container.getVisibility());
		assertSame(video, this.container.getChildAt(0));
		assertArrayEquals(new int[] {0, 1}, hidden);

		this.activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FLAG_KEEP_SCREEN_ON, window.getAttributes().flags & mask);
		assertTrue(this.activity.getActionBar().isShowing());
		assertEquals(View.VISIBLE, this.webView.getVisibility());
		assertEquals(View.GONE, this.container.getVisibility());
		assertEquals(0, this.container.getChildCount());
		assertArrayEquals(new int[] {1, 1}, hidden);
		// With no custom view left, Back falls through to the default and finishes the activity.
		this.activity.onBackPressed();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void overlaySitsAboveContent() {
		View content = this.activity.findViewById(android.R.id.content);
		View overlay = this.activity.overlayView;
		float placed = content.getY() - 10;
		assertEquals(placed, overlay.getY(), 0);
		// Example: content at 30 puts the strip at 20; moving content to 70 and running a layout
		// pass must leave the strip at 20.
		content.setY(placed + 50);
		overlay.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(placed, overlay.getY(), 0);
	}
}
