/*
 * Caps an EditText at a fixed character count and shows "current/limit" in a TextView after each
 * edit. Only afterTextChanged does anything. When the text is too long, it deletes characters
 * before the selection and moves the cursor to the limit.
 */
package com.galmelio.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MyTextWatcher implements TextWatcher {
	private String temp;
	private EditText edt;
	private TextView txt;
	private int length;

	public MyTextWatcher(int length,EditText edt,TextView txt){
		this.length = length;
		this.edt = edt;
		this.txt = txt;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s,int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		temp = s.toString();
		// 输入的文本超过限定长度时，删除多余的内容
		if (temp.length() > length) {
			// How much is removed depends on how far the selection end is past the limit. Example:
			// with limit 20 and the selection ending at 35, the overshoot is 15, which is over 10
			// but not over 100, so the 10 characters before the selection start are deleted.
			if(edt.getSelectionEnd()-length>100){
				// 删除输入框中多余的文字
				s.delete(edt.getSelectionStart() - 100, edt.getSelectionEnd());
			}else if(edt.getSelectionEnd()-length>10){
				s.delete(edt.getSelectionStart() - 10, edt.getSelectionEnd());
			}else{
				s.delete(edt.getSelectionStart() - 1, edt.getSelectionEnd());
			}
			// 把光标设在限定长度处
			edt.setSelection(length);
			// When over the limit, the counter shows the limit itself instead of recounting.
			txt.setText(length + "/" + length);
		}else{
			txt.setText(temp.length() + "/" + length);
		}
	}
}
