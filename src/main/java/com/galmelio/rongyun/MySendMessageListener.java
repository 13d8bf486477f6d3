/*
 * Before each send, stamps text, image, voice and rich-content messages with the current shop's
 * identity as a JSON extra of the form {"userinfo":{"userId","portraitUri","name"}}. The values
 * are read from local shared preferences on every send. MyReceiveMessageListener reads name and
 * portraitUri back out of this extra on the receiving side.
 */
package com.galmelio.rongyun;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MySendMessageListener implements RongIM.OnSendMessageListener {

	@Override
	public Message onSend(Message message) {
		SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		// The shop id is prefixed with "B"; if AppShopId is not stored the id is just "B".
		String userId = "B"+sp.getString("AppShopId", "");
		String name = sp.getString("AppShopName", "");
		String portraitUri = sp.getString("ImgLogoUrl", "");
	    JSONObject jsonObject1 = new JSONObject();
		JSONObject jsonObject2 = new JSONObject();
		jsonObject2.put("userId", userId);
		jsonObject2.put("portraitUri", portraitUri);
		jsonObject2.put("name", name);
		jsonObject1.put("userinfo", jsonObject2);
		// Any extra already on the message is overwritten; other content types pass through
		// unchanged.
		if(message.getContent() instanceof TextMessage){
			TextMessage textMessage = (TextMessage)message.getContent();
			textMessage.setExtra(jsonObject1.toJSONString());
		}else if(message.getContent() instanceof ImageMessage){
			ImageMessage textMessage = (ImageMessage)message.getContent();
			textMessage.setExtra(jsonObject1.toJSONString());
		}else if(message.getContent() instanceof VoiceMessage){
			VoiceMessage textMessage = (VoiceMessage)message.getContent();
			textMessage.setExtra(jsonObject1.toJSONString());
		}else if(message.getContent() instanceof RichContentMessage){
			RichContentMessage textMessage = (RichContentMessage)message.getContent();
			textMessage.setExtra(jsonObject1.toJSONString());
		}
		// The same message object is returned, modified in place.
		return message;
	}

	@Override
	public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
		// The send result and error code are not acted on.
		return false;
	}

}
