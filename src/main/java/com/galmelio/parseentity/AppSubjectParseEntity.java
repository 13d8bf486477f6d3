/*
 * Holds the home-page data from one response: top and bottom lists of SubjectInfo, a middle list
 * of SubjectProduct, limited-time entries, three image URLs, channel settings, and the Result flag
 * with its Msg text. Each field is read and written only through its own getter and setter. No
 * method checks or combines values, so callers decide what an empty or null list means.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AppChannelSetInfo;
import com.galmelio.entity.LimitTimeData;
import com.galmelio.entity.SubjectInfo;
import com.galmelio.entity.SubjectProduct;

import java.util.ArrayList;
import java.util.List;

public class AppSubjectParseEntity extends BaseParseentity{
	
	private ArrayList<SubjectInfo> DataTop;
	private ArrayList<SubjectProduct> DataMid;
	private ArrayList<SubjectInfo> DataBottom;  
	/**
	 * The field has the same name as its element type. Java tells them apart by context, so in a
	 * type position such as List<LimitTimeData> the name still means the class.
	 */
	private List<LimitTimeData> LimitTimeData;//首页限时推荐数据
	private String LimitTimeImgUrl;//首页限时推荐
	private String NewProImgUrl;//首页新品
	private String BrandImgUrl;//首页品牌馆
	private boolean Result;
	private String Msg;
	private List<AppChannelSetInfo> AppChannelSetInfoSList;
	
	
	public List<LimitTimeData> getLimitTimeData() {
		return LimitTimeData;
	}



	/**
	 * Fields start with a capital and parameters with a lower-case letter, so a plain assignment
	 * reaches the field. Renaming the parameter to match the field would turn the line into a
	 * self-assignment.
	 */
	public void setLimitTimeData(List<LimitTimeData> limitTimeData) {
		LimitTimeData = limitTimeData;
	}



	public ArrayList<SubjectInfo> getDataTop() {
		return DataTop;
	}



	public void setDataTop(ArrayList<SubjectInfo> dataTop) {
		this.DataTop = dataTop;
	}



	public ArrayList<SubjectProduct> getDataMid() {
		return DataMid;
	}



	public void setDataMid(ArrayList<SubjectProduct> dataMid) {
		this.DataMid = dataMid;
	}



	public ArrayList<SubjectInfo> getDataBottom() {
		return DataBottom;
	}



	public void setDataBottom(ArrayList<SubjectInfo> dataBottom) {
		this.DataBottom = dataBottom;
	}



	public String getLimitTimeImgUrl() {
		return LimitTimeImgUrl;
	}



	public void setLimitTimeImgUrl(String limitTimeImgUrl) {
		LimitTimeImgUrl = limitTimeImgUrl;
	}



	public String getNewProImgUrl() {
		return NewProImgUrl;
	}



	public void setNewProImgUrl(String newProImgUrl) {
		NewProImgUrl = newProImgUrl;
	}



	public String getBrandImgUrl() {
		return BrandImgUrl;
	}



	public void setBrandImgUrl(String brandImgUrl) {
		BrandImgUrl = brandImgUrl;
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
		// Prints the three data lists, the image URLs, Result and Msg, but not LimitTimeData or
		// AppChannelSetInfoSList.
		return "AppSubjectParseEntity [DataTop=" + DataTop + ", DataMid="
				+ DataMid + ", DataBottom=" + DataBottom + ", LimitTimeImgUrl="
				+ LimitTimeImgUrl + ", NewProImgUrl=" + NewProImgUrl
				+ ", BrandImgUrl=" + BrandImgUrl + ", Result=" + Result
				+ ", Msg=" + Msg + "]";
	}



	public List<AppChannelSetInfo> getAppChannelSetInfoSList() {
		return AppChannelSetInfoSList;
	}



	public void setAppChannelSetInfoSList(List<AppChannelSetInfo> appChannelSetInfoSList) {
		AppChannelSetInfoSList = appChannelSetInfoSList;
	}


	
	
}
