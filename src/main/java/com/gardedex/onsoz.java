/*
 * Shows the bundled onsoz.html asset page in a WebView, with the WebView's built-in zoom controls
 * turned on.
 */
package com.gardedex;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class onsoz extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onsoz);
		WebView wb = findViewById(R.id.webview1);
		wb.loadUrl("file:///android_asset/onsoz.html");
		wb.getSettings().setBuiltInZoomControls(true);
	}

}
