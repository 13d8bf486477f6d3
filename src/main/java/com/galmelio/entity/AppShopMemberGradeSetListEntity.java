/*
 * Describes one row of a merchant's member-grade settings list as a serializable bean. A row can
 * be built empty and filled through setters, or filled in one step by the ten-argument
 * constructor. Amounts such as the needed points and the discount are kept as strings, and the int
 * state and flag fields have no range checks.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 *
 * @Comments 查询商家会员等级设置列表
 * 
 */
public class AppShopMemberGradeSetListEntity implements Serializable {

	private static final long serialVersionUID = 6297256522902707792L;

	/**
	 * 排序 (可为空)
	 */
	private String GradeSort;
	/**
	 * 标识码
	 */
	private int AmgId;
	/**
	 * 商家会员等级id
	 */
	private int AppShopMemberGradeId;
	/**
	 * 商家会员等级名称 (商家自定义名称)
	 */
	private String AppShopMemberGradeName;
	/**
	 * 所需积分（单位：元）
	 */
	private String AppShopMemberNeedPoint;
	/**
	 * 会员等级图片显示
	 */
	private String AppShopGradePic;
	/**
	 * 对应的折扣
	 */
	private String Disount;
	/**
	 * 状态值
	 */
	private int State;
	/**
	 * 是否可编辑
	 */
	private int IsCanEdit;
	/**
	 * 是否可删除
	 */
	private int IsCanDel;

	/**
	 * Leaves the ints at 0 and the strings null until setters run.
	 */
	public AppShopMemberGradeSetListEntity() {
		super();
	}

	/**
	 * Arguments follow the field order: gradeSort, amgId, grade id, grade name, needed points,
	 * picture, discount, state, and then the edit and delete flags. Swapping two neighbouring int
	 * or String arguments still compiles, so callers must keep this exact order.
	 */
	public AppShopMemberGradeSetListEntity(String gradeSort, int amgId,
                                           int appShopMemberGradeId, String appShopMemberGradeName,
                                           String appShopMemberNeedPoint, String appShopGradePic,
                                           String disount, int state, int isCanEdit, int isCanDel) {
		super();
		GradeSort = gradeSort;
		AmgId = amgId;
		AppShopMemberGradeId = appShopMemberGradeId;
		AppShopMemberGradeName = appShopMemberGradeName;
		AppShopMemberNeedPoint = appShopMemberNeedPoint;
		AppShopGradePic = appShopGradePic;
		Disount = disount;
		State = state;
		IsCanEdit = isCanEdit;
		IsCanDel = isCanDel;
	}

	public String getGradeSort() {
		return GradeSort;
	}

	public void setGradeSort(String gradeSort) {
		GradeSort = gradeSort;
	}

	public int getAmgId() {
		return AmgId;
	}

	public void setAmgId(int amgId) {
		AmgId = amgId;
	}

	public int getAppShopMemberGradeId() {
		return AppShopMemberGradeId;
	}

	public void setAppShopMemberGradeId(int appShopMemberGradeId) {
		AppShopMemberGradeId = appShopMemberGradeId;
	}

	public String getAppShopMemberGradeName() {
		return AppShopMemberGradeName;
	}

	public void setAppShopMemberGradeName(String appShopMemberGradeName) {
		AppShopMemberGradeName = appShopMemberGradeName;
	}

	public String getAppShopMemberNeedPoint() {
		return AppShopMemberNeedPoint;
	}

	public void setAppShopMemberNeedPoint(String appShopMemberNeedPoint) {
		AppShopMemberNeedPoint = appShopMemberNeedPoint;
	}

	public String getAppShopGradePic() {
		return AppShopGradePic;
	}

	public void setAppShopGradePic(String appShopGradePic) {
		AppShopGradePic = appShopGradePic;
	}

	/**
	 * Returns the discount exactly as stored. No numeric form is produced, so any caller needing a
	 * number must parse it.
	 */
	public String getDisount() {
		return Disount;
	}

	public void setDisount(String disount) {
		Disount = disount;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public int getIsCanEdit() {
		return IsCanEdit;
	}

	public void setIsCanEdit(int isCanEdit) {
		IsCanEdit = isCanEdit;
	}

	public int getIsCanDel() {
		return IsCanDel;
	}

	public void setIsCanDel(int isCanDel) {
		IsCanDel = isCanDel;
	}

	/**
	 * Static accessor that returns the serialVersionUID constant. It belongs to the class rather
	 * than to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Wraps string fields in single quotes and leaves ints bare. A null name prints as 'null',
		// which looks the same as the text "null".
		return "AppShopMemberGradeSetListEntity{" +
				"GradeSort='" + GradeSort + '\'' +
				", AmgId=" + AmgId +
				", AppShopMemberGradeId=" + AppShopMemberGradeId +
				", AppShopMemberGradeName='" + AppShopMemberGradeName + '\'' +
				", AppShopMemberNeedPoint='" + AppShopMemberNeedPoint + '\'' +
				", AppShopGradePic='" + AppShopGradePic + '\'' +
				", Disount='" + Disount + '\'' +
				", State=" + State +
				", IsCanEdit=" + IsCanEdit +
				", IsCanDel=" + IsCanDel +
				'}';
	}
}
