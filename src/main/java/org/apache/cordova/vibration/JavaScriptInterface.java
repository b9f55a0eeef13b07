/*
 * Object exposed to JavaScript: getContentHeight logs the height string and passes its int value
 * to the listener.
 */
package org.apache.cordova.vibration;

import android.webkit.JavascriptInterface;

import com.vc.android.util.ULog;

import org.apache.cordova.WebLoadListener;

public class JavaScriptInterface {
	WebLoadListener listener;

	public JavaScriptInterface(WebLoadListener listener) {
		this.listener = listener;
	}

	@JavascriptInterface
	public void getContentHeight(String value) {
		if (value != null) {
			ULog.error("height:" + value);
			// Text that is not a number makes parseInt throw NumberFormatException.
			listener.getWebContentHeight(Integer.parseInt(value));
		}
	}
}
