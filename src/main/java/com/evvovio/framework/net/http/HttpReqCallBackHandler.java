package com.evvovio.framework.net.http;

/**
 * What HttpAnsyncTask tells the caller: onBegin before the request, then onSucess with the read
 * answer or onFailure with a short message, on the main thread.
 */
public interface HttpReqCallBackHandler {
	public void onBegin();
	public void onSucess(Object returnObj);
	public void onFailure(String error);
	public void onProgressUpdate(Integer progress);
}
