/*
 * Wraps a list of tag entries that fastjson binds to the JSON key "LabelInfoList"; the getter and
 * setter pass the list reference through unchanged.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 定义一个实体类
 */
public class AddTagJsonEntity1 implements Serializable {
	
    @JSONField(name = "LabelInfoList")
	List<AddTagJsonEntity> labelInfoList;

	public List<AddTagJsonEntity> getLabelInfoList() {
		return labelInfoList;
	}

	public void setLabelInfoList(List<AddTagJsonEntity> labelInfoList) {
		this.labelInfoList = labelInfoList;
	}




}
