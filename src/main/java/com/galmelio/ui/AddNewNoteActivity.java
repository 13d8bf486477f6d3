/*
 * Runs a screen for writing a new article or editing an existing one, held as a title plus an
 * ordered list of blocks: text, picture, divider and product. The screen keeps those blocks in
 * mContainerChildList and rebuilds the on-screen LinearLayout from that list after every change.
 * The bottom popup and each block's "insert" action feed new blocks through insertContainer.
 * Pictures are first compressed and uploaded in an AsyncTask, then added on the main thread
 * through messageHandler. When editing, the server's article rebuilds the blocks first. Saving
 * walks the list in order, turns it into JSON and sends it to the publish or edit service, chosen
 * by whether WmId is the -321 sentinel.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.entity.ArticleDetailDataEditEntity;
import com.galmelio.entity.ArticleDetailDataEntity;
import com.galmelio.entity.BrandDataEntity;
import com.galmelio.entity.MainTypeDataEntity;
import com.galmelio.entity.ProductModelParseEntity;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.GetEditArticleParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.parseentity.PublishArticleParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetEditArticleTask;
import com.galmelio.task.PublishArticleTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_CheckPhotosActivity;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.DeleteArticleService;
import com.galmelio.webservice.EditArticleService;
import com.galmelio.webservice.GetEditArticleService;
import com.galmelio.webservice.IGetServiceData;
import com.galmelio.webservice.PublishArticleService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The screen is in edit mode when the launching Intent carries MY_FRAGMENT_KEY. Otherwise WmId
 * stays -321 and it creates a new article. The layout callbacks inherited from BaseActivity run in
 * order: loadViewLayout, then findViewWithId, then processLogic.
 */
public class AddNewNoteActivity extends BaseActivity {
    /**
     * This request code and the one below start the brand/category and product pickers.
     * onActivityResult accepts their replies only with result codes 634 and 12.
     */
    public static final int BRAND_CATEGORY_REQUESTCODE = 0x3039;
    public static final int ADD_PRODUCT_REQUESRCODE = 223;

    /**
     * The brand/category row is only set up when this value read from shared preferences is "0".
     * brandAndCategory is therefore only non-null in that case.
     */
    private String AppShopType;
    private TextView title, completed;
    private ImageView mBack;
    private EditText mTitleET;
    private Button mAddContent;
    private LinearLayout mContainer, mDelete;
    private LinkedList<View> mContainerChildList = new LinkedList<View>();
    private PopupWindow pop;
    private int insertLocation = -1;// 容器中要插入的位置，-1代表最后，否则代表要插入的位置
    /**
     * Only set by a successful save callback. While false, both the title-bar back button and the
     * hardware back key ask for confirmation before leaving.
     */
    private boolean isSaved = false;

