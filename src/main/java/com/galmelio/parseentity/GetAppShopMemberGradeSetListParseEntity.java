/*
 * Holds a shop's member-grade settings response: the list of grade settings, a flag telling
 * whether more grades may be added, KnowEntity and HelpEntity content, and the Result and Msg
 * pair. The six-argument constructor fills every field at once. The no-argument one leaves lists
 * and objects null, CanAddGradeSet at 0 and Result false.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppShopMemberGradeSetListEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;

import java.util.List;

public class GetAppShopMemberGradeSetListParseEntity extends BaseParseentity {


	/**
	 * 商铺用户等级设置和自动化营销积分设置
	 */
	private List<AppShopMemberGradeSetListEntity>  AppShopMemberGradeSetList;//会员等级设置列表
	/**
	 * Only 1 and 2 have a meaning. An instance from the no-argument constructor holds 0, which is
	 * neither. A test of != 2 would read that unset value as yes, while a test of == 1 would not.
	 */
	private int CanAddGradeSet;//是否还可添加等级设置("是否还能继续添加等级,1=是，2=否" )
	private KnowEntity Know;
	private HelpEntity Help;
	private boolean Result;
	private String Msg;


	/**
	 * There is no explicit super() here, but Java inserts the same call to the base constructor.
	 */
	public GetAppShopMemberGradeSetListParseEntity(List<AppShopMemberGradeSetListEntity> appShopMemberGradeSetList, int canAddGradeSet, KnowEntity know, HelpEntity help, boolean result, String msg) {
		AppShopMemberGradeSetList = appShopMemberGradeSetList;
		CanAddGradeSet = canAddGradeSet;
		Know = know;
		Help = help;
		Result = result;
		Msg = msg;
	}

	public GetAppShopMemberGradeSetListParseEntity() {
	}

	public List<AppShopMemberGradeSetListEntity> getAppShopMemberGradeSetList() {
		return AppShopMemberGradeSetList;
	}

	public void setAppShopMemberGradeSetList(List<AppShopMemberGradeSetListEntity> appShopMemberGradeSetList) {
		AppShopMemberGradeSetList = appShopMemberGradeSetList;
	}

	public HelpEntity getHelp() {
		return Help;
	}

	public void setHelp(HelpEntity help) {
		Help = help;
	}


	public int getCanAddGradeSet() {
		return CanAddGradeSet;
	}

	public void setCanAddGradeSet(int canAddGradeSet) {
		CanAddGradeSet = canAddGradeSet;
	}

	public KnowEntity getKnow() {
		return Know;
	}

	public void setKnow(KnowEntity know) {
		Know = know;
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

	@Override
	public String toString() {
		return "GetAppShopMemberGradeSetListParseEntity{" +
				"AppShopMemberGradeSetList=" + AppShopMemberGradeSetList +
				", CanAddGradeSet=" + CanAddGradeSet +
				", Know=" + Know +
				", Help=" + Help +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				'}';
	}
}
