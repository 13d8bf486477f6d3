/*
 * Shows a shop's product categories as a list and lets the user add, rename and delete them on the
 * server. The shop id comes from shared preferences, and each request runs as a task through
 * getDataFromServer with a DataCallBack that receives the result. callBackGetType fills the shared
 * list al, which the adapter reads directly. The add, edit and delete callbacks each refetch the
 * whole list on success, so the screen always reflects the server. The isEdit flag is set by
 * typeClick and read by the adapter: it switches rows between browse mode (tap to search) and edit
 * mode (edit and delete icons).
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAddGetTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopAddGetTypeParseTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.MyWeiShopAddAddTypeData;
import com.galmelio.webservice.MyWeiShopAddEditTypeData;
import com.galmelio.webservice.MyWeiShopAddGetTypeData;

import java.util.ArrayList;
import java.util.List;

public class MyWeiShopFenLeiFragment extends BaseFragment{
	private ListView lvType;
	private addTypeAdapter adapter;
	private Context context;
	private ArrayList<String>  al;
	private TextView add,edi,ok,txtAdd,txtEdit,txtOk;
	private View mMainView;
	private LinearLayout lnFu;
	private RelativeLayout lnUmpty;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		// The category fetch starts as soon as the fragment creates its view. The list widgets it
		// fills are assigned further down in this method.
		processLogic();
		// The view pager is passed only as the parent for layout parameters. With attachToRoot
		// false, the fragment manager adds the view itself.
		mMainView = inflater.inflate(R.layout.activity_weidian_layout_f3feilei,
				(ViewGroup) getActivity().findViewById(R.id.myWeiShop_viewpager),
				false);
		
		lvType=(ListView) mMainView.findViewById(R.id.wdAddtype_lv_list);
		add=(TextView) mMainView.findViewById(R.id.wdAddtype_txt_add);
		edi=(TextView) mMainView.findViewById(R.id.wdAddtype_txt_edit);
		ok=(TextView) mMainView.findViewById(R.id.wdAddtype_txt_ok);
		lnUmpty=(RelativeLayout) mMainView.findViewById(R.id.wdAddtype_ln_umpty);
		// Tapping the empty-state area retries the category fetch.
		lnUmpty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				processLogic();
				
			}
		});
		lnFu=(LinearLayout) mMainView.findViewById(R.id.invis);
		View head=View.inflate(context, R.layout.activity_weidian_layout_f3feilei_head, null);
		// Header order fixes the list positions: 0 is this header, 1 is the action header, and
		// category rows start at 2. The scroll listener below relies on this.
		lvType.addHeaderView(head);
		View actionHead=View.inflate(context, R.layout.activity_weidian_layout_f3feilei_action, null);
		lvType.addHeaderView(actionHead);
		txtAdd=(TextView) actionHead.findViewById(R.id.wdAddtype_txt_add);
		txtEdit=(TextView) actionHead.findViewById(R.id.wdAddtype_txt_edit);
		txtOk=(TextView) actionHead.findViewById(R.id.wdAddtype_txt_ok);
		
		lvType.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			// Example: when firstVisibleItem is 0, the top header is on screen and the floating
			// bar lnFu stays hidden. Once it reaches 1, the top header is gone, so the floating
			// copy of the buttons appears.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// show the floating action bar once the action header scrolls away
				if(firstVisibleItem>=1){
					lnFu.setVisibility(View.VISIBLE);
				}else{
					lnFu.setVisibility(View.GONE);
				}
				
			}
		});
		// One listener serves both the header buttons and the floating bar buttons. Each pair
		// shares the same view ids, so typeClick's switch handles either copy the same way.
		typeClick clickListener=new typeClick();
		txtAdd.setOnClickListener(clickListener);
		txtEdit.setOnClickListener(clickListener);
		txtOk.setOnClickListener(clickListener);
		ok.setOnClickListener(clickListener);
		add.setOnClickListener(clickListener);
		edi.setOnClickListener(clickListener);
		
		// The adapter holds this same list object. Callbacks change al in place and call
		// notifyDataSetChanged, so it must never be reassigned.
		al=new ArrayList<String>();
		adapter=new addTypeAdapter(context, al);
		lvType.setAdapter(adapter);
		ViewGroup parent = (ViewGroup) mMainView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mMainView;
	}
	
	
	protected void processLogic() {
		
		// Every request falls back to the same default shop id when the preference is absent.
		String ShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
		MyWeiShopAddGetTypeData dataGetAddType=new MyWeiShopAddGetTypeData(ShopId);
		BaseHandler HGetAddType=new BaseHandler(getActivity(), callBackGetType);
		MyWeiShopAddGetTypeParseTask taskGetAddType = new MyWeiShopAddGetTypeParseTask(context,
				dataGetAddType, HGetAddType);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetAddType };
		getDataFromServer(btask);
		
	}
     /**
      * An empty name shows a toast and sends nothing. On success, callBackAdd refetches the list
      * so the new category appears.
      */
     protected void processLogicAdd(String add) {
    	if(add==""||add.equals("")){
    		Toast.makeText(context, "请输入新分类", Toast.LENGTH_SHORT).show();
    		return;
    	}
 		
 		String ShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
 		// The last argument names the server operation. processLogicDel reuses this data class
 		// with the delete operation instead.
 		MyWeiShopAddAddTypeData dataAddType=new MyWeiShopAddAddTypeData(ShopId, add,"AddAppShopProductTypeV2");
 		BaseHandler HAddType=new BaseHandler(getActivity(), callBackAdd);
 		OperateFocusParseTask taskGetAddType = new OperateFocusParseTask(context,
 				dataAddType, HAddType);
 		BaseTaskService[] btask = new BaseTaskService[] { taskGetAddType };
 		getDataFromServer(btask);
 		
 	}
     /**
      * Categories are identified by name: the old name picks the entry and the new name replaces
      * it. The result is handled by callBackDel, which refetches on success.
      */
     protected void processLogicEdit(String old,String neww){
		String ShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
	    MyWeiShopAddEditTypeData dataEditType=new MyWeiShopAddEditTypeData(ShopId, old, neww);
		BaseHandler HEdit=new BaseHandler(getActivity(), callBackDel);
		OperateFocusParseTask taskGetEditType = new OperateFocusParseTask(context,
				dataEditType, HEdit);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetEditType };
		getDataFromServer(btask);
	}
     protected void processLogicDel(String del){
		String ShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
	    MyWeiShopAddAddTypeData dataAddType=new MyWeiShopAddAddTypeData(ShopId, del,"DelAppShopProductTypeV2");
		BaseHandler HDel=new BaseHandler(getActivity(), callBackDel);
		OperateFocusParseTask taskGetDelType = new OperateFocusParseTask(context,
				dataAddType, HDel);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetDelType };
		getDataFromServer(btask);
	}
	private DataCallBack<MyWeiShopAddGetTypeParseEntity> callBackGetType=new DataCallBack<MyWeiShopAddGetTypeParseEntity>() {
		@Override
		public void processData(MyWeiShopAddGetTypeParseEntity paramObject) {
			// A non-empty shop number counts as a successful fetch. Otherwise only a failure toast
			// is shown and the current rows stay.
			if(!"".equals(paramObject.getShopNo())){
			// A null list returns early, so the rows already shown stay as they are. An empty list clears them.
			List<String> list=paramObject.getAppShopProductTypeList();
			if(list==null){
				return;
			}
			if(list.size()==0){
				al.clear();
				adapter.notifyDataSetChanged();
				return;
			}
			al.clear();
			al.addAll(list);
			adapter.notifyDataSetChanged();
			}else{
				Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
   private DataCallBack<BaseDataResponse> callBackAdd=new DataCallBack<BaseDataResponse>() {
	
	@Override
	public void processData(BaseDataResponse paramObject) {
		System.out.println("paramObject==="+paramObject);
		if(paramObject.isResult()){
			processLogic();
		}else{
			Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
   };
   
   /**
    * Read by the adapter's getView on every redraw. Only typeClick changes it, followed by
    * notifyDataSetChanged so visible rows switch mode at once.
    */
   private boolean isEdit;
   private String ttype;
   private DataCallBack<BaseDataResponse> callBackEdit=new DataCallBack<BaseDataResponse>() {
	   
    	@Override
    	public void processData(BaseDataResponse paramObject) {
    		System.out.println("paramObject==="+paramObject);
    		if(paramObject.isResult()){
    			processLogic();
    		}else{
    			Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
    		}
    	}
   };
  private DataCallBack<BaseDataResponse> callBackDel=new DataCallBack<BaseDataResponse>() {
	   
    	@Override
    	public void processData(BaseDataResponse paramObject) {
    		System.out.println("paramObject==="+paramObject);
    		if(paramObject.isResult()){
    			processLogic();
    		}else{
    			Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
    		}
    	}
    };
	/**
	 * Cached in the row view's tag so recycled rows skip the findViewById lookups.
	 */
	private class viewHolder{
		private TextView item;
		private ImageView edit,del,right;
	}
	class addTypeAdapter extends BaseAdapter{
		ArrayList<String> list;
		Context context;
		public addTypeAdapter(Context context,ArrayList<String> list){
			this.context=context;
			this.list=list;
		}
		@Override
		public int getCount() {
			
			return list.size();
		}
       
		@Override
		public Object getItem(int position) {
			
			return list.get(position);
		}
       
		@Override
		public long getItemId(int position) {
			
			return 0;
		}
       
		/**
		 * Recycled rows keep stale listeners and visibilities. Every branch below therefore resets
		 * icon visibility and click handlers, whatever state the row had before.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final viewHolder holder;
			if(convertView==null){
				holder=new viewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.item_weishop_types, null);
				holder.item=(TextView) convertView.findViewById(R.id.uptype_txt_type);
				holder.edit=(ImageView) convertView.findViewById(R.id.uptype_img_touchno);
				holder.del=(ImageView) convertView.findViewById(R.id.uptype_img_del);
				holder.right=(ImageView) convertView.findViewById(R.id.uptype_img_right);
				convertView.setTag(holder);
			}else{
				holder=(viewHolder) convertView.getTag();
			}
			holder.item.setText(list.get(position).toString());
			// In edit mode the row's own click is cleared, so tapping a row only works through its
			// edit and delete icons.
			if(isEdit){
				holder.edit.setVisibility(View.VISIBLE);
				holder.del.setVisibility(View.VISIBLE);
				holder.right.setVisibility(View.GONE);
				convertView.setOnClickListener(null);
			}else{
				// INVISIBLE keeps the icons' space in the layout, so the row text does not shift
				// when edit mode turns on.
				holder.edit.setVisibility(View.INVISIBLE);
				holder.del.setVisibility(View.INVISIBLE);
				holder.right.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i=new Intent(context,MyWeiShopSearchActivity.class);
						// The row's position is captured when the row is drawn. It indexes al, the
						// same list the adapter renders, to pass the category name as the "type"
						// extra.
						i.putExtra("type", ""+al.get(position));
						startActivity(i);
					}
				});
			}
			 // holder1 is read when the dialog is confirmed, not when it is built. The name sent
			 // is the text the recycled row shows at that moment.
			 final viewHolder holder1 = holder;  
			 View.OnClickListener editListener=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					View view=LayoutInflater.from(context).inflate(R.layout.item_weishop_adddialog, null);
					final EditText edit=(EditText) view.findViewById(R.id.newtype);
				
					// The dialog field starts with the current name, so an unchanged confirm sends
					// the same old and new name.
					edit.setText(list.get(position));
					new AlertDialog.Builder(context)
					.setTitle("编辑分类")
					.setView(view)
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Unlike adding, no empty check is made here. The typed text is sent
							// as the new name as is.
							processLogicEdit(holder1.item.getText().toString(),edit.getText().toString());
						}
					})
					.setNegativeButton("取消", null)
					.create()
					.show();
				}
			};
			
			holder.edit.setOnClickListener(editListener);
			
			holder.del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The delete confirm sends the row's displayed name to processLogicDel. The
					// list refreshes only after the server reports success.
					Dialog dialog=new AlertDialog.Builder(context)
					.setMessage("是否删除该条目")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							processLogicDel(holder1.item.getText().toString());
						}
					})
					.create();
					dialog.show();
				}
			});
			return convertView;
		}
   
	}
	class typeClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			// Cases match by view id, which both button copies share. This is why the edit and ok
			// cases toggle the header and floating views together.
			switch (v.getId()) {
			case R.id.wdAddtype_txt_add:
				// A refetch runs alongside the new-category dialog, so the list is current while
				// the user types.
				processLogic();
				View view=LayoutInflater.from(context).inflate(R.layout.item_weishop_adddialog, null);
				final EditText edit=(EditText) view.findViewById(R.id.newtype);
				new AlertDialog.Builder(context)
				.setTitle("新建分类")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						processLogicAdd(edit.getText().toString());
					}
				})
				.setNegativeButton("取消", null)
				.create()
				.show();
				
				break;
			case R.id.wdAddtype_txt_edit:
			    
				ok.setVisibility(View.VISIBLE);
				txtOk.setVisibility(View.VISIBLE);
				edi.setVisibility(View.GONE);
				txtEdit.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				txtAdd.setVisibility(View.GONE);
				
				// The list is refetched only when CommontUtils.checkList(al) returns false.
				// Otherwise the rows already loaded are reused for edit mode.
				if(CommontUtils.checkList(al)){
					
				}else{
					processLogic();
				}
				// Setting the flag before notifying lets the redraw show edit and delete icons on
				// every visible row.
				isEdit=true;
				adapter.notifyDataSetChanged();
				break;
			case R.id.wdAddtype_txt_ok:
				
				ok.setVisibility(View.GONE);
				txtOk.setVisibility(View.GONE);
				edi.setVisibility(View.VISIBLE);
				txtEdit.setVisibility(View.VISIBLE);
				add.setVisibility(View.VISIBLE);
				txtAdd.setVisibility(View.VISIBLE);
				// Leaving edit mode restores the arrow icons and the row clicks that open the
				// search screen.
				isEdit=false;
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
				
		}
		
	}
	

}
