package com.sysazo.zhs.network;

/** Callbacks of a request, called on the main thread. */
public interface HttpCallback {
	void onStart(String threadName);

	void onFinish(boolean success, String respond, String threadName);
}
