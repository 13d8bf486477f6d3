/*
 * Checks the installed app's version code against one published by a web service, offers an
 * upgrade dialog and downloads and installs the new package. Version checks run on new threads
 * (CheckVersionThread, CheckVersionThreadByHand) and report back by posting numbered messages to
 * upHandler. Codes 0 and 4 show the dialog or a notice, 3 updates download progress, 1 means the
 * download finished and 2 means it failed. The worker threads and the dialogs share state through
 * the BaseApplication flags isNeedUpdate and IsMustUpdate and through the fields AppUrl,
 * needFileLong and DownedFileLength. The downloader and the installer must use the same path, the
 * external files directory plus appName.
 */
package com.galmelio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.StartActivity;
import com.galmelio.entity.PublishVersion;
import com.galmelio.parseentity.VersionParseEntity;
import com.galmelio.service.UpdateVersionService;
import com.galmelio.task.VersionInfoParseTask;
import com.galmelio.webservice.IGetServiceData;
import com.galmelio.webservice.SoftdownUri;
import com.galmelio.webservice.VersionInfoData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoUpgrade {
	/**
	 * File name used both when the download is saved and when the install intent is built.
	 */
	String appName = "WebShop2688.apk";

	private Context context;
	private String AppUrl;
	/**
	 * Total size in kilobytes, taken from the response's content length; negative when the server
	 * does not send a length.
	 */
	float needFileLong;
	/**
	 * Bytes written so far, updated on the download thread and read by the handler when it gets
	 * code 3.
	 */
	int DownedFileLength;

	/**
	 * Static, so the dialog is shared by every instance, and code 1 can dismiss it even when it
	 * came from another instance.
	 */
	private static AlertDialog alterDialog;
	ProgressDialog mydProDialog;

	private TextView txtnow;
	private TextView txttotal;
	private TextView txtpercent;
	private ProgressBar progress;
	private AlertDialog dialog;
	/**
	 * When true, the positive button hands the download to UpdateVersionService; otherwise it
	 * downloads in-process and shows a progress dialog.
	 */
	boolean flag = false;

	public AutoUpgrade(Context context) {
		this.context = context;
	}

	public AutoUpgrade(Context context, boolean flag) {
		this.context = context;
		this.flag = flag;

	}

	/**
	 * Returns -1 when the package lookup fails, and every check path treats -1 as "no update".
	 */
	public int CurrentLocalVersion() {
		int Vercode = -1;
		try {
			Vercode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Vercode;
	}

	public String CurrentLocalVersionName() {
		String v = "";
		try {
			v = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * Does blocking network work, so it is only called from worker threads. When the reply parses
	 * but reports no result, the returned version equals localVersion, so callers see no
	 * difference and offer no update. It also stores the download URL in AppUrl for
	 * DownLoadUpdateFile.
	 */
	public PublishVersion CurrentPublishVersion(int localVersion) {
		IGetServiceData getData = new VersionInfoData(localVersion);
		PublishVersion pVersion = new PublishVersion();
		VersionInfoParseTask versionTask = new VersionInfoParseTask(context,
				getData, upHandler);
		try {
			String jsonString = getData.GetJsonData();
			VersionParseEntity versionParse = versionTask
					.getBaseParseentity(jsonString);
			if (versionParse.isResult()) {
				pVersion = versionParse.getVersion();
				AppUrl = versionParse.getVersion().getAppUrl();
			} else {
				pVersion.setIsMustup(0);
				pVersion.setVersion(localVersion);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pVersion;
	}

	public void CheckVersion() {
		CheckVersionThread();
	}

	private void ShowUpdateDiag(String Mycontent) {
		BaseApplication bapp = BaseApplication.getInstance();
		Activity nowActivity = null;
		try {
			nowActivity = bapp.baseActivity;
		} catch (Exception e) {

		}
		final Activity currActivity = nowActivity;
		// The dialog is attached to the application's current activity, not to the context passed
		// in.
		alterDialog = new AlertDialog.Builder(nowActivity).create();

		alterDialog.setTitle("升级提示");

		String addString = "";
		if (Mycontent == null) {
			alterDialog.setMessage("有新版本是否升级");
		} else {
			// Each "|"-separated piece of the release notes goes on its own line, e.g. "Fix A|Fix
			// B" becomes "Fix A\nFix B\n" followed by the question.
			String[] myMessage = Mycontent.split("\\|");
			for (int i = 0; i < myMessage.length; i++) {

				addString += (myMessage[i] + "\n");
			}
			addString += ("是否升级?");
			alterDialog.setMessage(addString);
		}

		alterDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// With no mounted external storage, no download is attempted and a
						// broadcast asks the app to finish.
						if (!Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							Toast.makeText(currActivity,
									"无SD卡，请安装SD卡,或通过其他途径安装", Toast.LENGTH_SHORT)
									.show();
							Intent mIntent = new Intent(
									"com.goods2688.FinishAppReceiver");
							currActivity.sendBroadcast(mIntent);
						} else {
							if (flag) {
								Intent intent = new Intent(context,
										UpdateVersionService.class);
								intent.putExtra("newAppUrl", AppUrl);
								context.startService(intent);
							} else {
								showProgressBar(currActivity);
								DownLoadUpdateFile downLoadFile = new DownLoadUpdateFile();
								ThreadPoolManager.getInstance().addTask(
										downLoadFile);
							}
						}
					}
				});
		String btnText = "取消";

		// For a mandatory update, the negative button becomes an exit button that closes the app
		// instead of postponing.
		if (BaseApplication.getInstance().IsMustUpdate) {
			btnText = "退出";
		}

		alterDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (BaseApplication.getInstance().IsMustUpdate) {
							Intent mIntent = new Intent(
									"com.goods2688.FinishAppReceiver");
							BaseApplication.getInstance().sendBroadcast(mIntent);
							BaseApplication.exit();
							alterDialog.dismiss();
						} else {
							// Clearing isNeedUpdate stops code 0 from showing the dialog again
							// when it is re-posted.
							BaseApplication.getInstance().isNeedUpdate = false;
							alterDialog.dismiss();
						}

					}
				});
		alterDialog.show();
		alterDialog.setCanceledOnTouchOutside(false);
		// Swallowing the back key and outside touches means the dialog can be closed only through
		// its two buttons.
		alterDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {

					return true;
				} else {
					return false;
				}
			}
		});

	}

	protected void showProgressBar(Activity nowActivity) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_download, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(nowActivity);
		builder.setTitle("正在下载").setView(view);
		dialog = builder.show();

		txtnow = (TextView) view.findViewById(R.id.now);
		txttotal = (TextView) view.findViewById(R.id.total);
		txtpercent = (TextView) view.findViewById(R.id.percent);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);
		progress.setMax(100);
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * AutoUpgrade. That thread must have a looper, normally the main thread, because the dialogs
	 * are built here.
	 */
	Handler upHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				if (BaseApplication.getInstance().isNeedUpdate) {
					Activity nowActivity = null;
					try {
						nowActivity = BaseApplication.getInstance().baseActivity;
					} catch (Exception e) {

					}
					if (nowActivity != null
							&& nowActivity.getClass() != StartActivity.class) {
						Bundle pBundle = msg.getData();

						ShowUpdateDiag(pBundle.getString("pcontent"));
						break;
					}
					// retry later while no activity or the start screen is showing
					Bundle myBundle = msg.getData();
					Message mymsg = new Message();
					mymsg.setData(myBundle);
					mymsg.what = 0;
					upHandler.sendMessageDelayed(mymsg, 2000);
				}
				break;
			case 1:
				if (alterDialog != null) {
					alterDialog.dismiss();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				if (mydProDialog != null) {
					mydProDialog.dismiss();
				}
				// Dismissing every dialog first leaves nothing on screen over the installer.
				InStallNewApk();
				break;
			case 2:

				if (mydProDialog != null) {
					mydProDialog.dismiss();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				// The failure dialog is stored in the shared static field, replacing any earlier
				// upgrade dialog.
				alterDialog = new AlertDialog.Builder(BaseApplication
						.getInstance().baseActivity).create();
				alterDialog.setTitle("升级失败");
				alterDialog.setMessage("下载失败");
				alterDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								Intent intent = new Intent(
										context.getPackageName()
												+ ".ExitListenerReceiver");
								context.sendBroadcast(intent);
								alterDialog.dismiss();
							}
						});
				alterDialog.show();
				break;

			case 3:
				// Example: 51200 bytes downloaded gives nowleng 50.0 KB; with needFileLong 200.0
				// the percent is (50/200)*100 = 25. When the size is unknown, needFileLong is not
				// positive and the percent stays 0.
				float nowleng = DownedFileLength / 1024.0F;
				int now = (int) nowleng;
				int total = (int) needFileLong;
				int percent = needFileLong > 0 ? (int) ((nowleng / needFileLong) * 100) : 0;
				txtnow.setText("已下载：" + now + "k");
				txttotal.setText("总    计：" + total + "k");
				txtpercent.setText(percent + "%");
				progress.setProgress(percent);
				if (percent == 100) {
					dialog.dismiss();
				}

				break;

			case 4:

				// Reached only from the manual check, which sends 4 when no update is needed or
				// the local version is unknown, so the user sees a "latest version" toast.
				if (BaseApplication.getInstance().isNeedUpdate) {
					Bundle pBundle = msg.getData();
					ShowUpdateDiag(pBundle.getString("pcontent"));
				} else {
					Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
				}

				break;

			default:
				break;
			}

		}
	};

	public void CheckVersionThread() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				Bundle myBundle = new Bundle();
				int localVersion = CurrentLocalVersion();
				System.out.println("localVersion="+localVersion);
				if (localVersion == -1) {
					BaseApplication.getInstance().isNeedUpdate = false;
					BaseApplication.getInstance().IsMustUpdate = false;

				} else {
					PublishVersion pVersion = CurrentPublishVersion(localVersion);
					// Any difference from a non-zero published version counts as an update, e.g.
					// local 12 with published 13 or 11, but not with published 0.
					if (localVersion != pVersion.getVersion()&&pVersion.getVersion()!=0) {
						BaseApplication.getInstance().isNeedUpdate = true;
						myBundle.putString("pcontent",
								pVersion.getVersionContent());
						if (pVersion.getIsMustup() == 1) {
							BaseApplication.getInstance().IsMustUpdate = true;
						} else {
							BaseApplication.getInstance().IsMustUpdate = false;
						}
					} else {
						BaseApplication.getInstance().isNeedUpdate = false;
						BaseApplication.getInstance().IsMustUpdate = false;
					}

				}
				msg.setData(myBundle);
				msg.what = 0;
				upHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Differs from CheckVersionThread only in sending code 4 instead of 0 when no update is
	 * offered, so a manual check always gives feedback.
	 */
	public void CheckVersionThreadByHand() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				Bundle myBundle = new Bundle();
				int localVersion = CurrentLocalVersion();
				int myflage = 0;
				if (localVersion == -1) {
					BaseApplication.getInstance().isNeedUpdate = false;
					BaseApplication.getInstance().IsMustUpdate = false;
					myflage = 4;

				} else {
					PublishVersion pVersion = CurrentPublishVersion(localVersion);
					if (localVersion != pVersion.getVersion()&&pVersion.getVersion()!=0) {
						BaseApplication.getInstance().isNeedUpdate = true;
						myBundle.putString("pcontent",
								pVersion.getVersionContent());
						if (pVersion.getIsMustup() == 1) {
							BaseApplication.getInstance().IsMustUpdate = true;
						} else {
							BaseApplication.getInstance().IsMustUpdate = false;
						}

					} else {
						BaseApplication.getInstance().isNeedUpdate = false;
						BaseApplication.getInstance().IsMustUpdate = false;
						myflage = 4;
					}

				}
				msg.setData(myBundle);
				msg.what = myflage;
				upHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Clears isNeedUpdate first so a pending code 0 retry does not show the dialog again. NEW_TASK
	 * lets the installer start outside the current task.
	 */
	public void InStallNewApk() {
		BaseApplication.getInstance().isNeedUpdate = false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(context.getExternalFilesDir(null), appName)),
				"application/vnd.android.package-archive");
		try {
			BaseApplication.getInstance().baseActivity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does the same check as CheckVersionThread but sends code 0 without a bundle, so the dialog
	 * falls back to the generic message because "pcontent" is absent.
	 */
	class GetCheckVersion implements Runnable {
		public void run() {

			int localVersion = CurrentLocalVersion();
			if (localVersion == -1) {
				BaseApplication.getInstance().isNeedUpdate = false;
				BaseApplication.getInstance().IsMustUpdate = false;

			} else {
				PublishVersion pVersion = CurrentPublishVersion(localVersion);
				if (localVersion != pVersion.getVersion()&&pVersion.getVersion()!=0) {
					BaseApplication.getInstance().isNeedUpdate = true;
					if (pVersion.getIsMustup() == 1) {
						BaseApplication.getInstance().IsMustUpdate = true;
					} else {
						BaseApplication.getInstance().IsMustUpdate = false;
					}
				} else {
					BaseApplication.getInstance().isNeedUpdate = false;
					BaseApplication.getInstance().IsMustUpdate = false;
				}

			}
			Message msg = new Message();
			msg.what = 0;
			upHandler.sendMessage(msg);

		}
	}

	class DownLoadUpdateFile implements Runnable {
		@Override
		public void run() {
			String downurl = "";
			// A URL remembered from the version check is used first. Otherwise the URL is fetched
			// from SoftdownUri, whose JSON must have Result true and a ClientUri.
			if (CommontUtils.checkString(AppUrl)) {
				downurl = AppUrl;
			} else {
				SoftdownUri sUri = new SoftdownUri();
				try {
					JSONObject jsonObject = new JSONObject(sUri.GetJsonData());
					if (jsonObject.getBoolean("Result")) {
						downurl = jsonObject.getString("ClientUri");
					} else {
						downurl = "";
					}

				} catch (JSONException e) {
					e.printStackTrace();
					downurl = "";
				}
			}
			// Without a URL, the failure dialog (code 2) is shown instead of downloading.
			if (downurl.equals("")) {
				Message msg = new Message();
				msg.what = 2;
				upHandler.sendMessage(msg);
			} else {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(downurl);
				HttpResponse response;
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					needFileLong = entity.getContentLength() / 1024.0F;
					inputStream = entity.getContent();
					if (inputStream == null) {
						throw new RuntimeException("no stream");
					}
					File file = new File(context.getExternalFilesDir(null), appName);
					// An old file from an earlier download is removed before writing.
					if (file.exists()) {
						file.delete();
					}
					fileOutputStream = new FileOutputStream(file);
					DownedFileLength = 0;
					byte[] buffer = new byte[1024];
					int temp = 0;
					// One progress message (code 3) is posted per 1024-byte chunk read. Each
					// message reads the shared byte count when it is handled, not when it was
					// posted.
					while ((temp = inputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, temp);
						DownedFileLength += temp;

						Message cmsg = new Message();
						cmsg.what = 3;

						upHandler.sendMessage(cmsg);
					}
					Message msg = new Message();
					msg.what = 1;
					upHandler.sendMessage(msg);

				} catch (Exception e) {

					Message msg = new Message();
					msg.what = 2;
					upHandler.sendMessage(msg);
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Shutting down the connection manager releases this one-off client's
					// connections whether the download succeeded or failed.
					client.getConnectionManager().shutdown();
				}
			}
		}
	}

	public void CheckVersionByHand() {
		CheckVersionThreadByHand();
	}
}
