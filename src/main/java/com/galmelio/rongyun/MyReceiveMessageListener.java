/*
 * Handles incoming IM messages: for text, image and voice content it takes the sender's display
 * name and avatar URL from the message and saves them with CommontUtils.setUserList2Sp into local
 * shared preferences, with the sender's user id taken from the message. Each content type tries
 * two sources in order. The first is the extra string, parsed as JSON with a "userinfo" object
 * holding "name" and "portraitUri". The second is the attached JSON user info, holding "name" and
 * "icon". A JSONException is printed and skipped, so a malformed payload saves nothing, and all
 * other content types are ignored.
 */
package com.galmelio.rongyun;

import android.content.SharedPreferences;

import com.galmelio.entity.RL_UserInfo;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener{
	
	/**
	 * The int argument is not read, and the method returns false whatever the content.
	 */
	@Override
	public boolean onReceived(Message message, int arg1) {
		MessageContent messageContent = message.getContent();
		 if (messageContent instanceof TextMessage) {//文本消息
			 TextMessage textMessage = (TextMessage) messageContent;
			 // The extra wins whenever checkString accepts it; the attached user info is only
			 // tried otherwise, so a malformed extra never falls back to it.
			 if(CommontUtils.checkString(textMessage.getExtra())){
				 String jasonString = textMessage.getExtra();
				 try {
					JSONObject myJsonObject = new JSONObject(jasonString);
					// A missing "userinfo" key throws JSONException here, which skips the save for
					// this message.
					JSONObject userInfo = myJsonObject.getJSONObject("userinfo");
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					// The id comes from the message envelope, not from the JSON, so the "userId"
					// that MySendMessageListener puts into userinfo is not read.
					rl_UserInfo.setId(message.getSenderUserId());
					String name = "";
					try {
						// Only this branch URL-decodes the name. If the encoding is unsupported, the
						// name is stored as ""; text that is not valid URL encoding is kept as received.
						name = URLDecoder.decode(userInfo.getString("name"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						name = userInfo.getString("name");
					}
					rl_UserInfo.setName(name);
					// "portraitUri" is required: if it is absent the throw discards the name
					// already decoded and nothing is saved.
					rl_UserInfo.setImgURL(userInfo.getString("portraitUri")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					// Runs once for every received message that carries readable user info.
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }else if(CommontUtils.checkString(textMessage.getJSONUserInfo().toString())){
				 try {
					JSONObject userInfo = textMessage.getJSONUserInfo();
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					rl_UserInfo.setId(message.getSenderUserId());
					rl_UserInfo.setName(userInfo.getString("name"));
					rl_UserInfo.setImgURL(userInfo.getString("icon")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }
		 } else if (messageContent instanceof ImageMessage) {//图片消息
			 // The image and voice branches repeat the text logic exactly, so a change to the
			 // payload keys must be made in all three.
			 ImageMessage textMessage = (ImageMessage) messageContent;
			 if(CommontUtils.checkString(textMessage.getExtra())){
				 String jasonString = textMessage.getExtra(); 
				 try {
					JSONObject myJsonObject = new JSONObject(jasonString);
					JSONObject userInfo = myJsonObject.getJSONObject("userinfo");
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					rl_UserInfo.setId(message.getSenderUserId());
					String name = "";
					try {
						name = URLDecoder.decode(userInfo.getString("name"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						name = userInfo.getString("name");
					}
					rl_UserInfo.setName(name);
					rl_UserInfo.setImgURL(userInfo.getString("portraitUri")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }else if(CommontUtils.checkString(textMessage.getJSONUserInfo().toString())){
				 try {
					JSONObject userInfo = textMessage.getJSONUserInfo();
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					rl_UserInfo.setId(message.getSenderUserId());
					rl_UserInfo.setName(userInfo.getString("name"));
					rl_UserInfo.setImgURL(userInfo.getString("icon")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }
		}else if (messageContent instanceof VoiceMessage) {//语音消息
			  VoiceMessage textMessage = (VoiceMessage) messageContent;
			  if(CommontUtils.checkString(textMessage.getExtra())){
				 String jasonString = textMessage.getExtra();
				 try {
					JSONObject myJsonObject = new JSONObject(jasonString);
					JSONObject userInfo = myJsonObject.getJSONObject("userinfo");
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					rl_UserInfo.setId(message.getSenderUserId());
					String name = "";
					try {
						name = URLDecoder.decode(userInfo.getString("name"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						name = userInfo.getString("name");
					}
					rl_UserInfo.setName(name);
					rl_UserInfo.setImgURL(userInfo.getString("portraitUri")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }else if(CommontUtils.checkString(textMessage.getJSONUserInfo().toString())){
				 try {
					JSONObject userInfo = textMessage.getJSONUserInfo();
					RL_UserInfo rl_UserInfo = new RL_UserInfo();
					rl_UserInfo.setId(message.getSenderUserId());
					rl_UserInfo.setName(userInfo.getString("name"));
					rl_UserInfo.setImgURL(userInfo.getString("icon")); 
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()); 
					CommontUtils.setUserList2Sp(sp, rl_UserInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }
		}
		// Returned for every message, including ones whose user info could not be saved.
		return false;
	}

}
