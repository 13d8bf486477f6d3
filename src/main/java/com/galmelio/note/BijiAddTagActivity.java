/*
 * Lets the user attach up to three labels to one image and returns them to the caller. The image
 * path and any existing labels come in through the intent. Tapping the image toggles the
 * label-type chooser; picking plain or link starts a child screen for result (1000 or 1001). The
 * reply becomes a label entity appended to tagentity, and addTags repaints the three tag slots
 * from that list. Tapping a filled slot asks before removing that label. The right-hand title
 * button returns the list as "tags" with RESULT_OK.
 */
package com.galmelio.note;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.entity.UserAlbumNotesLabelInfoSListEntity;
import com.galmelio.multichoice.SDCardImageLoader;
import com.galmelio.utils.CommontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *添加标签
 *
 */
public class BijiAddTagActivity extends BaseActivity {

	
	
	private RelativeLayout lnAddTag,lnTagType,lnTags;
	private TextView Next,Title,tag1,tag2,tag3;
	private LinearLayout lnBack,lnRight;
	private String path;
	private SimpleDraweeView IMG;
	private SDCardImageLoader loader;
	private ImageView tagNormal,tagLink;
	/**
	 * Working label list; its order decides which of tag1..tag3 shows each label.
	 */
	private List<UserAlbumNotesLabelInfoSListEntity> tagentity;
	/**
	 * True while the label-type chooser lnTagType is shown.
	 */
	private boolean tagtype;
	private List<UserAlbumNotesLabelInfoSListEntity> getentity;
	
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.x_bijiaddtag_layout);
		int width = CommontUtils.getScreenWidth(this);
		int height = CommontUtils.getScreenHeight(this);
		// findViewWithId uses this loader for local paths, so it must exist before that method
		// runs.
		loader = new SDCardImageLoader(width,height);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		IMG = (SimpleDraweeView) findViewById(R.id.imgshow_img_good);
		IMG.setOnClickListener(this);
		lnAddTag = (RelativeLayout) findViewById(R.id.ln_frame_add);
		lnAddTag.setOnClickListener(this);
		lnTagType = (RelativeLayout) findViewById(R.id.ln_frame_tag);
		lnTags = (RelativeLayout) findViewById(R.id.ln_frame_tagss);
		tag1 = (TextView) findViewById(R.id.txt_tag_first);
		tag2 = (TextView) findViewById(R.id.txt_tag_second);
		tag3 = (TextView) findViewById(R.id.txt_tag_third);
		tag1.setOnClickListener(this);
		tag2.setOnClickListener(this);
		tag3.setOnClickListener(this);
		
		lnTagType.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		lnAddTag.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		tagNormal =(ImageView) findViewById(R.id.img_tag_normal);
		tagLink = (ImageView) findViewById(R.id.img_tag_link);
		tagNormal.setOnClickListener(this);
		tagLink.setOnClickListener(this);
		Intent i = getIntent();
		path =i.getStringExtra("imgpath");
		// Without an image path the screen closes, and tagentity is never assigned.
		if(path == null){
			finish();
		}else{
			if(path.contains("http:")||path.contains("file://")){
				CommontUtils.setImageUri1(path, IMG);
				System.out.println("path.contains"+path);
			}else{
				IMG.setTag(path);
				loader.loadImage(2, path, IMG);
				System.out.println("else----path.contains");
			}
			// Labels passed in are edited in place. When checkList rejects them, a new empty list
			// is used, so later adds and size checks still have a list to work on.
			getentity =(List<UserAlbumNotesLabelInfoSListEntity>) i.getSerializableExtra("tagentity");
			if(CommontUtils.checkList(getentity)){
				tagentity = getentity ;
			}else{
				tagentity = new ArrayList<UserAlbumNotesLabelInfoSListEntity>();
			}
		}
		
		
		
	}
	private void  initTitle(){
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		Title = (TextView) findViewById(R.id.middle_title);
		Next = (TextView) findViewById(R.id.right_tv);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnRight.setVisibility(View.VISIBLE);
		
		Next.setText("下一步");
		Title.setText("添加标签");
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Created before the switch so the result branch and the child-screen branches can share
		// one intent.
		Intent i = new Intent();
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			// Relies on the list's runtime type being Serializable, as ArrayList is.
			i.putExtra("tags",(Serializable) tagentity);
			setResult(RESULT_OK,i);
			finish();
			break;
		case R.id.imgshow_img_good:
			System.out.println("click---img");
			if(tagtype){
				lnTagType.setVisibility(View.INVISIBLE);
				tagtype = false;
			}else{
				lnTagType.setVisibility(View.VISIBLE);
				tagtype = true;
			}		
			break;
		case R.id.ln_frame_add:
			System.out.println("click-----lnadd");
			// The add prompt is hidden once tapped; from then on the image tap toggles the
			// chooser.
			lnAddTag.setVisibility(View.GONE);
			lnTagType.setVisibility(View.VISIBLE);
			tagtype =true;
			break;
		case R.id.ln_frame_tag:
			System.out.println("cccccccclickln_frame_tag");
			break;
		case R.id.img_tag_normal:
			// The three-label limit is checked only here, before launching. The chooser is hidden
			// whether or not the screen opens.
			if(tagentity.size()<3){
				i.setClass(context, BijiTagNormalActivity.class);
				startActivityForResult(i, 1000);
			}else{
				Toast.makeText(context, "最多能添加3个标签", Toast.LENGTH_SHORT).show();
			}
			lnTagType.setVisibility(View.INVISIBLE);
			tagtype = false;
			break;
		case R.id.img_tag_link:
			if(tagentity.size()<3){
				i.setClass(context, BijiTagLinkActivity.class);
				i.putExtra("from", "biji");
				startActivityForResult(i, 1001);
			}else{
				Toast.makeText(context, "最多能添加3个标签", Toast.LENGTH_SHORT).show();
			}
			lnTagType.setVisibility(View.INVISIBLE);
			tagtype = false;
			break;
			
		case R.id.txt_tag_second:
			// Removing index 1 shifts later labels down. For example, [A, B, C] becomes [A, C],
			// and addTags then repaints C in the second slot.
			if(CommontUtils.checkList(tagentity)&&tagentity.size()>1){
				Dialog alert2 = new AlertDialog.Builder(context).setMessage("是否删除标签").setNegativeButton("取消", null)  
			  			.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			                @Override  
			                public void onClick(DialogInterface dialog, int which) {  
			               	tagentity.remove(1);
			               	addTags();
			                }  
			        }).create();
				alert2.show();
			}
			break;
		case R.id.txt_tag_first:
			if(CommontUtils.checkList(tagentity)&&tagentity.size()>0){
				Dialog alert1 = new AlertDialog.Builder(context).setMessage("是否删除标签").setNegativeButton("取消", null)  
			  			.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			                @Override  
			                public void onClick(DialogInterface dialog, int which) {  
			               	tagentity.remove(0);
			               	addTags();
			                }  
			        }).create();
				alert1.show();
			}
			break;
		case R.id.txt_tag_third:
			if(CommontUtils.checkList(tagentity)&&tagentity.size()>2){
				Dialog alert3 = new AlertDialog.Builder(context).setMessage("是否删除标签").setNegativeButton("取消", null)  
			  			.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			                @Override  
			                public void onClick(DialogInterface dialog, int which) {  
			               	tagentity.remove(2);
			               	addTags();
			                }  
			        }).create();
				alert3.show();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child screens add nothing. The entity is created up front but only
		// stored when its branch validates the reply.
		if(resultCode == RESULT_OK){
			UserAlbumNotesLabelInfoSListEntity entity =new UserAlbumNotesLabelInfoSListEntity();
			switch (requestCode) {
			case 1000:
				// The plain-label reply carries "tagword" and "Lbid", with Lbid defaulting to 0.
				// The result is a type 0 label with an empty bound value.
				int Lbid = data.getIntExtra("Lbid", 0);
				String  normaltag = data.getStringExtra("tagword");
				System.out.println("normaltag"+normaltag);
				if(CommontUtils.checkString(normaltag)){
					entity.setLabelName(normaltag);
					entity.setLabelType(0);
					entity.setBoundValue("");
					entity.setLbid(Lbid);
					tagentity.add(entity);
					addTags();
				}
				break;
			case 1001:
				// The link reply needs both a "product" and a "title". The result is a type 1
				// label bound to the product id, with Lbid 0.
				MyWeiShopProduct product= (MyWeiShopProduct) data.getSerializableExtra("product");
				String title = data.getStringExtra("title");
				if(product!=null&&CommontUtils.checkString(title)){
					String linktag =title;
					String productid = product.getProductId();
					System.out.println("linktag"+linktag);
					if(CommontUtils.checkString(linktag)){
						entity.setLabelName(linktag);
						entity.setLabelType(1);
						entity.setBoundValue(productid);
						entity.setLbid(0);
						tagentity.add(entity);
						addTags();
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Repaints slots from tagentity. Each index i fills slot i+1, and indexes 0 and 1 also blank
	 * every later slot, which the loop then refills. For example, [A (plain), B (link)] gives tag1
	 * = A, tag2 = B with the link icon, and tag3 blank.
	 */
	private void addTags(){
		int dbg = R.drawable.biaoqian_black_bg;
		Drawable d = getResources().getDrawable(R.drawable.bijitag_href);
		// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set from
		// its minimum size; without them the icon would have no size.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		if(CommontUtils.checkList(tagentity)){
			for(int i =0 ; i<tagentity.size(); i++){
				int type = tagentity.get(i).getLabelType();
				String tag = tagentity.get(i).getLabelName();
				//0 普通标签  1超链标签
				if(type ==0){
					if(i == 0){
						tag1.setText(tag);
						tag1.setBackgroundResource(dbg);
						tag1.setCompoundDrawables(null, null, null, null);
						tag2.setText("");
						tag2.setBackgroundResource(android.R.color.transparent);
						tag2.setCompoundDrawables(null, null, null, null);
						tag3.setText("");
						tag3.setBackgroundResource(android.R.color.transparent);
						tag3.setCompoundDrawables(null, null, null, null);
					}else if(i == 1){
						tag2.setText(tag);
						tag2.setBackgroundResource(dbg);
						tag2.setCompoundDrawables(null, null, null, null);
						tag3.setText("");
						tag3.setBackgroundResource(android.R.color.transparent);
						tag3.setCompoundDrawables(null, null, null, null);
					}else if(i ==2 ){
						tag3.setText(tag);
						tag3.setBackgroundResource(dbg);
						tag3.setCompoundDrawables(null, null, null, null);
					}else{
						// Shown once for each label beyond the third.
						Toast.makeText(context, "最多只能添加三个标签", Toast.LENGTH_SHORT).show();
					}
				}else{
					if(i == 0){
						tag1.setText(tag);
						tag1.setBackgroundResource(dbg);
						tag1.setCompoundDrawables(d, null, null, null);
						tag2.setText("");
						tag2.setBackgroundResource(android.R.color.transparent);
						tag2.setCompoundDrawables(null, null, null, null);
						tag3.setText("");
						tag3.setBackgroundResource(android.R.color.transparent);
						tag3.setCompoundDrawables(null, null, null, null);
					}else if(i == 1){
						tag2.setText(tag);
						tag2.setBackgroundResource(dbg);
						tag2.setCompoundDrawables(d, null, null, null);
						tag3.setText("");
						tag3.setBackgroundResource(android.R.color.transparent);
						tag3.setCompoundDrawables(null, null, null, null);
					}else if(i ==2 ){
						tag3.setText(tag);
						tag3.setBackgroundResource(dbg);
						tag3.setCompoundDrawables(d, null, null, null);
					}else{
						Toast.makeText(context, "最多只能添加三个标签", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}else{
			// Only tag1 is blanked here; tag2 and tag3 keep what an earlier paint left in them.
			tag1.setText("");
			tag1.setBackgroundResource(android.R.color.transparent);
			tag1.setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	protected void processLogic() {
		// Paints any labels that arrived through the intent.
		addTags();
	}

}
