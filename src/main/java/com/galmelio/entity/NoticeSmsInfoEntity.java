/*
 * Serializable SMS notice record. It holds a title, send text and send date as strings, plus the
 * fields T, A, S, P and G, each with a plain getter and setter.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class NoticeSmsInfoEntity implements Serializable {

	private String Title;
	private String Sendtxt;
	private String Senddate;
	/**
	 * T, S and G are ints defaulting to 0, while A and P are strings defaulting to null.
	 */
	private int T;
	private String A;
	private int S;
	private String P;
	private int G;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSendtxt() {
		return Sendtxt;
	}

	public void setSendtxt(String sendtxt) {
		Sendtxt = sendtxt;
	}

	public String getSenddate() {
		return Senddate;
	}

	public void setSenddate(String senddate) {
		Senddate = senddate;
	}

	public int getT() {
		return T;
	}

	public void setT(int t) {
		T = t;
	}

	public String getA() {
		return A;
	}

	public void setA(String a) {
		A = a;
	}

	public int getS() {
		return S;
	}

	public void setS(int s) {
		S = s;
	}

	public String getP() {
		return P;
	}

	public void setP(String p) {
		P = p;
	}

	public int getG() {
		return G;
	}

	public void setG(int g) {
		G = g;
	}
}
