/*
 * Measures how far the phone clock is from the server clock and posts the result to the given
 * Handler. It fetches the server time string and takes half the round trip as the one-way delay.
 * It sends what 2000 with the offset under "serviceTime", or what 2001 with 0 when the reply is
 * empty or cannot be parsed.
 */
package com.galmelio.runnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galmelio.webservice.GetServerDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceDataUtils implements Runnable {

	private Handler handler;

	public ServiceDataUtils(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// SimpleDateFormat uses the device's default time zone, so the server string is read as
		// local time.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// 获取服务器时间，请求耗时除以2作为单程网络延时
			GetServerDate serviceDate = new GetServerDate();
			long sTime = System.currentTimeMillis();
			String date = serviceDate.GetJsonData();
			long eTime = System.currentTimeMillis();
			// 得到本次请求所花的时间除以2
			long downTime = (eTime - sTime) / 2;
			if (date == null || date.equals("")) {
				long serviceTime = 0;
				Bundle bundle = new Bundle();
				bundle.putLong("serviceTime", serviceTime);
				Message message = new Message();
				message.setData(bundle);
				message.what = 2001;
				handler.sendMessage(message);
			} else {
				Date d1 = df.parse(date);
				long serviceTime = d1.getTime();
				/** eTime-serviceTime伪代表手机时间，-后为手机距离服务器差值 **/
				Bundle bundle = new Bundle();
				// Example: request sent at 10000 ms, reply at 10400, server time 9000: downTime is
				// 200 and the offset is 10400 - 9000 - 200 = 1200, so the phone is 1.2 s ahead.
				bundle.putLong("serviceTime", eTime - serviceTime - downTime);
				Message message = new Message();
				message.setData(bundle);
				message.what = 2000;
				handler.sendMessage(message);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			long serviceTime = 0;
			Bundle bundle = new Bundle();
			bundle.putLong("serviceTime", serviceTime);
			Message message = new Message();
			message.setData(bundle);
			message.what = 2001;
			handler.sendMessage(message);
		}
	}

}
