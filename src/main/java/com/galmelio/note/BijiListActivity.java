/*
 * Shows a paged list of the user's album notes fetched from a server, and starts the flow for
 * adding a new note from a camera shot or picked images. getData requests pages of 20, and the
 * shared callBack merges each page into listEntity, which the adapter displays, then switches
 * between the list and an empty-state layout. Pulling the header reloads page 1, and pulling the
 * footer asks for the next page while one remains. Deletes start when the adapter posts message
 * 1010 to deleteHandler, which stores the row index in position so deletecallBack can remove that
 * row once the server answers.
 */
package com.galmelio.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.BijiListAdapter;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.UserAlbumNotesInfoSListEntity;
import com.galmelio.entity.UserAlbumNotesLabelInfoSListEntity;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetUserAlbumNotesInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DelUserAlbumNotesTask;
import com.galmelio.task.GetUserAlbumNotesInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.view.PullToRefreshView1;
import com.galmelio.view.PullToRefreshView1.OnFooterRefreshListener;
import com.galmelio.view.PullToRefreshView1.OnHeaderRefreshListener;
import com.galmelio.view.QQListView;
import com.galmelio.webservice.DelUserAlbumNotesService;
import com.galmelio.webservice.GetUserAlbumNotesInfoListService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BijiListActivity extends BaseActivity{

	/**
	 * Dimming overlay shown while the picture popup is open; initPop hides it, and both the
	 * popup's dismiss listener and a touch on the overlay hide it again.
	 */
	private ImageView DarkBg;
	private QQListView listBiji;
	private BijiListAdapter adapter;
	private List<UserAlbumNotesInfoSListEntity> listEntity;
	private RelativeLayout lnnull;
	private PullToRefreshView1 refresh;
	
	/**
	 * currPage is the 1-based page last requested. pageCount comes from the last successful
	 * response and stays 0 until one arrives, so a footer pull before then only shows the
	 * end-of-data toast.
	 */
	private int currPage = 1;
	private int pageCount = 0;
	
	/**
	 * Index of the row whose delete request is pending, set from msg.arg1 in deleteHandler and
	 * read by deletecallBack.
	 */
	private int position;
	private LinearLayout lnBack;
	private TextView txtTitle;
	private LinearLayout lnRight;
	private ImageView imgRight;
	
	/**
	 * Tags chosen on the tag screen. The list returned from request 1000 replaces it, it is
	 * forwarded to the add screen, and an OK from that screen clears it.
	 */
	private List<UserAlbumNotesLabelInfoSListEntity> tagentity = new ArrayList<UserAlbumNotesLabelInfoSListEntity>();
	private FrameLayout container;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_bijilist_layout);
		
		initTitle();
		container = (FrameLayout) findViewById(R.id.container);
	}
	
	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout);
		imgRight = (ImageView) findViewById(R.id.title_right_image);
		imgRight.setImageResource(R.drawable.create_weidian_white);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		lnRight.setVisibility(View.VISIBLE);

		
		txtTitle.setText("");
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lnRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The right button toggles the popup: a tap while it shows dismisses it, and the
				// dismiss listener then hides DarkBg.
				if(pop!=null&&pop.isShowing()){
					pop.dismiss();
				}else{
					// The y offset from getNavigationBarHeight lifts the popup by that amount from
					// the bottom edge.
					pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());
					DarkBg.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void findViewWithId() {
		DarkBg = (ImageView) findViewById(R.id.darkbg);
		listBiji = (QQListView) findViewById(R.id.listView1);
		lnnull = (RelativeLayout) findViewById(R.id.nulllayout);
		refresh = (PullToRefreshView1) findViewById(R.id.pulltorefreshview);
		
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		
		refresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView1 view) {
				listBiji.turnToNormal();
				// Resetting currPage to 1 before the request makes callBack replace the list
				// rather than append to it.
				currPage = 1;
				getData(currPage);
				
				refresh.onHeaderRefreshComplete();
			}
		});
		
		refresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView1 view) {
				listBiji.turnToNormal();
				
				// Example: with pageCount 3 and currPage 3, the check 4 <= 3 fails, so only the
				// toast appears; with currPage 2, page 3 is requested.
				if(currPage+1<=pageCount){
					currPage++;
					getData(currPage);
				}else{
					Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
				}
				
				refresh.onFooterRefreshComplete();
			}
		});
		
		listEntity = new ArrayList<UserAlbumNotesInfoSListEntity>();
		// listEntity is handed to the adapter, and the callbacks below change this list and then
		// call notifyDataSetChanged. deleteHandler is passed so rows can ask for deletion.
		adapter = new BijiListAdapter(listEntity, context, listBiji,deleteHandler);
		listBiji.setAdapter(adapter);
		listBiji.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				// A tap opens the detail screen only when canClick allows it and the row has a
				// non-zero NId, which is sent as the "NId" extra.
				if(listBiji.canClick()){
					UserAlbumNotesInfoSListEntity entity=(UserAlbumNotesInfoSListEntity) parent.getItemAtPosition(index);
					if(entity!=null&&entity.getNId()!=0){
						Intent intent=new Intent(BijiListActivity.this, NotesDetailActivity.class);
						intent.putExtra("NId", entity.getNId());
						startActivity(intent);
					}
				}
			}
		});
		
		// initPop hides DarkBg, so it must run after DarkBg is looked up above.
		initPop();
		
		DarkBg.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DarkBg.setVisibility(View.GONE);
				pop.dismiss();
				// Returning true consumes the touch, so it does not reach the views under the
				// overlay.
				return true;
			}
		});
	}

	PopupWindow pop;
	TextView photo;
	TextView picture;
	TextView cancel;
	/**
	 * Builds the popup once. Making it outside-touchable and giving it a background drawable lets
	 * a tap outside the popup dismiss it.
	 */
	private void initPop() {
		View v = getLayoutInflater().inflate(R.layout.x_biji_poplayout, null);
		pop = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		DarkBg.setVisibility(View.GONE);
		pop.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				DarkBg.setVisibility(View.GONE);
			}
		});
		// The storage state is read once, when the popup is built. The camera and gallery buttons
		// compare against that value, not the state at click time.
		final String sdStatus = Environment.getExternalStorageState();
		v.findViewById(R.id.photo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { 
					Toast.makeText(
							getApplicationContext(),
							"SD卡不存在!", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				toGetCameraImage();
				pop.dismiss();
			}

		});
		v.findViewById(R.id.picture).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { 
					Toast.makeText(
							getApplicationContext(),
							"SD卡不存在!", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				toGetLocalImage();
				pop.dismiss();
			}

		});
		v.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pop.dismiss();
			}

		});

	}
	
	/**
	 * Opens the image picker with "from" set to "biji"; the chosen paths come back under request
	 * 103 as the "paths" extra.
	 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		intent.setClass(context, MyPhotoWallActivity.class);
		intent.putExtra("from", "biji");
		startActivityForResult(intent, 103);
	}
	
	private String outpath;
	private File out;
	/**
	 * The photo file is named from the current time plus ".jpg" inside getSDPath's directory. Its
	 * path is kept in outpath because the camera writes to the EXTRA_OUTPUT file, and the 104
	 * result reads the path from that field.
	 */
	private void toGetCameraImage() {
		String time=GetNowTime.getInstance().getTime();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoname=time+".jpg";
		out = new File(getSDPath(), photoname);
		outpath = out.getAbsolutePath();
		Uri uri = Uri.fromFile(out);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		System.out.println("outpath="+outpath);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(intent, 104);
	}
	
	/**
	 * KitKat and later use StorageUtils.getExternalCacheDir. Older versions create Cache2688 under
	 * external storage. With no mounted storage, the path is Cache2688 under the system root
	 * directory, and no directory is created.
	 */
	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				sdDir = StorageUtils.getExternalCacheDir(context);
			}else{
				sdDir = new File(Environment.getExternalStorageDirectory()+ "/Cache2688");
				sdDir.mkdirs();
			}
			
		}else{
			sdDir=new File(Environment.getRootDirectory()
					+ "/Cache2688");
		}
		System.out.println("sddir="+sdDir);
		return sdDir;
	}

	private List<String> imgPathList = new ArrayList<String>();
	/**
	 * Request codes chain one note flow: 103 (gallery) or 104 (camera) opens the tag screen as
	 * 1000, whose result opens the add screen as 800, and an OK from 800 resets the collected
	 * paths and tags. imgPathList is also emptied when a new pick or capture arrives, so paths
	 * from earlier unfinished picks are not carried over.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("进入了onactivityresult");
		// Built up front because cases 103 and 104 both open the tag screen with it.
		final Intent intent=new Intent(context, BijiAddTagActivity.class);
		// Results other than RESULT_OK, such as a cancel, leave imgPathList and tagentity
		// unchanged.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
				case 800:
					tagentity.clear();
					imgPathList.clear();
					System.out.println("到了800");
					break;
				case 103:
					List<String> paths = (List<String>) data.getSerializableExtra("paths");
					imgPathList.clear();
					imgPathList.addAll(paths);
					
					// Only the first picked path goes to the tag screen; the add screen receives
					// the whole list after 1000 returns.
					intent.putExtra("imgpath", imgPathList.get(0));
					intent.putExtra("tagentity",(Serializable)tagentity);
					startActivityForResult(intent, 1000);
					
					break;
				case 104:
					imgPathList.clear();
					imgPathList.add(outpath);
					
					intent.putExtra("imgpath", imgPathList.get(0));
					intent.putExtra("tagentity",(Serializable)tagentity);
					startActivityForResult(intent, 1000);
					
					break;
				case 1000:
					if(data!=null){
						// The tags returned by the tag screen replace tagentity before the add
						// screen opens as request 800.
						tagentity=(List<UserAlbumNotesLabelInfoSListEntity>) data.getSerializableExtra("tags");
						System.out.println("1000"+tagentity);
						
						Intent i=new Intent(context, BijiAddActivity.class);
						i.putExtra("imgPathList", (Serializable)imgPathList);
						i.putExtra("tagentity", (Serializable)tagentity);
						startActivityForResult(i, 800);
					}
					break;
				default:
					break;
			}
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		if(listBiji!=null&&CommontUtils.checkList(listEntity)){
			listBiji.turnToNormal();
		}

		// Reloads from the first page on every resume, so the list picks up changes made in the
		// detail or add screens.
		currPage = 1;
		getData(currPage);
	}
	
	
	private void getData(int PageNo){
		// The page size is fixed at 20. The same callBack handles every page and reads currPage
		// when the response arrives to choose between replacing and appending.
		GetUserAlbumNotesInfoListService service=new GetUserAlbumNotesInfoListService(20, PageNo);
		BaseHandler handler=new BaseHandler(getApplicationContext(), callBack);
		GetUserAlbumNotesInfoListTask task=new GetUserAlbumNotesInfoListTask(getApplicationContext(), service, handler);
		BaseTaskService[] baseTaskServices=new BaseTaskService[]{task};
		getDataFromServer(baseTaskServices);
	}
	
	private DataCallBack<GetUserAlbumNotesInfoListParseEntity> callBack=new DataCallBack<GetUserAlbumNotesInfoListParseEntity>() {

		@Override
		public void processData(GetUserAlbumNotesInfoListParseEntity paramObject) {
			if(paramObject.isResult()){
				// pageCount is updated only on a successful response, so the footer limit keeps
				// its old value after a failure.
				pageCount=paramObject.getPageCount();
				
				List<UserAlbumNotesInfoSListEntity> list=paramObject.getUserAlbumNotesInfoSList();
				if(CommontUtils.checkList(list)){
					// Page 1 replaces the list and later pages append to it. A response with no
					// rows empties the list only when page 1 was asked for.
					if(currPage==1){
						listEntity.clear();
					}
					listEntity.addAll(list);
				}else if(currPage==1){
					listEntity.clear();
				}
				
				// A response carrying a tip entity may show a one-time tip popup; see
				// ShowKnowPopWindow.
				if (paramObject.getKnow() != null) {
					KnowEntity entity = paramObject.getKnow();
					ShowKnowPopWindow(entity);
				}

				adapter.notifyDataSetChanged();
				
				// Visibility follows the merged list, not the page just received, so an empty
				// later page keeps the earlier rows on screen.
				if(CommontUtils.checkList(listEntity)){
					listBiji.setVisibility(View.VISIBLE);
					lnnull.setVisibility(View.GONE);
				}else{
					lnnull.setVisibility(View.VISIBLE);
					listBiji.setVisibility(View.GONE);
				}
				// On success a server message appears as a toast; on failure it appears in a
				// dialog.
				if(CommontUtils.checkString(paramObject.getMsg())){
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
				
			}else{
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	
	@Override
	protected void processLogic() {
		
	}
	
	/**
	 * Message 1010 carries the row index in arg1; other codes are ignored.
	 */
	private Handler deleteHandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1010:
				position=msg.arg1;
				// The note id is read from listEntity at that index when the message is handled.
				deleteNote(listEntity.get(msg.arg1).getNId());
				break;

			default:
				break;
			}
		};
	};
	private void deleteNote(int NId){
		DelUserAlbumNotesService service=new DelUserAlbumNotesService(NId);
		BaseHandler handler=new BaseHandler(getApplicationContext(), deletecallBack);
		DelUserAlbumNotesTask task=new DelUserAlbumNotesTask(getApplicationContext(), service, handler);
		BaseTaskService[] baseTaskServices=new BaseTaskService[]{task};
		getDataFromServer(baseTaskServices);
	}
	
	private DataCallBack<BaseDataResponse> deletecallBack=new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// The row at position is removed only on success, but the list is redrawn either way.
			// Example: deleting the only row leaves listEntity empty, so the empty-state layout
			// replaces the list.
			listBiji.turnToNormal();
			if(paramObject.isResult()){
				listEntity.remove(position);
				
				if(CommontUtils.checkString(paramObject.getMsg())){
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else{
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
			
			adapter.notifyDataSetChanged();
			if(!CommontUtils.checkList(listEntity)){
				lnnull.setVisibility(View.VISIBLE);
				listBiji.setVisibility(View.GONE);
			}
		}
	};
	
	
	/**
	 * The tip shows only when the preference "know" plus the tip's KnowId holds no non-empty
	 * string; for KnowId 5 the key checked is "know5". The popup is centred on container.
	 */
	private void ShowKnowPopWindow(KnowEntity entity) {
		if (!CommontUtils.checkString(getStringFromPreference("know"
				+ entity.getKnowId()))) {
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);

			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(container, Gravity.CENTER, 0, 0);
			}

		}
	}
}
