/*
 * Shows a sesame transfer screen between two merchant accounts and submits a transfer. The
 * direction code from the "value" extra is sent with an info request that runs on every onResume.
 * callBack fills both account panels, stores the response on the confirm view's tag and sets
 * max_zhima from the server's trade amount. The watcher from setRegion then caps typed amounts at
 * max_zhima and decides whether the confirm view gets a click listener, so the button stays inert
 * until the user types. A confirmed amount goes through AddZmTransferInfo, whose callBack3 closes
 * the screen and opens the transfer detail list on success.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetZmTransferShowInfoParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetZmTransferShowInfoTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddZmTransferInfoService;
import com.galmelio.webservice.GetZmTransferShowInfoServide;

public class SesameTransferActivity extends BaseActivity implements
		View.OnClickListener
{

	private TextView tittle_1, tittle_2, keyong_tv, jiekuan_tv,
			dianzhuzhima_tv, yue1_tv, yue2_tv, cishu_tv, queding_tv,
			dianzhuzhima;

	private EditText input_edit;

	/**
	 * Direction code from the launching intent; the menu screen passes "1" or "2". It is sent with
	 * both the info request and the transfer request.
	 */
	private String value;

	/**
	 * Copied from the info response; afterTextChanged enables the confirm button only while this
	 * equals "0". Starting empty means no enable can happen before the first response arrives.
	 */
	String IsShow = "";

	private ImageView imageview1, imageview2;

	private RelativeLayout rl_layout1, rl_layout2, rl_layout3;

	/**
	 * Largest allowed amount, parsed from the response's trade amount. -1 means not loaded yet or
	 * unparseable, and both watcher checks skip capping then; a value of 0 or less leaves the
	 * input disabled.
	 */
	double max_zhima = -1;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.z_activity_sesametransfer_layout);
		value = getIntent().getStringExtra("value");
		// Without a direction code there is nothing to request, so the screen is closed.
		if (!CommontUtils.checkString(value))
			finish();
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		initView();
	}

	private void initTitle()
	{
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("芝麻转账");
		ImageView title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setImageResource(R.drawable.sesame_detail);
		title_right_iv.setOnClickListener(this);
	}

	private void initView()
	{
		tittle_1 = (TextView) findViewById(R.id.tittle_1);
		tittle_2 = (TextView) findViewById(R.id.tittle_2);
		keyong_tv = (TextView) findViewById(R.id.keyong_tv);
		yue1_tv = (TextView) findViewById(R.id.yue1_tv);
		jiekuan_tv = (TextView) findViewById(R.id.jiekuan_tv);
		dianzhuzhima_tv = (TextView) findViewById(R.id.dianzhuzhima_tv);
		dianzhuzhima = (TextView) findViewById(R.id.dianzhuzhima);
		yue2_tv = (TextView) findViewById(R.id.yue2_tv);
		cishu_tv = (TextView) findViewById(R.id.cishu_tv);
		queding_tv = (TextView) findViewById(R.id.queding_tv);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		input_edit = (EditText) findViewById(R.id.input_edit);
		rl_layout1 = (RelativeLayout) findViewById(R.id.rl_layout1);
		rl_layout1.setBackgroundDrawable(CommontUtils.setDrawable(8, 2,
				"E6E6E6", "ffffff", 255));
		rl_layout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
		rl_layout2.setBackgroundDrawable(CommontUtils.setDrawable(8, 2,
				"E6E6E6", "ffffff", 255));
		rl_layout3 = (RelativeLayout) findViewById(R.id.rl_layout3);
		rl_layout3.setBackgroundDrawable(CommontUtils.setDrawable(8, 2,
				"E6E6E6", "ffffff", 255));
		// Attaches the limit and button-state watcher; max_zhima is still -1 here, so the watcher
		// has no effect until callBack runs.
		setRegion(input_edit);
	}

	@Override
	protected void processLogic()
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refetches on every resume, so balances refresh after returning from the detail list or
		// the binding screen.
		getData();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_iv:
			Intent intent = new Intent(context,
					SesamenTransferDetailListActivity.class);
			startActivity(intent);
			break;
		case R.id.queding_tv:
			// Reached only after afterTextChanged attached this listener. Zero, negative and
			// non-numeric amounts stop here with a toast; for example "0.00" parses to 0 and is
			// rejected.
			String input = input_edit.getText().toString().trim();
			if (CommontUtils.checkString(input))
			{
				try
				{
					if (Double.valueOf(input) <= 0)
					{
						Toast.makeText(context, "请正确输入转账金额！", Toast.LENGTH_SHORT)
								.show();
						break;
					}
				} catch (Exception e)
				{
					Toast.makeText(context, "请输入数字！", Toast.LENGTH_SHORT).show();
					break;
				}
				// The tag is the info response stored by callBack; without it the transfer is
				// skipped with no message. The trimmed text, not the parsed number, is sent as the
				// amount.
				GetZmTransferShowInfoParseEntity entity = (GetZmTransferShowInfoParseEntity) v
						.getTag();
				if (entity != null)
				{
					AddZmTransferInfo(value, entity.getFromMerId(),
							entity.getFromMerName(), entity.getToMerId(),
							entity.getToMerName(), input);
				}

			} else
			{
				Toast.makeText(context, "请输入转帐金额！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the info response: sets the limit, fills the panels and resets the confirm button to
	 * its disabled look.
	 */
	DataCallBack<GetZmTransferShowInfoParseEntity> callBack = new DataCallBack<GetZmTransferShowInfoParseEntity>()
	{

		@Override
		public void processData(GetZmTransferShowInfoParseEntity paramObject)
		{
			if (paramObject.isResult())
			{
				try
				{
					// A non-positive limit locks the input field; a parse failure sets -1 and
					// leaves the field's enabled state as it was.
					max_zhima = Double.valueOf(paramObject.getTradeAmount());
					if (max_zhima <= 0)
					{
						input_edit.setFocusable(false);
						input_edit.setEnabled(false);
						input_edit.clearFocus();
					} else
					{
						input_edit.setFocusable(true);
						input_edit.setEnabled(true);
						input_edit.setFocusableInTouchMode(true);
						input_edit.requestFocus();
						input_edit.findFocus();
					}
				} catch (Exception e)
				{
					max_zhima = -1;
				}

				// Direction "1" shows the from-account in the upper panel; any other value swaps
				// the panels and reads the to-side amount fields instead.
				if (paramObject.getValue().equals("1"))
				{
					imageview1.setImageResource(R.drawable.sesametransfer_chu);
					imageview2.setImageResource(R.drawable.sesametransfer_ru);

					tittle_1.setText(paramObject.getFromTitle());
					yue1_tv.setText(paramObject.getFromGoldBalance());
					jiekuan_tv.setText(paramObject.getChangeProductBalance());
					keyong_tv.setText(paramObject.getTradeAmount());
					tittle_2.setText(paramObject.getToTitle());
					dianzhuzhima_tv.setText(paramObject.getToMerId());
					yue2_tv.setText(paramObject.getToGoldBalance());
				} else
				{
					imageview2.setImageResource(R.drawable.sesametransfer_chu);
					imageview1.setImageResource(R.drawable.sesametransfer_ru);

					tittle_2.setText(paramObject.getFromTitle());
					yue2_tv.setText(paramObject.getFromGoldBalance());
					dianzhuzhima_tv.setText(paramObject.getFromMerId());
					tittle_1.setText(paramObject.getToTitle());
					yue1_tv.setText(paramObject.getToGoldBalance());
					keyong_tv.setText(paramObject.getTostrTradeAmount());
					jiekuan_tv.setText(paramObject.getToChangeProductBalance());
				}
				cishu_tv.setText(paramObject.getLimitTitle());
				input_edit.setHint(paramObject.getTradeAmountInfo());
				queding_tv.setTag(paramObject);
				IsShow = paramObject.getIsShow();

				// The button is disabled after every refresh, even if text is already typed; only
				// the next text change can re-enable it.
				queding_tv.setOnClickListener(null);
				queding_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0,
						"E5E5E5", "E5E5E5", 255));
				try
				{
					// A zero from-balance repeats the same disabled state; an unparseable balance
					// is ignored.
					double zhima_yue = Double.valueOf(paramObject
							.getFromGoldBalance());
					if (zhima_yue == 0)
					{
						queding_tv.setOnClickListener(null);
						queding_tv.setBackgroundDrawable(CommontUtils
								.setDrawable(10, 0, "E5E5E5", "E5E5E5", 255));
					}
				} catch (Exception e)
				{
				}

				// An IsBa of "1" asks the user to bind a shop-owner account first.
				if (paramObject.getIsBa().equals("1"))
				{
					showTurnDialog();
				}

			} else
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	private void getData()
	{
		GetZmTransferShowInfoServide service = new GetZmTransferShowInfoServide(
				value);
		BaseHandler handle = new BaseHandler(context, callBack);
		GetZmTransferShowInfoTask task = new GetZmTransferShowInfoTask(context,
				service, handle);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	/**
	 * Submits the transfer with the account ids and names from the info response; the result goes
	 * to callBack3.
	 */
	private void AddZmTransferInfo(String value, String FromMerId,
			String FromMerName, String ToMerId, String ToMerName, String Zm)
	{
		AddZmTransferInfoService service = new AddZmTransferInfoService(value,
				FromMerId, FromMerName, ToMerId, ToMerName, Zm);
		BaseHandler handle = new BaseHandler(context, callBack3);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(context,
				service, handle);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	DataCallBack<ProductQuantityParseEntity> callBack3 = new DataCallBack<ProductQuantityParseEntity>()
	{

		@Override
		public void processData(ProductQuantityParseEntity paramObject)
		{
			if (paramObject.isResult())
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				// On success this screen closes and the detail list opens, so the new transfer can
				// be seen; on failure the screen stays and the server message is shown if present.
				finish();
				Intent intent = new Intent(context,
						SesamenTransferDetailListActivity.class);
				startActivity(intent);
			} else
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * The bind button only starts BangdingZhimaActivity; on return, onResume fetches the info
	 * again.
	 */
	public void showTurnDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("没有绑定店主芝码,是否去绑定?").setNegativeButton("取消", null);
		builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				startActivity(new Intent(context, BangdingZhimaActivity.class));
			}
		});
		builder.show();
	}

	private double MIN_MARK = 0;

	// Keeps the entered amount within max_zhima and toggles the confirm button
	private void setRegion(final EditText et)
	{
		et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Caps while typing once the change starts past index 1. Example: limit 50.0,
				// typing "100" inserts the last 0 at start 2, 100 > 50.0, so the text becomes
				// "50.0"; that setText replaces the whole text with start 0, so this branch does
				// not repeat.
				if (start > 1 && MIN_MARK != -1 && max_zhima != -1)
				{
					double num = Double.parseDouble(s.toString());
					if (num > max_zhima)
					{
						et.setText("" + max_zhima);
					} else if (num < MIN_MARK)
					{
						String s1 = "" + MIN_MARK;
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

				// Confirm becomes red and clickable only with a positive limit, non-empty text and
				// IsShow "0"; otherwise it turns grey with no listener. With no positive limit
				// this block does nothing, keeping the disabled state set by callBack.
				if(max_zhima > 0)
				{
					if (CommontUtils
							.checkString(input_edit.getText().toString()))
					{
						if (IsShow.equals("0"))
						{
							queding_tv.setOnClickListener(SesameTransferActivity.this);
							queding_tv
									.setBackgroundDrawable(CommontUtils
											.setDrawable(10, 0, "E63232",
													"E63232", 255));
						} else
						{
							queding_tv.setOnClickListener(null);
							queding_tv
									.setBackgroundDrawable(CommontUtils
											.setDrawable(10, 0, "E5E5E5",
													"E5E5E5", 255));
						}
					} else
					{
						queding_tv.setOnClickListener(null);
						queding_tv.setBackgroundDrawable(CommontUtils
								.setDrawable(10, 0, "E5E5E5", "E5E5E5", 255));
					}
				}

				if (max_zhima > 0)
				{
					if (null != s && !s.equals(""))
					{
						if (MIN_MARK != -1 && max_zhima != -1)
						{
							// Unparseable text leaves markVal at 0, so it is never trimmed.
							double markVal = 0;
							try
							{
								markVal = Double.parseDouble(s.toString());
							} catch (NumberFormatException e)
							{

							}
							if (markVal > max_zhima)
							{
								Toast.makeText(context,
										"输入芝麻不能超过" + max_zhima,
										Toast.LENGTH_SHORT).show();
								// Over the limit, the last typed character is dropped: limit 50,
								// text "51" becomes "5" with the cursor at the end; a single
								// over-limit character clears the field.
								if (s.toString().length() > 1)
								{
									String a = s
											.toString()
											.substring(0,
													s.toString().length() - 1);
									et.setText(a);
									et.setSelection(a.length());
								} else
								{
									et.setText("");
								}
							}

						}
					}
				}

			}
		});
	}

}
