/*
 * Shows the search layout as a screen of its own, with no behaviour attached.
 */
package com.gardedex;

import android.app.Activity;
import android.os.Bundle;

public class Arama extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_arama);
	}
}
