package com.evvovio.globalcloud.object;

import com.evvovio.framework.vo.BaseResponse;

/**
 * Response wrapper carrying one VersionInfo on top of the fields inherited from BaseResponse.
 */
public class VersionResult extends BaseResponse {
	private VersionInfo version;
	public VersionInfo getVersion() {
		return version;
	}
}
