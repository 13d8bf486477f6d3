/*
 * Resolves an identifier string for the device by trying sources in order. It tries the telephony
 * device id, then the Wi-Fi MAC address, then the line-1 phone number, and finally the application
 * session id. A source is passed over when it is null, empty or one of the listed placeholder
 * strings, or when a device id parses to the integer zero. Any exception in the chain falls
 * straight back to the session id. The other methods read the individual sources, or the OS
 * release string, from the Context given to the constructor.
 */
package com.galmelio.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceCheck {

	private Context baseActivity;

	public DeviceCheck(Context baseactivity) {
		baseActivity = baseactivity;
	}

	/**
	 * 获取设备信息
	 */
	public String GetDeviceNum() {
		String DeviceNum;
		TelephonyManager Tm = (TelephonyManager) baseActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			DeviceNum = Tm.getDeviceId();
			if (DeviceNum == null || "".equals(DeviceNum)
					|| "000000000000000".equals(DeviceNum)
					|| "00000000".equals(DeviceNum) || "0".equals(DeviceNum)) {
				// 获取MAC地址
				DeviceNum = getLocalMacAddress();
				if (DeviceNum == null || "".equals(DeviceNum)
						|| "000000000000000".equals(DeviceNum)
						|| "00000000".equals(DeviceNum)
						|| "0".equals(DeviceNum)) {
					DeviceNum = GetMbNo();
					// Unlike the earlier checks, the phone number is trimmed before the empty
					// test, so a number made only of spaces also falls through to the session id.
					if (DeviceNum == null || "".equals(DeviceNum.trim())
							|| "000000000000000".equals(DeviceNum)
							|| "00000000".equals(DeviceNum)
							|| "0".equals(DeviceNum)) {
						DeviceNum = BaseApplication.getInstance()
								.GetSessionId();
					}
				}
			} else {
				// num starts at 1, so a non-numeric id, whose parse throws and is ignored, is
				// kept; only an id that parses to 0, such as "00", starts the fallback chain.
				int num = 1;
				try {
					num = Integer.parseInt(DeviceNum);
				} catch (Exception e) {
				}
				if (num == 0) {
					// 获取MAC地址
					DeviceNum = getLocalMacAddress();
					if (DeviceNum == null || "".equals(DeviceNum)
							|| "000000000000000".equals(DeviceNum)
							|| "00000000".equals(DeviceNum)
							|| "0".equals(DeviceNum)) {
						DeviceNum = GetMbNo();
						if (DeviceNum == null || "".equals(DeviceNum.trim())
								|| "000000000000000".equals(DeviceNum)
								|| "00000000".equals(DeviceNum)
								|| "0".equals(DeviceNum)) {
							DeviceNum = BaseApplication.getInstance()
									.GetSessionId();
						}
					}
				}
			}
		} catch (Exception e) {
			// Reached on any exception thrown in the chain above, and returns the session id
			// directly.
			DeviceNum = BaseApplication.getInstance().GetSessionId();
		}
		return DeviceNum;
	}

	/**
	 * 获取操作系统版本号
	 */
	public String GetSoftVersion() {
		String Sversion = Build.VERSION.RELEASE;
		return Sversion;
	}

	/**
	 * 获取手机号码
	 */
	public String GetMbNo() {
		String Smbno = "";
		TelephonyManager tm = (TelephonyManager) baseActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Exceptions become an empty string, while a null returned by getLine1Number is passed
			// on unchanged to the caller.
			Smbno = tm.getLine1Number();
		} catch (Exception e) {
			Smbno = "";
		}
		return Smbno;
	}

	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) baseActivity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
}
