/*
 * Holds a category result: a list of MainTypeDataEntity items, a Result flag and a Msg. These are
 * set either all at once by the three-argument constructor or one by one through setters after the
 * empty constructor.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.MainTypeDataEntity;

import java.util.List;

/****
 * 商品分类的实体类
 * 
 * 
 */
public class GetMainTypeDataParseEntity extends BaseParseentity {
	private List<MainTypeDataEntity> MainTypeData;
	private boolean Result;
	private String Msg;

	public GetMainTypeDataParseEntity(List<MainTypeDataEntity> MainTypeData,
			boolean Result, String Msg) {
		this.MainTypeData = MainTypeData;
		this.Result = Result;
		this.Msg = Msg;
	}

	public GetMainTypeDataParseEntity() {
	}

	public List<MainTypeDataEntity> getMainTypeData() {
		return MainTypeData;
	}

	public void setMainTypeData(List<MainTypeDataEntity> MainTypeData) {
		this.MainTypeData = MainTypeData;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean Result) {
		this.Result = Result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	@Override
	public String toString() {
		// A null list prints as "null"; a non-null list prints through the list's own toString.
		return "GetMainTypeDataParseEntity [MainTypeData=" + MainTypeData
				+ ", Result=" + Result + ", Msg=" + Msg + "]";
	}

}
