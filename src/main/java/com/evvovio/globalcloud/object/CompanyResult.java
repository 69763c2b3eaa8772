/*
 * Extends BaseResponse with one CompanyInfo field, read and written through a plain getter and
 * setter.
 */
package com.evvovio.globalcloud.object;

import com.evvovio.framework.vo.BaseResponse;

public class CompanyResult extends BaseResponse {

    private CompanyInfo companyinfo;
	public CompanyInfo getCompanyinfo() {
		return companyinfo;
	}
	public void setCompanyinfo(CompanyInfo companyinfo) {
		this.companyinfo = companyinfo;
	}
}
