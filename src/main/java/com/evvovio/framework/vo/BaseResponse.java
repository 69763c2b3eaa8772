package com.evvovio.framework.vo;

/**
 * Fields every API answer carries: result is 1 on success, error tells why it is not.
 */
public class BaseResponse {
	private int result;
	private String error;
	public int getResult() {
		return result;
	}
	public String getError() {
		return error;
	}
}
