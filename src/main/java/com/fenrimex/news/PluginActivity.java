/*
 * Opens a Cordova web view at the intent's "url" extra, falling back to the default launchUrl, and
 * uses the "title" extra as the activity title.
 */
package com.fenrimex.news;

import android.content.Intent;
import android.os.Bundle;

import com.fenrimex.R;
import com.fenrimex.news.views.ResizeLayout;

import org.apache.cordova.CordovaActivity;

public class PluginActivity extends CordovaActivity {
	public static final String TAG = "PluginActivity";

	private ResizeLayout mLayout;
	private int requestCode;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLayout = (ResizeLayout) this.findViewById(R.id.main_container);
		Intent intent = getIntent();
		if (intent != null) {
			String url = intent.getStringExtra("url");
			if (url != null) {
				launchUrl = url;
			}
			String title = intent.getStringExtra("title");
			if (title != null) {
				setTitle(title);
			}
		}

		// launchUrl must already hold the intent's URL here, since init and loadUrl use it.
		super.init();
		loadUrl(launchUrl);
	}

	@Override
	public void onDestroy() {
		setResult(requestCode);
		super.onDestroy();
	}

}
