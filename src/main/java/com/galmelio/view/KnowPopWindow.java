/*
 * Popup that shows one KnowEntity's title and text, and records under a preference key built from
 * its id that the user acknowledged it. The activity background is dimmed to 0.7 as soon as the
 * popup is constructed and set back to 1 on any dismissal.
 */
package com.galmelio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.KnowEntity;

public class KnowPopWindow extends PopupWindow {
	private BaseActivity activity;
	private KnowEntity entity;

	public KnowPopWindow(BaseActivity activity, KnowEntity entity) {
		this.activity = activity;
		this.entity = entity;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.know_pop_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.neirong);
		tv.setText(entity.getKnowContent());
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(entity.getKnowTitle());
		TextView zhidao = (TextView) v.findViewById(R.id.zhidao);
		zhidao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only this button writes the flag; for example, id 7 stores "1" under know7.
				// Dismissing the popup any other way restores the background but leaves the notice
				// unmarked.
				activity.putStringToPreference("know" + entity.getKnowId(),
						"1");
				dismiss();
			}
		});

		this.setContentView(v);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Dimming happens at construction rather than when the popup is shown, so it should be
		// shown right after it is built.
		activity.backgroundAlpha(0.7f);
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				activity.backgroundAlpha(1f);
			}
		});
	}
}
