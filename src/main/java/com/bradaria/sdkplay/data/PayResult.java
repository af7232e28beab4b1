/*
 * Wraps a payment result map by copying four known entries into fields, which the getters then
 * return.
 */
package com.bradaria.sdkplay.data;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;
	private String outOrder;

	public String getOutOrder() {
		return outOrder;
	}

	public void setOutOrder(String outOrder) {
		this.outOrder = outOrder;
	}

	/**
	 * A null map leaves every field null. Keys other than resultStatus, result, memo and
	 * outtradeno are ignored, and the outtradeno value is stored as outOrder.
	 */
	public PayResult(Map<String, String> rawResult) {

		if (rawResult == null) {
			return;
		}

		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			}else if (TextUtils.equals(key, "outtradeno")) {
				outOrder = rawResult.get(key);
			}
		}
	}

	@Override
	public String toString() {
		// Prints status, memo and result in braces; with only resultStatus "ok" set it gives
		// resultStatus={ok};memo={null};result={null}.
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
}