    private RelativeLayout brandCategory;
    private TextView brandAndCategory;
    /**
     * Brand and category start empty (-1 and ""), and these defaults are sent as-is when nothing
     * is picked. They are filled from the picker result or, in edit mode, from the server reply.
     */
    private int brandId = -1;
    private String brandName = "";
    private String mainType = "";
    private String mainTypeName = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_addnewnote);
        // -321 is the sentinel for "no existing article". Later code compares WmId against it to
        // choose between create and edit behaviour.
        WmId = getIntent().getIntExtra("MY_FRAGMENT_KEY", -321);
    }

    @Override
    protected void findViewWithId() {
        title = (TextView) findViewById(R.id.h_title_middle_tv);
        completed = (TextView) findViewById(R.id.h_title_right_tv);
        mBack = (ImageView) findViewById(R.id.h_title_back);
        mTitleET = (EditText) findViewById(R.id.et_addnewnote_title);
        mContainer = (LinearLayout) findViewById(R.id.ll_addnewnote_container);
        mAddContent = (Button) findViewById(R.id.btn_addnewnote_addcontent);
        // In create mode the delete row is never looked up, so mDelete stays null. That is fine
        // because its click case can only fire when the row is visible.
        if (WmId == -321) {
            title.setText("新添加");
        } else {
            mDelete = (LinearLayout) findViewById(R.id.ll_addnewnote_delete);
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(this);
            title.setText("编辑");
        }
        mAddContent.setOnClickListener(this);
        mBack.setOnClickListener(this);
        completed.setVisibility(View.VISIBLE);
        completed.setText("完成");
        completed.setOnClickListener(this);

        // Shared preferences decide whether this shop type shows the brand/category picker row.
        AppShopType = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopType", null);
        if ("0".equals(AppShopType)) {
            brandCategory = (RelativeLayout) findViewById(R.id.rl_addnewnote_brand_category);
            brandCategory.setVisibility(View.VISIBLE);
            brandCategory.setOnClickListener(this);
            brandAndCategory = (TextView) findViewById(R.id.tv_brandcategory_name);
        }

        // The watcher enforces the title length limit on every edit.
        mTitleET.addTextChangedListener(watcher);
    }

    @Override
    protected void processLogic() {
        // The popup must exist before any click can call showPop. Edit mode then loads the stored
        // article, and its callback fills the title and blocks.
        initPop();
        if (WmId != -321) {
            getEditNoteFromServer();
        }
    }

    /**
     * Sends the article id to the fetch service. The reply goes through BaseHandler to
     * callBackAlter, which rebuilds the form.
     */
    private void getEditNoteFromServer() {
        GetEditArticleService getEditArticleService = new GetEditArticleService(WmId);
        BaseHandler baseHandler = new BaseHandler(this, callBackAlter);
        GetEditArticleTask getEditArticleTask = new GetEditArticleTask(this, getEditArticleService, baseHandler);
        getDataFromServer(getEditArticleTask);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_addnewnote_brand_category:
                // 进入品牌或者分类页面的Activity
                Intent intent = new Intent(AddNewNoteActivity.this, BrandCategoryActivity.class);
                startActivityForResult(intent, BRAND_CATEGORY_REQUESTCODE);
                break;
            case R.id.btn_addnewnote_addcontent:
                showPop(v);
                break;
            case R.id.ll_addnewnote_delete:
                deleteNoteDialog();
                break;
            case R.id.h_title_back:
                // Without a successful save, leaving asks for confirmation first. After saving it
                // exits directly.
                if (!isSaved) {
                    exitDialog();
                } else {
                    exit();
                }
                break;
            case R.id.h_title_right_tv:
                saveToWebServer();
                break;
        }
    }

    /**
     * Confirmation dialog; only the positive button triggers the delete request.
     */
    private void deleteNoteDialog() {
        new AlertDialog.Builder(this).setMessage("确定删除此文章吗？").setTitle("温馨提示：")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNote();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The delete service reuses PublishArticleTask. CallbackDelete closes the screen only when the
     * server reports success.
     */
    public void deleteNote() {
        DeleteArticleService tasService = new DeleteArticleService(WmId);
        CallbackDelete callback = new CallbackDelete();
        BaseHandler hander = new BaseHandler(this, callback);
        PublishArticleTask publishArticleTask = new PublishArticleTask(this, tasService, hander);
        getDataFromServer(publishArticleTask);
    }

    /**
     * 将界面数据转换成服务器能接收的json数据
     */
    private String transformJson() {

        // Returns null when the title is blank, after showing a dialog. saveToWebServer treats
        // null as "do not send".
        String json = null;
        PublishArticleParseEntity doc = new PublishArticleParseEntity();

        String title = mTitleET.getText().toString().trim();
        // trim() means a title of only spaces counts as empty.
        if (null == title || title.length() == 0) {
            CommonUtil.showInfoDialog(this, "标题不能为空！");
            return json;
        }
        doc.setArticleTitle(title);

        // These four values come from the brand/category picker or from the article loaded for
        // editing.
        doc.setBrandId(brandId);// brandId
        doc.setBrandName(brandName); // 品牌名
        doc.setMainType(mainType); // 分类Id
        doc.setMainTypeName(mainTypeName); // 分类名

        List<ArticleDetailDataEntity> data = new ArrayList<ArticleDetailDataEntity>();
        ArticleDetailDataEntity detail = null;
        // Each block becomes one detail entry in on-screen order. The block's root id picks the
        // type code: text 0, picture 1, divider 2, product 3.
        for (View v : mContainerChildList) {
            detail = new ArticleDetailDataEntity();
            RelativeLayout layout = (RelativeLayout) v;
            switch (layout.getId()) {
                case R.id.rl_addproduct:
                    // getProductView stored the product id as the block's tag, so the product id
                    // is what gets saved.
                    String productId = (String) layout.getTag();
                    detail.setDivContent(productId);
                    detail.setDivType(3);
                    break;
                case R.id.rl_divider:
                    detail.setDivContent("");
                    detail.setDivType(2);
                    break;
                case R.id.rl_content:
                    // Child 0 of a text block is its EditText. The text is sent untrimmed.
                    EditText contentET = (EditText) layout.getChildAt(0);
                    String contentText = contentET.getText().toString();
                    detail.setDivContent(contentText);
                    detail.setDivType(0);
                    break;
                case R.id.rl_picture:
                    ImageView picture = (ImageView) layout.getChildAt(0);
                    // The picture's tag holds the uploaded image URL set when the block was
                    // created, not a local path.
                    String imgUrl = (String) picture.getTag();
                    detail.setDivContent(imgUrl);
                    detail.setDivType(1);
                    break;
            }
            data.add(detail);
        }
        doc.setArticleDetailData(data);

        json = JSON.toJSONString(doc);
        return json;
    }

    /**
     * A null result from transformJson stops here, so nothing is sent when the title is empty.
     */
    private void saveToWebServer() {
        String json = transformJson();
        if (json != null) {
            IGetServiceData articleService = null;
            // With the -321 sentinel the JSON goes to the publish service; otherwise it goes to
            // the edit service with the article id. Both replies are handled by callBack.
            if (WmId == -321) {
                articleService = new PublishArticleService(json);
            } else {
                articleService = new EditArticleService(WmId, json);
            }
            BaseHandler baseHandler = new BaseHandler(AddNewNoteActivity.this, callBack);
            PublishArticleTask task = new PublishArticleTask(AddNewNoteActivity.this, articleService, baseHandler);
            getDataFromServer(task);
        }
    }

    // 返回键：未保存时先弹出确认框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back while unsaved consumes the key, so the activity stays open
        // behind the confirmation dialog.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSaved) {
                exitDialog();
            } else {
                flag = super.onKeyDown(keyCode, event);
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Confirms leaving without saving. Cancel just closes the dialog and keeps the edits.
     */
    private void exitDialog() {
        new AlertDialog.Builder(this).setMessage("编辑内容还未保存，确定要退出吗？").setTitle("温馨提示：")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The block list is cleared and nulled before finish(). Nothing may touch mContainerChildList
     * after this call.
     */
    private void exit() {
        mContainerChildList.clear();
        mContainerChildList = null;
        this.finish();
    }

    // ****************************PopupWindow相关代码*******************************
    private void initPop() {
        View v = getLayoutInflater().inflate(R.layout.h_addnewnote_popupwindow, null);
        // The popup spans the screen width with content height and slides in using the AnimBottom
        // style.
        pop = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.AnimBottom);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // The background drawable, focus and outside-touchable settings let the back key or a
        // touch outside dismiss the popup. Dismissal restores full window opacity through the
        // listener above.
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        PopUpWindowClick popUpWindowClick = new PopUpWindowClick();
        v.findViewById(R.id.tv_pop_cancel).setOnClickListener(popUpWindowClick);
        ImageView text = (ImageView) v.findViewById(R.id.iv_pop_text);
        ImageView camera = (ImageView) v.findViewById(R.id.iv_pop_camera);
        ImageView picture = (ImageView) v.findViewById(R.id.iv_pop_picture);
        ImageView product = (ImageView) v.findViewById(R.id.iv_pop_product);
        ImageView divider = (ImageView) v.findViewById(R.id.iv_pop_divider);
        text.setOnClickListener(popUpWindowClick);
        camera.setOnClickListener(popUpWindowClick);
        picture.setOnClickListener(popUpWindowClick);
        product.setOnClickListener(popUpWindowClick);
        divider.setOnClickListener(popUpWindowClick);
    }

    private void showPop(View v) {
        // Anchored at bottom-centre, raised by getNavigationBarHeight(), with the window dimmed to
        // 0.7 until dismiss resets it to 1.0.
        pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());
        backgroundAlpha(0.7f);
    }

    /**
     * Changes the alpha of the whole activity window, not just the content view, so everything
     * behind the popup dims together.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * Each option dismisses the popup first. Text and divider blocks are added right away; camera,
     * gallery and product go through another activity and come back via onActivityResult.
     */
    class PopUpWindowClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_text:
                    pop.dismiss();

                    RelativeLayout mContent = getEditTextContent();
                    insertContainer(mContent);
                    break;
                case R.id.iv_pop_camera:
                    pop.dismiss();
                    toGetCameraImage();
                    break;
                case R.id.iv_pop_picture:
                    pop.dismiss();
                    toGetLocalImage();
                    break;
                case R.id.iv_pop_product:
                    pop.dismiss();
                    Intent intent = new Intent(AddNewNoteActivity.this, AddProductActivity.class);
                    startActivityForResult(intent, ADD_PRODUCT_REQUESRCODE);
                    break;
                case R.id.iv_pop_divider:
                    pop.dismiss();
                    getDividerView();
                    break;
                case R.id.tv_pop_cancel:
                    pop.dismiss();
                    break;
            }
        }

    }

    /**
     * Created when the activity is constructed, so it handles messages on the main thread. That is
     * why the upload task can hand finished images here to change views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7453:
                    // The message object holds two strings: index 0 is the uploaded image URL,
                    // index 1 is the compressed local file.
                    String[] mImageData = (String[]) msg.obj;
                    String mImageURL = mImageData[0];
                    RelativeLayout mImageViewLayout = getImageView();
                    SimpleDraweeView mImageView = (SimpleDraweeView) mImageViewLayout
                            .findViewById(R.id.iv_addnewnote_picture);

                    // 处理图片大小
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the local file's pixel size without loading the
                    // bitmap. That size is used only to work out the view's aspect ratio.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mImageData[1], options);

                    int width = options.outWidth;
                    int height = options.outHeight;

                    float pxMargin = CommontUtils.dp2px(AddNewNoteActivity.this, 20.0f);

                    int screenWidth = CommontUtils.getScreenWidth(AddNewNoteActivity.this);
                    // The picture fills the screen width minus 20dp. For example, on a 1080 px
                    // screen where 20dp is 60 px, viewWidth is 1020.
                    int viewWidth = (int) (screenWidth - pxMargin);
                    // Height keeps the source aspect ratio in integer arithmetic. For example, a
                    // 2000x1500 image at viewWidth 1020 gives 1020*1500/2000 = 765.
                    int viewHeight = viewWidth * height / width;

                    H_LogUtils.LogE("width = " + width + "\nheight = " + height + "\nviewWidth = " + viewWidth
                            + "\nviewHeight = " + viewHeight);

                    RelativeLayout.LayoutParams mImageViewParams = (RelativeLayout.LayoutParams) mImageView
                            .getLayoutParams();
                    mImageViewParams.height = viewHeight;
                    mImageViewParams.width = viewWidth;
                    mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mImageView.setAdjustViewBounds(true);
                    mImageView.setLayoutParams(mImageViewParams);

                    CommontUtils.setImageUri1(mImageURL, mImageView);
                    // The URL tag is read back by transformJson for saving and by imageViewClick
                    // to build the viewer list.
                    mImageView.setTag(mImageURL);
                    mImageView.setOnClickListener(imageViewClick);
                    insertContainer(mImageViewLayout);
                    closeProgressDialog();
                    break;
            }
        }
    };

    /**
     * Opens the photo viewer on every picture block, in document order, starting at the one that
     * was tapped.
     */
    private View.OnClickListener imageViewClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ArrayList<String> mImagePathList = new ArrayList<String>();
            for (View view : mContainerChildList) {
                RelativeLayout parentlayout = (RelativeLayout) view;
                View childView = parentlayout.getChildAt(0);
                // Only blocks whose first child is an ImageView contribute their tag. Text,
                // divider and product blocks are skipped by this check or by their layout.
                if (childView instanceof ImageView) {
                    String url = (String) ((ImageView) childView).getTag();
                    mImagePathList.add(url);
                }
            }
            // Finds the tapped picture by its URL tag. If two pictures share a URL, indexOf
            // returns the first one.
            int position = mImagePathList.indexOf((String) v.getTag());
            Intent intent = new Intent(AddNewNoteActivity.this, H_CheckPhotosActivity.class);

            intent.putStringArrayListExtra("IMAGE_PATH_LIST", mImagePathList);
            intent.putExtra("IMAGE_POSITION", position);
            startActivity(intent);
        }
    };

    /**
     * 处理分割线
     */
    private void getDividerView() {
        // A new listener is created per block, but it finds its block by searching the whole list,
        // so the instance itself holds no state.
        ViewOperationClick viewOperationClick = new ViewOperationClick();
        RelativeLayout mDivider = (RelativeLayout) View.inflate(this, R.layout.h_addnewnote_divider, null);
        TextView mDelete = (TextView) mDivider.findViewById(R.id.tv_delete);
        TextView mMoveUp = (TextView) mDivider.findViewById(R.id.tv_moveup);
        TextView mInsert = (TextView) mDivider.findViewById(R.id.tv_insert);
        // Each action button is tagged with itself. ViewOperationClick compares these tags by
        // identity to find which block's bar was clicked.
        mDelete.setTag(mDelete);
        mMoveUp.setTag(mMoveUp);
        mInsert.setTag(mInsert);
        mDelete.setOnClickListener(viewOperationClick);
        mMoveUp.setOnClickListener(viewOperationClick);
        mInsert.setOnClickListener(viewOperationClick);

        insertContainer(mDivider);
    }

    /**
     * Only one list is used. add_list wins when it is non-empty; otherwise edit_list is used. Each
     * entry becomes its own product block, inserted through insertContainer.
     */
    private void getProductView(ArrayList<AgentProductEntity> add_list, ArrayList<ProductModelParseEntity> edit_list) {

        int size = 0;
        // For example, a picker returning 3 products gives size 3 and three blocks. Two null or
        // empty lists give size 0, and nothing is added.
        if (add_list != null && add_list.size() > 0) {
            size = add_list.size();
        } else if (edit_list != null && edit_list.size() > 0) {
            size = edit_list.size();
        }

        for (int i = 0; i < size; i++) {
            ViewOperationClick viewOperationClick = new ViewOperationClick();
            RelativeLayout mProduct = (RelativeLayout) View.inflate(this, R.layout.h_addnewnote_addproduct, null);
            SimpleDraweeView mImageView = (SimpleDraweeView) mProduct.findViewById(R.id.sdv_product_picture);
            TextView mProductName = (TextView) mProduct.findViewById(R.id.tv_product_name);
            TextView mProductPrice = (TextView) mProduct.findViewById(R.id.tv_product_price);
            TextView mDelete = (TextView) mProduct.findViewById(R.id.tv_delete);
            TextView mMoveUp = (TextView) mProduct.findViewById(R.id.tv_moveup);
            TextView mInsert = (TextView) mProduct.findViewById(R.id.tv_insert);
            mImageView.setTag(mImageView);
            mProductName.setTag(mProductName);
            mProductPrice.setTag(mProductPrice);
            mDelete.setTag(mDelete);
            mMoveUp.setTag(mMoveUp);
            mInsert.setTag(mInsert);
            mDelete.setOnClickListener(viewOperationClick);
            mMoveUp.setOnClickListener(viewOperationClick);
            mInsert.setOnClickListener(viewOperationClick);

            // These start empty so that a null edit entry still produces a block with blank text.
            String imgUrl = "";
            String productName = "";
            String price = "";

            if (add_list != null) {
                AgentProductEntity agentProductEntity = add_list.get(i);
                imgUrl = agentProductEntity.getMainImageUrl();
                productName = agentProductEntity.getProductName();
                price = agentProductEntity.getOutPrice();
                // The block's root tag becomes the product id that transformJson saves as type 3.
                mProduct.setTag(agentProductEntity.getProductId());
            } else if (edit_list != null) {
                ProductModelParseEntity productModelParseEntity = edit_list.get(i);
                if (productModelParseEntity != null) {
                    imgUrl = productModelParseEntity.getPicLink();
                    productName = productModelParseEntity.getProductName();
                    price = productModelParseEntity.getWholeSalePrice();
                    mProduct.setTag(productModelParseEntity.getProductId());
                }
            }

            // Loads the product image into the Fresco view from the parsed URI.
            mImageView.setImageURI(Uri.parse(imgUrl));
            mProductName.setText(productName);
            mProductPrice.setText(price);
            insertContainer(mProduct);
        }
    }

    /**
     * 获取文字内容view
     */
    private RelativeLayout getEditTextContent() {
        // The returned block is not yet in the list. The caller must pass it to insertContainer,
        // or fill it first as callBackAlter does.
        ViewOperationClick viewOperationClick = new ViewOperationClick();

        RelativeLayout mContent = (RelativeLayout) View.inflate(this, R.layout.h_addnewnote_edittext_content, null);
        EditText et_content = (EditText) mContent.findViewById(R.id.et_addnewnote_content);
        TextView mDelete = (TextView) mContent.findViewById(R.id.tv_delete);
        TextView mMoveUp = (TextView) mContent.findViewById(R.id.tv_moveup);
        TextView mInsert = (TextView) mContent.findViewById(R.id.tv_insert);
        // The EditText tags itself like the action buttons. transformJson still reaches it
        // positionally as child 0.
        et_content.setTag(et_content);
        mDelete.setTag(mDelete);
        mMoveUp.setTag(mMoveUp);
        mInsert.setTag(mInsert);
        mDelete.setOnClickListener(viewOperationClick);
        mMoveUp.setOnClickListener(viewOperationClick);
        mInsert.setOnClickListener(viewOperationClick);
        return mContent;
    }

    /**
     * 获取ImageView
     */
    private RelativeLayout getImageView() {
        // Returns an empty picture block. Callers size the image, set its URL tag and click
        // listener, then insert it.
        ViewOperationClick viewOperationClick = new ViewOperationClick();

        RelativeLayout mImageViewLayout = (RelativeLayout) View.inflate(this, R.layout.h_addnewnote_picture, null);
        TextView mDelete = (TextView) mImageViewLayout.findViewById(R.id.tv_delete);
        TextView mMoveUp = (TextView) mImageViewLayout.findViewById(R.id.tv_moveup);
        TextView mInsert = (TextView) mImageViewLayout.findViewById(R.id.tv_insert);
        mDelete.setTag(mDelete);
        mMoveUp.setTag(mMoveUp);
        mInsert.setTag(mInsert);
        mDelete.setOnClickListener(viewOperationClick);
        mMoveUp.setOnClickListener(viewOperationClick);
        mInsert.setOnClickListener(viewOperationClick);

        return mImageViewLayout;
    }

    /**
     * 将生成的view添加元素添加到容器中
     */
    private void insertContainer(RelativeLayout view) {
        // A pending position beyond the list size falls back to appending. Either branch resets
        // insertLocation to -1, so each insert-here request applies to one block only. For
        // example, with 3 blocks and insertLocation 2, the new block becomes index 2.
        if (insertLocation == -1 || insertLocation > mContainerChildList.size()) {
            mContainerChildList.add(view);
            insertLocation = -1;
        } else {
            // LinkedList.add(index) shifts the block at that index and later ones down by one.
            mContainerChildList.add(insertLocation, view);
            insertLocation = -1;
        }
        updateContainer();
    }

    /**
     * 重新加载容器中View项
     */
    private void updateContainer() {
        // The container is rebuilt from scratch after every change, so view order always mirrors
        // mContainerChildList.
        mContainer.removeAllViews();
        for (int i = 0; i < mContainerChildList.size(); i++) {
            RelativeLayout v = (RelativeLayout) mContainerChildList.get(i);
            // Every block layout is expected to have its action bar as a LinearLayout at child 1.
            // Its child 1 is hidden for the first block and shown for all others.
            LinearLayout l = (LinearLayout) v.getChildAt(1);
            TextView tv = (TextView) l.getChildAt(1);
            if (i == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            mContainer.addView(v);
        }
        mContainer.invalidate();
    }

    /**
     * 容器中的元素操作点击事件
     */
    class ViewOperationClick implements View.OnClickListener {
        /**
         * Finds the block that owns the clicked button by scanning every block's action bar for
         * the view the button is tagged with, then acts on that block.
         */
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            // Linear search over blocks and bar children. The returns below stop the loop right
            // after the list is changed.
            for (int i = 0; i < mContainerChildList.size(); i++) {
                RelativeLayout target = (RelativeLayout) mContainerChildList.get(i);
                LinearLayout container = (LinearLayout) target.getChildAt(1);// 获取当前元素的操作栏
                for (int j = 0; j < container.getChildCount(); j++) {
                    // Identity comparison; the tag is the button view itself.
                    if (tv.getTag() == container.getChildAt(j)) {
                        switch (v.getId()) {
                            case R.id.tv_delete:
                                mContainerChildList.remove(target);
                                updateContainer();
                                return;
                            case R.id.tv_moveup:
                                // Block 0 cannot move up, so a dialog is shown instead.
                                if (i > 0) {
                                    mContainerChildList.remove(target);
                                    // The block is removed first, then re-added one slot earlier.
                                    // For example, a block at index 2 goes to index 1 and the old
                                    // index-1 block moves to index 2.
                                    mContainerChildList.add(--i, target);
                                    if (i == 0) {
                                        v.setVisibility(View.GONE);
                                    }
                                    updateContainer();
                                } else {
                                    CommonUtil.showInfoDialog(AddNewNoteActivity.this, "当前元素已经位于最顶端了，无法上移！");
                                }
                                return;
                            case R.id.tv_insert:
                                showPop(v);
                                // The popup opens first; the position is recorded for the next
                                // insertContainer call, one slot after the clicked block. For
                                // example, insert on block 0 places the new block at index 1.
                                insertLocation = i + 1;
                                return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles replies from the product picker, the brand/category picker, the camera (102) and the
     * gallery wall (103). Each is matched by request code and, for the pickers, by a custom result
     * code.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果从产品推荐界面返回
        if (requestCode == ADD_PRODUCT_REQUESRCODE && resultCode == 12) {
            ArrayList<AgentProductEntity> add_list = (ArrayList<AgentProductEntity>) data.getExtras().getSerializable(
                    "ADDPRODUCT_RETURN_DATA");
            getProductView(add_list, null);
        }
        // Both brand and category entities are read and used without null checks, and the label is
        // only reached when the brand row was set up.
        if (requestCode == BRAND_CATEGORY_REQUESTCODE && resultCode == 634) {
            BrandDataEntity mBrandDataEntity = (BrandDataEntity) data
                    .getSerializableExtra("INTENT_EXTRA_BRAND_NAME");
            MainTypeDataEntity mMainTypeDataEntity = (MainTypeDataEntity) data
                    .getSerializableExtra("INTENT_EXTRA_CATEGORY_NAME");

            brandId = mBrandDataEntity.getBrandId();
            brandName = mBrandDataEntity.getBrandName();
            mainType = mMainTypeDataEntity.getMainType();
            mainTypeName = mMainTypeDataEntity.getMainTypeName();

            brandAndCategory.setText("品牌：" + brandName + "    分类：" + mainTypeName);
        }

        // Camera and gallery replies are only processed when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    String CameraPath = null;
                    try {
                        // When out is null in this instance, the path saved to preferences by
                        // toGetCameraImage is used. This still finds the photo if the field was
                        // not kept across the camera round trip.
                        if (out == null) {
                            CameraPath = getStringFromPreference(IMAGEPATH_ADDNEWNOTE);
                        } else {
                            CameraPath = out.getAbsolutePath();
                        }
                        if (CommontUtils.checkString(CameraPath)) {
                            doPhoto(CameraPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 103:
                    // Each selected path that passes checkString starts its own upload. Blocks are
                    // added in the order the uploads finish.
                    ArrayList<String> localImagepath = data.getStringArrayListExtra("paths");
                    for (String imagepath : localImagepath) {
                        if (CommontUtils.checkString(imagepath)) {
                            doPhoto(imagepath);
                        }
                    }
                    break;
            }
        }
    }

    public void toGetLocalImage() {
        Intent intent = new Intent();
        intent.setClass(this, MyPhotoWallActivity.class);
        intent.putExtra("from", "AddNewNoteActivity");
        startActivityForResult(intent, 103);
    }

    /**
     * The output file name comes from the current time. Its absolute path is saved to preferences
     * as well as to out, so the result handler can recover it.
     */
    public void toGetCameraImage() {
        String time = GetNowTime.getInstance().getTime();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoname = time + ".jpg";
        out = new File(getSDPath(), photoname);
        // This must be saved before the camera starts, because the 102 result handler reads it
        // back when out is null.
        putStringToPreference(IMAGEPATH_ADDNEWNOTE, out.getAbsolutePath());
        Uri uri = Uri.fromFile(out);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 102);
    }

    /**
     * Returns null when external storage is not mounted; otherwise it returns the external cache
     * directory from StorageUtils.
     */
    private File getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = StorageUtils.getExternalCacheDir(context);
        }
        return sdDir;
    }

    /**
     * Each call starts a separate AsyncTask. The progress dialog is shown per upload.
     */
    private void doPhoto(String image_path) {
        new InsertMessage().execute(image_path);
    }

    /**
     * Compresses and uploads one image off the main thread. On success it hands the result to
     * messageHandler, which builds the picture block.
     */
    class InsertMessage extends AsyncTask<String, Void, String> {
        String path = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                MyMdbHttp mHttp = new MyMdbHttp();
                // Uploads the compressed copy, not the original. The compressed path is also
                // passed on for the size calculation.
                String pressedPath = mHttp.CompressImage2SD(params[0], context);

                Map<String, Object> parametric = new HashMap<String, Object>();
                parametric.put("UserId", "YOUR_USER_ID");
                parametric.put("PassWord", "YOUR_PASSWORD");
                parametric.put("Type", "0");
                String Result = MyMdbHttp.imageUpload(parametric, pressedPath, "upup");

                // The upload reply is JSON with ImgUrl, Result and Msg fields. Any missing field
                // or parse error throws and ends up in the catch, adding no block.
                JSONObject jsonObject = new JSONObject(Result);
                String ImagUrl = jsonObject.getString("ImgUrl");
                boolean Result1 = jsonObject.getBoolean("Result");
                final String Msg = jsonObject.getString("Msg");
                // A successful upload adds the block through the main-thread handler. A failed one
                // shows the server message on the UI thread, since dialogs cannot be shown from
                // this background thread.
                if (Result1) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(7453, 0, 0, new String[] { ImagUrl, pressedPath }));
                } else {
                    runOnUiThread(new Runnable() { public void run() { CommonUtil.showInfoDialog(AddNewNoteActivity.this, Msg); } });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // path is never assigned, so the result is always null; onPostExecute ignores it.
            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the progress dialog on every path, including failures where the handler never
            // ran.
            closeProgressDialog();
        }
    }

    /**
     * Preference key under which toGetCameraImage stores the pending camera file path.
     */
    private static final String IMAGEPATH_ADDNEWNOTE = "IMAGEPATH_ADDNEWNOTE";
    /**
     * Target file of the latest camera request. It is read by the 102 branch of onActivityResult.
     */
    File out;
    private String pressedPath;

    private int WmId;
    /**
     * Limits the title to a weighted length of 70: characters from 0x20 to 0x7a count 1, all
     * others count 2.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int index = 0;
            int mTextMaxlenght = 0;
            // The whole current title is rescanned on each change, not just the inserted text.
            String str = mTitleET.getText().toString();
            while (index < str.length()) {
                char[] chars = str.toCharArray();

                // Example: 35 Chinese characters weigh 70 and are allowed. A 36th brings the total
                // to 72, so the title is cut to its first 35 characters.
                if (0x20 <= chars[index] && chars[index] <= 0x7a) {
                    mTextMaxlenght++;
                } else {
                    mTextMaxlenght = mTextMaxlenght + 2;
                }

                // index only advances while the running total is within the limit. On the first
                // overflow, index is the position of the character that caused it.
                if (mTextMaxlenght <= 70) {
                    index++;
                } else {
                    // The listener is detached around setText so that the truncation does not fire
                    // this callback again. It is reattached afterwards.
                    mTitleET.removeTextChangedListener(watcher);
                    String newStr = str.substring(0, index);
                    mTitleET.setText(newStr);
                    mTitleET.setSelection(newStr.length());
                    Toast.makeText(AddNewNoteActivity.this, "最大长度为35个汉字（70个字符）！", Toast.LENGTH_SHORT).show();
                    mTitleET.addTextChangedListener(watcher);
                    break;
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Rebuilds the form from the fetched article: title, then brand/category when that row exists,
     * then one block per detail entry in server order.
     */
    DataCallBack<GetEditArticleParseEntity> callBackAlter = new DataCallBack<GetEditArticleParseEntity>() {

        @Override
        public void processData(GetEditArticleParseEntity paramObject) {
            if (paramObject.isResult()) {
                mTitleET.setText(paramObject.getArticleTitle());

                // Brand data is only applied when the brand row was set up in findViewWithId;
                // otherwise brandAndCategory is null.
                if ("0".equals(AppShopType)) {
                    brandId = paramObject.getBrandId();
                    brandName = paramObject.getBrandName();
                    mainType = paramObject.getMainType();
                    mainTypeName = paramObject.getMainTypeName();
                    brandAndCategory.setText("品牌：" + brandName + "    分类：" + mainTypeName);
                }

                List<ArticleDetailDataEditEntity> articleDetailDataEditEntity = paramObject.getArticleDetailData();
                // Each block is appended, because insertLocation is still -1 at this point. The
                // on-screen order therefore matches the server order.
                for (ArticleDetailDataEditEntity mArticleDetailDataEditEntity : articleDetailDataEditEntity) {
                    switch (mArticleDetailDataEditEntity.getDivType()) {
                        case 0:
                            RelativeLayout mContent = getEditTextContent();
                            EditText et_content = (EditText) mContent.getChildAt(0);
                            et_content.setText(mArticleDetailDataEditEntity.getDivContent());
                            insertContainer(mContent);
                            break;
                        case 1:
                            RelativeLayout mImageViewLayout = getImageView();
                            SimpleDraweeView mImageView = (SimpleDraweeView) mImageViewLayout.getChildAt(0);

                            RelativeLayout.LayoutParams mImageViewParams = (RelativeLayout.LayoutParams) mImageView
                                    .getLayoutParams();
                            // The real image size is unknown here, so stored pictures get a square
                            // view of screen width minus 20dp. For example, 1080 − 60 gives
                            // 1020x1020.
                            float pxMargin = CommontUtils.dp2px(AddNewNoteActivity.this, 20.0f);
                            int screenWidth = CommontUtils.getScreenWidth(AddNewNoteActivity.this);
                            int viewWidth = (int) (screenWidth - pxMargin);
                            // Fetched pictures are not resized again after loading.
                            int viewHeight = viewWidth;

                            mImageViewParams.height = viewHeight;
                            mImageViewParams.width = viewWidth;
                            mImageView.setLayoutParams(mImageViewParams);

                            CommontUtils.setImageUri1(mArticleDetailDataEditEntity.getDivContent(), mImageView);
                            mImageView.setTag(mArticleDetailDataEditEntity.getDivContent());
                            mImageView.setOnClickListener(imageViewClick);
                            insertContainer(mImageViewLayout);
                            break;
                        case 2:
                            getDividerView();
                            break;
                        case 3:
                            // Each product entry becomes a one-element edit list, so
                            // getProductView adds exactly one block.
                            ArrayList<ProductModelParseEntity> edit_list = new ArrayList<ProductModelParseEntity>();
                            ProductModelParseEntity productModelParseEntity = mArticleDetailDataEditEntity
                                    .getProductModel();
                            if (productModelParseEntity == null) { // 产品已不存在
                                productModelParseEntity = new ProductModelParseEntity(mArticleDetailDataEditEntity
                                        .getDivContent(), "", "", "");
                            }
                            edit_list.add(productModelParseEntity);
                            getProductView(null, edit_list);
                            break;
                    }
                }

            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };

    /**
     * Handles both the publish and edit replies. Success marks the article saved and exits;
     * failure shows the server message only when it is non-empty.
     */
    DataCallBack<JustResultAndMsgParseEntity> callBack = new DataCallBack<JustResultAndMsgParseEntity>() {
        @Override
        public void processData(JustResultAndMsgParseEntity entity) {
            if (entity.isResult()) {
                // isSaved is set before exit(), so no later back handling asks for confirmation.
                isSaved = true;
                Toast.makeText(AddNewNoteActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                exit();
            } else {
                if (CommontUtils.checkString(entity.getMsg())) {
                    CommonUtil.showInfoDialog(context, entity.getMsg());
                }
            }
        }
    };

    /**
     * Delete reply handler. It finishes directly without exit(), so the block list is left as it
     * is.
     */
    class CallbackDelete implements DataCallBack<JustResultAndMsgParseEntity> {
        @Override
        public void processData(JustResultAndMsgParseEntity entity) {
            if (entity.isResult()) {
                Toast.makeText(AddNewNoteActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (CommontUtils.checkString(entity.getMsg())) {
                    CommonUtil.showInfoDialog(AddNewNoteActivity.this, entity.getMsg());
                }
            }
        }
    }
}
