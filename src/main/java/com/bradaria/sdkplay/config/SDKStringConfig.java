/*
 * Holds four user-facing strings, each looked up by resource name once, when the class is first
 * initialised. The lookup goes through the activity that SDKServicesManager returns, so that
 * service must be able to supply one before any field here is first read. The values are never
 * read again after that.
 */
package com.bradaria.sdkplay.config;

import android.content.Context;

import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.antiaddiction.utils.CommonUtils;

public final class SDKStringConfig {
	public static final String NETWORK_UNAVAILABLE = getStringByName("bradaria_network_unavailable");

	public static final String HINT_LOGIN_LOADING = getStringByName("bradaria_hint_login_loading");

	public static final String PROMPT_LOGIN_CANCEL = getStringByName("bradaria_prompt_login_cancel");

	public static final String PROMPT_LOGIN_FAIL = getStringByName("bradaria_prompt_login_fail");


	/**
	 * Turns the resource name into a string id through CommonUtils, then reads the text from that
	 * activity.
	 */
	private static String getStringByName(String name){
		Context mContext = SDKServicesManager.getInstance().initService()
				.getActivity();
		return mContext.getString(CommonUtils.getResourceByString(mContext, name));
	}


	
}
