/*
 * Callback that receives a web page's content height as an int.
 */
package org.apache.cordova;

public interface WebLoadListener {
	public void getWebContentHeight(int height);
}
