/*
 * Wraps the shop's list of member labels, each a LabelInfoEntity, with the Result flag and Msg
 * text.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.LabelInfoEntity;

import java.util.List;

public class GetAppShopMemberLabelSetInfoListParseEntity extends BaseParseentity {
	
	
	/**
	 * {
		  "AppShopMemberLabelInfoList": [ 商铺标签列表
		    {
		      "ItemValue":"16383", 客户标签值
		      "ItemName": "aaa",客户标签显示名称
		      "LabelID": ,客户标签ID
		      "LabelName": "" 客户标签编码名称
		    }
		  ],
		 
		  "Msg": "获取信息成功",
		  "Result": true
		}
	 */
	
	private List<LabelInfoEntity> AppShopMemberLabelInfoList;
	/**
	 * Msg and Result follow the shape in the block above, where a successful call pairs Result
	 * true with a text message. With the implicit constructor, Result starts false and Msg null.
	 */
	private String Msg;
	private boolean Result;
	
	
	public String getMsg() {
		return Msg;
	}




	public void setMsg(String msg) {
		Msg = msg;
	}




	public boolean isResult() {
		return Result;
	}




	public void setResult(boolean result) {
		Result = result;
	}




	public List<LabelInfoEntity> getAppShopMemberLabelInfoList() {
		return AppShopMemberLabelInfoList;
	}
	public void setAppShopMemberLabelInfoList(
			List<LabelInfoEntity> appShopMemberLabelInfoList) {
		AppShopMemberLabelInfoList = appShopMemberLabelInfoList;
	}
	
	

}
