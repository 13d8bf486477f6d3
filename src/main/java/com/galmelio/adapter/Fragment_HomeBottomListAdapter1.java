/*
 * Lays out micro-shop products two per row, each half showing shop name, a time label, product
 * name, prices and images. getCount rounds the product count up to whole rows, and getView maps
 * row n to products 2n and 2n+1, hiding the right half when the last row holds only one. The
 * adapter is also the click listener for every row. Product images carry their Product as tag and
 * open the goods detail screen, while shop title bars carry the shop id and open that shop's
 * product screen. Listeners and tags are set in getView, and onClick reads them back.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.Product;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * @Description: 微店GridView适配器
 */
public class Fragment_HomeBottomListAdapter1 extends BaseAdapter implements
		View.OnClickListener {

	// 所有GridView信息

	private List<Product> ProductList;


	/**
	 * Used both to inflate rows and to start the detail and shop screens.
	 */
	Activity activity;


	public Fragment_HomeBottomListAdapter1(Activity activity,
			List<Product> ProductList) {
		super();
		this.activity = activity;
		this.ProductList = ProductList;
	}

	

	
	// 每行显示两个商品
	@Override
	public int getCount() {
		// Rows equal the product count divided by two, rounded up: 5 products give 5/2+1 = 3 rows
		// and 4 give 2. An empty list gives 0.
		return ProductList.size() % 2 == 0 ? ProductList.size() / 2 : ProductList.size() / 2 + 1;
	}
	


	@Override
	public Object getItem(int position) {
		return ProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Both halves' views are looked up once per inflated row and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.z_homebottom_griditem_layout1, null);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_mingcheng);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_shijian);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsname);
			holder.tv4 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsprice);
			holder.tv5 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_yuanjia);
			holder.touxiang = (SimpleDraweeView) convertView
					.findViewById(R.id.home_bottom_listitem_touxiang);
			holder.goods_img = (SimpleDraweeView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsimg);
			holder.title = (RelativeLayout) convertView
					.findViewById(R.id.home_bottom_listitem_title);
			holder.huisejiage_layout = (RelativeLayout) convertView
					.findViewById(R.id.huisejiage_layout);
			holder.tv11 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_mingcheng1);
			holder.tv21 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_shijian1);
			holder.tv31 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsname1);
			holder.tv41 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsprice1);
			holder.tv51 = (TextView) convertView
					.findViewById(R.id.home_bottom_listitem_yuanjia1);
			holder.touxiang1 = (SimpleDraweeView) convertView
					.findViewById(R.id.home_bottom_listitem_touxiang1);
			holder.goods_img1 = (SimpleDraweeView) convertView
					.findViewById(R.id.home_bottom_listitem_goodsimg1);
			holder.title1 = (RelativeLayout) convertView
					.findViewById(R.id.home_bottom_listitem_title1);
			holder.huisejiage_layout1 = (RelativeLayout) convertView
					.findViewById(R.id.huisejiage_layout1);
			holder.content_layout1 = (RelativeLayout) convertView
					.findViewById(R.id.content_layout1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With 5 products, row 2 puts product 4 on the left. Since 2*2+1 = 5 is not below 5, the
		// right half is hidden.
		if(position*2<ProductList.size()){
			final Product product = ProductList.get(position*2);
			holder.tv1.setText(product.getAppShopName());
			holder.tv2.setText(product.getTimeDip());
			holder.tv3.setText(product.getProductName());
			holder.tv4.setText("" + product.getWholeSalePrice());
			// When the out price equals the wholesale price the second price block is hidden;
			// otherwise it shows ￥ plus the out price.
			if (product.getOutPrice() == product.getWholeSalePrice()) {
				holder.huisejiage_layout.setVisibility(View.GONE);
			} else {
				holder.huisejiage_layout.setVisibility(View.VISIBLE);
				holder.tv5.setText("￥" + product.getOutPrice());
			}
			// Listener and tag are set on every bind so a recycled row opens the product or shop
			// it now shows, not the one it showed before.
			holder.title.setOnClickListener(this);
			holder.title.setTag(product.getAppShopId());
			CommontUtils.setImageUri1(product.getMainImageUrl(), holder.goods_img);
			holder.goods_img.setOnClickListener(this);
			holder.goods_img.setTag(product);
			// Products without a usable logo URL fall back to the bundled logo drawable, replacing
			// any image left from a recycled row.
			if (CommontUtils.checkString(product.getImgLogoUrl())) {
				CommontUtils.setImageUri1(product.getImgLogoUrl(), holder.touxiang);
			} else {
				holder.touxiang
						.setImageResource(R.drawable.activity_weidian_logo);
			}
			
			if(position*2+1<ProductList.size()){
				// The right half is made visible again because a recycled row may have had it
				// hidden for an odd last product.
				holder.content_layout1.setVisibility(View.VISIBLE);
				final Product product1 = ProductList.get(position*2+1);
				holder.tv11.setText(product1.getAppShopName());
				holder.tv21.setText(product1.getTimeDip());
				holder.tv31.setText(product1.getProductName());
				holder.tv41.setText("" + product1.getWholeSalePrice());
				if (product1.getOutPrice() == product1.getWholeSalePrice()) {
					holder.huisejiage_layout1.setVisibility(View.GONE);
				} else {
					holder.huisejiage_layout1.setVisibility(View.VISIBLE);
					holder.tv51.setText("￥" + product1.getOutPrice());
				}
				holder.title1.setOnClickListener(this);
				holder.title1.setTag(product1.getAppShopId());
				CommontUtils.setImageUri1(product1.getMainImageUrl(), holder.goods_img1);
				holder.goods_img1.setOnClickListener(this);
				holder.goods_img1.setTag(product1);
				if (CommontUtils.checkString(product1.getImgLogoUrl())) {
					CommontUtils.setImageUri1(product1.getImgLogoUrl(), holder.touxiang1);
				} else {
					holder.touxiang1
							.setImageResource(R.drawable.activity_weidian_logo);
				}
			}else{
				holder.content_layout1.setVisibility(View.GONE);
				}
		}
			

		return convertView;
	}

	/**
	 * Fields without the 1 suffix belong to the left product and those with it to the right. The
	 * right half is shown or hidden through content_layout1.
	 */
	class ViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv11;
		TextView tv21;
		TextView tv31;
		TextView tv41;
		TextView tv51;
		SimpleDraweeView touxiang;
		SimpleDraweeView touxiang1;
		SimpleDraweeView goods_img;
		SimpleDraweeView goods_img1;
		RelativeLayout title;
		RelativeLayout title1;
		RelativeLayout huisejiage_layout;
		RelativeLayout huisejiage_layout1;
		RelativeLayout content_layout1;
	}

	@Override
	public void onClick(View v) {
		// Both halves share one handler: the view id picks the action and the tag carries the
		// data.
		switch (v.getId()) {
		case R.id.home_bottom_listitem_goodsimg:
		case R.id.home_bottom_listitem_goodsimg1:
			// 1.点击进入微店的商品详情页
			Product product = (Product) v.getTag();
			if(product != null){
				// Navigation needs a product id that passes checkString and a non-null shop id;
				// otherwise the click does nothing.
				if(CommontUtils.checkString(product.getProductId()) && (null != product.getAppShopId())){
					Intent intent = new Intent(activity, GoodsDetailActivity.class);
					intent.putExtra("productId", product.getProductId());
	
					intent.putExtra("AppShopId", product.getAppShopId());
					activity.startActivity(intent);
				}
			}

			break;
		case R.id.home_bottom_listitem_title:
		case R.id.home_bottom_listitem_title1:
			// 2.点击进入店铺
			String AppShopId = v.getTag() == null ? null : v.getTag().toString();
			if(CommontUtils.checkString(AppShopId)){
				Intent intent1 = new Intent(activity, WeidianGoodsActivity.class);
				// The extra key here is spelled AppshopId, unlike the AppShopId key passed to the
				// detail screen.
				intent1.putExtra("AppshopId", AppShopId);
				activity.startActivity(intent1);
			}
			break;

		default:
			break;
		}
	}
}
