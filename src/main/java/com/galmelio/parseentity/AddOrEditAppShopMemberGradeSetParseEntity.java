/*
 * Describes one member grade setting to add or edit: id, grade name, points needed, grade picture,
 * discount and state. Every accessor carries a fastjson @JSONField that pins the JSON key to the
 * capitalized field name, so payloads use keys such as "AmgId" and "GradeName". NeedPoint and
 * Disount are kept as text, so any numeric check or arithmetic on them happens in the caller.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;

public class AddOrEditAppShopMemberGradeSetParseEntity extends BaseParseentity{

	private int AmgId;
	private String GradeName;
	private String NeedPoint;
	private String GradePic;
	private String Disount;
	private int State;

	public AddOrEditAppShopMemberGradeSetParseEntity() {
		super();
	}
	
	/**
	 * Fills all six fields in one call. The no-argument constructor instead leaves AmgId and State
	 * at 0 and the Strings null.
	 */
	public AddOrEditAppShopMemberGradeSetParseEntity(int amgId,
			String gradeName, String needPoint, String gradePic, String disount, int state) {
		super();
		AmgId = amgId;
		GradeName = gradeName;
		NeedPoint = needPoint;
		GradePic = gradePic;
		Disount = disount;
		State = state;
	}
	
	@JSONField(name="AmgId")
	public int getAmgId() {
		return AmgId;
	}
	@JSONField(name="AmgId")
	public void setAmgId(int amgId) {
		AmgId = amgId;
	}
	
	@JSONField(name="GradeName")
	public String getGradeName() {
		return GradeName;
	}
	@JSONField(name="GradeName")
	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}
	@JSONField(name="NeedPoint")
	public String getNeedPoint() {
		return NeedPoint;
	}
	@JSONField(name="NeedPoint")
	public void setNeedPoint(String needPoint) {
		NeedPoint = needPoint;
	}
	@JSONField(name="GradePic")
	public String getGradePic() {
		return GradePic;
	}
	@JSONField(name="GradePic")
	public void setGradePic(String gradePic) {
		GradePic = gradePic;
	}
	/**
	 * The key is spelled Disount to match the field. Changing the spelling here changes the JSON
	 * key that is read and written.
	 */
	@JSONField(name="Disount")
	public String getDisount() {
		return Disount;
	}
	@JSONField(name="Disount")
	public void setDisount(String disount) {
		Disount = disount;
	}
	@JSONField(name="State")
	public int getState() {
		return State;
	}
	@JSONField(name="State")
	public void setState(int state) {
		State = state;
	}

	@Override
	public String toString() {
		return "AddOrEditAppShopMemberGradeSetParseEntity [AmgId=" + AmgId
				+ ", GradeName=" + GradeName + ", NeedPoint=" + NeedPoint
				+ ", GradePic=" + GradePic + ", Disount="
				+ Disount + ", State=" + State + "]";
	}
}
