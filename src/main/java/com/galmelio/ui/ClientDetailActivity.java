/*
 * Loads one member's profile, using the memberId string extra from the starting intent, and shows
 * the avatar, nickname, member id, area, signature and a level badge. processLogic sends one
 * GetMemberAndRelatedInfoV2Task through getDataFromServer. Its BaseHandler passes the parsed
 * result to callBack, which either fills the views bound in findViewWithId or shows the server
 * message. Those views must exist before the response arrives.
 */
package com.galmelio.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetMemberAndRelatedInfoV2Entity;
import com.galmelio.parseentity.GetMemberAndRelatedInfoV2ParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetMemberAndRelatedInfoV2Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetMemberAndRelatedInfoV2Service;

public class ClientDetailActivity extends BaseActivity {
	private LinearLayout lnBack;
	private TextView txtTitle;

	private SimpleDraweeView Icon;
	private ImageView imgVIP;
	private TextView txtName;
	private TextView txtSign;
	private TextView txtZcode;
	private TextView txtLoc;
	private GetMemberAndRelatedInfoV2Entity Model;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_clientdetail_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		Icon = ((SimpleDraweeView) findViewById(R.id.clientdetail_img_icon));
		txtLoc = ((TextView) findViewById(R.id.clientdetail_txt_loc));
		txtName = ((TextView) findViewById(R.id.clientdetail_txt_name));
		txtZcode = ((TextView) findViewById(R.id.clientdetail_txt_zcode));
		txtSign = ((TextView) findViewById(R.id.clientdetail_txt_sign));
		imgVIP = ((ImageView) findViewById(R.id.clientdetail_img_vip));
	}

	private void initTitle() {
		lnBack = ((LinearLayout) findViewById(R.id.back_Layout));
		txtTitle = ((TextView) findViewById(R.id.middle_title));
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.clientdetail);
		txtTitle.setTextColor(Color.WHITE);

		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void processLogic() {
		// A missing extra yields null, which is passed to the service unchanged.
		String memberid = getIntent().getStringExtra("memberId");
		GetMemberAndRelatedInfoV2Service service = new GetMemberAndRelatedInfoV2Service(
				memberid);
		// The handler receives the application context rather than the activity.
		BaseHandler H = new BaseHandler(getApplicationContext(), callBack);
		GetMemberAndRelatedInfoV2Task task = new GetMemberAndRelatedInfoV2Task(
				context, service, H);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);

	}

	DataCallBack<GetMemberAndRelatedInfoV2ParseEntity> callBack = new DataCallBack<GetMemberAndRelatedInfoV2ParseEntity>() {

		@Override
		public void processData(GetMemberAndRelatedInfoV2ParseEntity paramObject) {
			// On failure the views keep their layout defaults; only a message that passes
			// checkString is shown.
			if (paramObject.isResult()) {
				Model = paramObject.getModel();
				// An avatar URL that passes checkString is loaded into the drawee; otherwise the
				// bundled default image is set.
				if (CommontUtils.checkString(Model.getImgHeadUrl())){
					CommontUtils.setImageUri(Model.getImgHeadUrl(), Icon, null);
				}else {
					Icon.setImageResource(R.drawable.me_default);
				}

				// Concatenating with an empty string turns any value into text, so a null nickname
				// or signature appears as "null".
				txtName.setText("" + Model.getNickName());
				txtZcode.setText("芝码："+Model.getMemberId());
				txtLoc.setText("地区："+Model.getAreaName());
				txtSign.setText("" + Model.getPerSignInfo());

				// Levels 0 to 6 map to badges vip0 to vip6, and any other value, e.g. 9 or -1,
				// falls back to vip0; the badge is set as the view background, not its image.
				switch (Model.getZmlevel()) {
				case 0:
					imgVIP.setBackgroundResource(R.drawable.vip0);
					break;
				case 1:
					imgVIP.setBackgroundResource(R.drawable.vip1);
					break;
				case 2:
					imgVIP.setBackgroundResource(R.drawable.vip2);
					break;
				case 3:
					imgVIP.setBackgroundResource(R.drawable.vip3);
					break;
				case 4:
					imgVIP.setBackgroundResource(R.drawable.vip4);
					break;
				case 5:
					imgVIP.setBackgroundResource(R.drawable.vip5);
					break;
				case 6:
					imgVIP.setBackgroundResource(R.drawable.vip6);
					break;
				default:
					imgVIP.setBackgroundResource(R.drawable.vip0);
					break;
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
}
