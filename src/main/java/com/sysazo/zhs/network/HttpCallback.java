/*
 * Reports when a request starts, and when it ends with its success flag and body.
 */
package com.sysazo.zhs.network;

public interface HttpCallback {
	void onStart(String threadName);

	void onFinish(boolean success, String respond, String threadName);
}
