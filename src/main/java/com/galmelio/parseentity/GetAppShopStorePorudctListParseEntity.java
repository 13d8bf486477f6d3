/*
 * Carries a product list, a success flag, a message and attached HelpEntity and KnowEntity values.
 * It is filled either through the all-fields constructor or through the no-argument constructor
 * plus setters. toString prints every field and wraps Msg in single quotes.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GetAppShopStorePorudctListEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;

import java.util.List;

public class GetAppShopStorePorudctListParseEntity extends BaseParseentity {

	/**
	 * A field named List can sit beside the type java.util.List because Java resolves type names
	 * and variable names separately, so List<...> in a declaration still means the type.
	 */
	private List<GetAppShopStorePorudctListEntity> List;
	private boolean Result;	
	private String Msg;
	private HelpEntity Help;
	private KnowEntity Know;
	
	
	public GetAppShopStorePorudctListParseEntity(
			List<GetAppShopStorePorudctListEntity> list, boolean result, String msg,
			HelpEntity help, KnowEntity know) {
		super();
		List = list;
		Result = result;
		Msg = msg;
		Help = help;
		Know = know;
	}
	public GetAppShopStorePorudctListParseEntity() {
		super();
	}
	public List<GetAppShopStorePorudctListEntity> getList() {
		return List;
	}
	public void setList(List<GetAppShopStorePorudctListEntity> list) {
		List = list;
	}
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public HelpEntity getHelp() {
		return Help;
	}
	public void setHelp(HelpEntity help) {
		Help = help;
	}
	public KnowEntity getKnow() {
		return Know;
	}
	public void setKnow(KnowEntity know) {
		Know = know;
	}
	
	@Override
	public String toString() {
		return "GetAppShopStorePorudctListParseEntity{List=" + List
				+ ", Result=" + Result + ", Msg='" + Msg + "', Help=" + Help
				+ ", Know=" + Know + "}";
	}

	

	
}
