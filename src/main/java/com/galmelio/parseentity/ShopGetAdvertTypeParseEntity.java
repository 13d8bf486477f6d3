/*
 * Holds a list of advert-type entries with a Result flag and Msg, set and read through plain
 * accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ShopGetAdvertTypeEntity;

import java.util.List;

/**
 * 
 * 描述：获取店群广告类别
 */
public class ShopGetAdvertTypeParseEntity extends BaseParseentity{
	/**
	 * Fixes the Java serialization version; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4519354950709959057L;
	/**
	 * The field is named List, like its type. Java keeps field and type names apart, so List in
	 * the accessor signatures still means java.util.List.
	 */
	private List<ShopGetAdvertTypeEntity> List;
	private boolean Result;
	private String Msg;
	
	@Override
	public String toString() {
		return "ShopGetAdvertTypeParseEntity [List=" + List + ", Result="
				+ Result + ", Msg=" + Msg + "]";
	}

	public List<ShopGetAdvertTypeEntity> getList() {
		return List;
	}

	public void setList(List<ShopGetAdvertTypeEntity> list) {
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
}
