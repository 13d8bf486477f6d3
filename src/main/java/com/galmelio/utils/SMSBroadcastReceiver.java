/*
 * Listens for incoming SMS broadcasts and picks out messages that contain a fixed marker phrase.
 * From each match it extracts the digits following the first 码 and passes them to a listener. The
 * listener field is static, so setting it through any receiver instance affects every instance.
 */
package com.galmelio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver{
	//android.provider.Telephony.SMS_RECEIVED

	@SuppressWarnings("static-access")
	private static MessageListener mMessageListener;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
	if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
	// Each pdus entry is one raw PDU. A text split over several PDUs is checked piece by piece,
	// not as a whole.
	Object[] objs = (Object[]) intent.getExtras().get("pdus");
	for (Object obj : objs) {
	byte[] pdu = (byte[]) obj;
	SmsMessage sms = SmsMessage.createFromPdu(pdu);
	// 短信的内容
	String message = sms.getDisplayMessageBody(); 
    if(message.contains("2688手机验证码")){
		int mm =message.indexOf("码");
		// Takes at most nine characters after that character, then strips every non-digit. For
		// "码：123456。" the window is "：123456。" and the result is "123456".
		String code = message.substring(mm+1, Math.min(mm + 10, message.length()));
	    String regEx="[^0-9]";  
	    Pattern p = Pattern.compile(regEx);  
	    Matcher m = p.matcher(code.toString()); 
	    String msmcode = m.replaceAll("").trim().toString();
	    mMessageListener.onReceived(msmcode);
    }
	}
	}
	}
	 

	public void setOnReceivedMessageListener(MessageListener messageListener) {
	// Assigns the shared static field through an instance.
	this.mMessageListener = messageListener;
	}

	public interface MessageListener {
	public void onReceived(String message);
	}
	}
