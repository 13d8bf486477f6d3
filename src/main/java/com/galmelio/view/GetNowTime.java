/*
 * Hands out one shared instance, created lazily under the class lock, whose getTime formats the
 * current moment with a formatter built fresh on each call.
 */
package com.galmelio.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as a file-name stamp, e.g. "20240305143012" for 2024-03-05 14:30:12.
 */
public class GetNowTime {
	private static GetNowTime instance;

	private GetNowTime() {
	}

	public static synchronized GetNowTime getInstance() {
		if (instance == null) {
			instance = new GetNowTime();
		}
		return instance;
	}

	public String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}
}
