// Stand-in for the Alipay SDK's PayTask (billing): there is no Alipay app or account here, so a
// well-formed order ends cancelled by the user (6001) and is never paid; a malformed one is refused
// (4001). Test-only: setTestPaid(true) makes a well-formed order answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static final Pattern FIELD = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private static volatile boolean testPaid;

	/** The activity Alipay would show its pages over; there are none here. */
	public PayTask(Activity activity) {
	}

	/** Test-only: lets a test answer payments as paid. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	/**
	 * Pays an order of key="value" fields joined by '&'. Blocks, so it is called off the UI thread.
	 * The answer holds "resultStatus", "memo" and "result".
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> order = new HashMap<String, String>();
		Matcher m = FIELD.matcher(orderInfo == null ? "" : orderInfo);
		while (m.find()) {
			order.put(m.group(1), m.group(2));
		}
		String status;
		String memo;
		if (!wellFormed(order)) {
			status = "4001";
			memo = "order data incomplete";
		} else if (testPaid) {
			status = "9000";
			memo = "paid";
		} else {
			status = "6001";
			memo = "no Alipay app: cancelled";
		}
		Log.d("PayTask", "pay " + order.get("out_trade_no") + " " + order.get("total_fee") + " -> " + status);
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", status);
		result.put("memo", memo);
		result.put("result", "9000".equals(status) ? orderInfo : "");
		return result;
	}

	private static boolean wellFormed(Map<String, String> order) {
		for (String key : new String[]{"partner", "out_trade_no", "total_fee", "notify_url", "service"}) {
			String v = order.get(key);
			if (v == null || v.isEmpty()) {
				return false;
			}
		}
		try {
			return Double.parseDouble(order.get("total_fee")) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
