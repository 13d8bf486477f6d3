/*
 * Serializable user record of id, name and image address. MyConstant.ry_userList keeps a shared
 * list of these.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class RL_UserInfo implements Serializable {

	private String Id;
	private String Name;
	private String ImgURL;

	public RL_UserInfo() {
	}

	/**
	 * Fills all three fields at once, while the no-arg constructor leaves them null.
	 */
	public RL_UserInfo(String id, String name, String imgURL) {
		Id = id;
		Name = name;
		ImgURL = imgURL;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImgURL() {
		return ImgURL;
	}

	public void setImgURL(String imgURL) {
		ImgURL = imgURL;
	}
}
