/*
 * Shows one note in detail and lets the user comment on it, reply to a comment or delete the note.
 * The note id comes from the NId intent extra, and processLogic starts a server fetch whose answer
 * fills the list header (date, text, shop, images or shared link, likers) and the comment list.
 * Tapping a comment stores it in entity3 as the reply target. The send button builds a
 * NotesCommentInfoEntity1 from that target or from noteId, posts it, and on success fetches the
 * whole note again. A listener on the root layout treats a closed keyboard as cancelling the draft
 * and the reply target.
 */
package com.galmelio.note;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopSEntity;
import com.galmelio.entity.UserAlbumNotesInfoS;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetUserAlbumNotesInfoParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DelUserAlbumNotesTask;
import com.galmelio.task.GetUserAlbumNotesInfoParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_WebViewActivity;
import com.galmelio.view.MyGridView;
import com.galmelio.webservice.AddUserAlbumNotesCommentInfoService;
import com.galmelio.webservice.DelUserAlbumNotesService;
import com.galmelio.webservice.GetUserAlbumNotesInfoService;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录详情
 */
public class NotesDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout bottom_layout, pinglun_layout, dianzanderen_layout;
    private EditText input_edit;
    private TextView commit_tv, shijian_tv, neirong_tv, dianming_tv, pinglun_num_tv, shanchu_tv;
    private ListView note_list;
    private MyGridView dianzan_grid, tupian_grid;
    private SimpleDraweeView mendian_img;
    private RelativeLayout mendian_layout, mShareLinkLayout;
    /**
     * Id of the shown note, from the NId extra; it drives the detail fetch, top-level comments and
     * deletion.
     */
    private int noteId;

    private NoteDetailAdapter list_adapter;
    /**
     * This same list object is handed to list_adapter in initView; dataCallBack clears and refills
     * it in place, then calls notifyDataSetChanged.
     */
    private List<NotesCommentInfoEntity> list_data;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_notesdetail_layout);
        // A missing extra yields the default 0, which is treated as no note and closes the screen.
        noteId = getIntent().getIntExtra("NId", 0);
        if (noteId == 0)
            this.finish();
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initBottom();
        initView();
        mCiRelativeLayout = (RelativeLayout) findViewById(com.galmelio.R.id.rl_root_inMain);
        mCiRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The difference grows when the window is resized for the soft keyboard. At 100 px
                // or less (e.g. 1920 - 1900 = 20) the keyboard counts as closed, and the typed
                // text, reply target and reply hint are dropped. It runs on every layout pass, so
                // the reset repeats while the keyboard stays closed.
                int heightDiff = mCiRelativeLayout.getRootView().getHeight() - mCiRelativeLayout.getHeight();
                if (heightDiff <= 100) {
                    input_edit.setText("");
                    entity3 = null;
                    input_edit.setHint("评论");

                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Fetches once here; later refreshes come from callback1 after a comment is posted.
        getNoteDetailData();
    }

    private void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        title_middle_tv.setText("详情");
    }

    private void initBottom() {
        bottom_layout = (LinearLayout) findViewById(R.id.notesdetail_bottom);
        bottom_layout.setVisibility(View.VISIBLE);
        input_edit = (EditText) findViewById(R.id.bottom_input_et);
        commit_tv = (TextView) findViewById(R.id.bottom_commit_tv);
        commit_tv.setOnClickListener(this);
    }

    private void initView() {
        note_list = (ListView) findViewById(R.id.note_listview);
        // The header holds the note itself and scrolls with the comments; it is added before
        // setAdapter, which older Android versions require for header views.
        View head_view = LayoutInflater.from(this).inflate(R.layout.z_notesdetail_headview_layout, null);
        initHeadView(head_view);
        note_list.addHeaderView(head_view);
        list_data = new ArrayList<NotesCommentInfoEntity>();
        list_adapter = new NoteDetailAdapter(this, list_data);
        note_list.setAdapter(list_adapter);
        note_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for the header row; tapping the header returns null
                // because it was added without data, so only real comments become reply targets.
                NotesCommentInfoEntity item = (NotesCommentInfoEntity) parent.getItemAtPosition(position);
                if (item == null)
                    return;
                entity3 = item;
                CommontUtils.showSoftInput(context, input_edit);
                // The hint names the author of the comment being answered.
                String huifu = "回复 " + " " + entity3.getNickName() + " ：";
                input_edit.setHint(huifu);
            }
        });
    }

    private void initHeadView(View v) {
        shijian_tv = (TextView) v.findViewById(R.id.note_head_shijian_text);
        neirong_tv = (TextView) v.findViewById(R.id.note_head_neirong_text);
        dianzanderen_layout = (LinearLayout) v.findViewById(R.id.dianzan_touxiang_layout);
        mendian_layout = (RelativeLayout) v.findViewById(R.id.note_head_mendian_layout);
        mendian_img = (SimpleDraweeView) v.findViewById(R.id.note_head_touxiang);
        dianming_tv = (TextView) v.findViewById(R.id.note_head_dianming_text);
        pinglun_layout = (LinearLayout) v.findViewById(R.id.note_head_pinglun_layout);
        pinglun_num_tv = (TextView) v.findViewById(R.id.note_head_pinglun_num);
        dianzan_grid = (MyGridView) v.findViewById(R.id.note_head_dianzan_gridview);
        tupian_grid = (MyGridView) v.findViewById(R.id.note_head_gridview);
        mShareLinkLayout = (RelativeLayout) v.findViewById(R.id.rl_bijidetail_share);
        shanchu_tv = (TextView) v.findViewById(R.id.note_head_shanchu);
        shanchu_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.note_head_shanchu:
                showDeleteDialog();
                break;
            case R.id.bottom_commit_tv:
                // Sent as typed; CommontUtils.checkString decides whether it counts as content,
                // otherwise a toast asks for input.
                String CommentContent = input_edit.getText().toString();
                if (CommontUtils.checkString(CommentContent)) {
                    // Reply branch: the new comment goes to the note of the tapped comment and
                    // copies that comment's author into the Reply fields. In both branches the
                    // sender comes from the AppShopId and AppShopName preferences with UserType 0,
                    // and CreateDate is left empty.
                    if (entity3 != null) {
                        entity1 = null;
                        entity1 = new NotesCommentInfoEntity1();
                        entity1.NId = entity3.getNId();
                        entity1.ReplyUserId = entity3.getUserId();
                        entity1.ReplyUserType = entity3.getUserType();
                        entity1.ReplyNickName = entity3.getNickName();
                        entity1.UserId = getStringFromPreference("AppShopId");
                        entity1.UserType = 0;
                        entity1.NickName = getStringFromPreference("AppShopName");
                        entity1.CommentContent = CommentContent;
                        entity1.CreateDate = "";
                        addCommon(entity1);
                    } else {
                        // Top-level comment on noteId: the reply fields are set to "" and 0 rather
                        // than left null.
                        entity1 = new NotesCommentInfoEntity1();
                        entity1.NId = noteId;
                        entity1.UserId = getStringFromPreference("AppShopId");
                        entity1.UserType = 0;
                        entity1.NickName = getStringFromPreference("AppShopName");
                        entity1.CreateDate = "";
                        entity1.ReplyNickName = "";
                        entity1.ReplyUserId = "";
                        entity1.ReplyUserType = 0;
                        entity1.CommentContent = CommentContent;
                        addCommon(entity1);
                    }
                } else {
                    Toast.makeText(context, "请输入评论内容!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    private void getNoteDetailData() {
        // The service carries noteId; BaseHandler hands the parsed
        // GetUserAlbumNotesInfoParseEntity to dataCallBack, and getDataFromServer runs the task.
        GetUserAlbumNotesInfoService service = new GetUserAlbumNotesInfoService(noteId);
        BaseHandler baseHandler = new BaseHandler(getApplicationContext(), dataCallBack);
        GetUserAlbumNotesInfoParseTask task = new GetUserAlbumNotesInfoParseTask(context, service, baseHandler);
        BaseTaskService[] baseTaskServices = { task };
        getDataFromServer(baseTaskServices);
    }

    /**
     * Runs for the first load and again after each successful comment, so the header views are set
     * again from the latest response each time.
     */
    DataCallBack<GetUserAlbumNotesInfoParseEntity> dataCallBack = new DataCallBack<GetUserAlbumNotesInfoParseEntity>() {
        @Override
        public void processData(GetUserAlbumNotesInfoParseEntity paramObject) {
            if (paramObject.isResult()) {
                final UserAlbumNotesInfoS entity = paramObject.getUserAlbumNotesInfoS();
                if (entity != null) {
                    List<NotesCommentInfoEntity> list = entity.getUserAlbumNotesCommentInfoSList();
                    // With comments, the shown count comes from getCommentNum rather than the list
                    // size, and list_data is replaced; with none, only the comment header row is
                    // hidden.
                    if (CommontUtils.checkList(list)) {
                        pinglun_layout.setVisibility(View.VISIBLE);
                        pinglun_num_tv.setText(entity.getCommentNum() + "");
                        list_data.clear();
                        list_data.addAll(list);
                    } else {
                        pinglun_layout.setVisibility(View.GONE);
                    }
                    AppShopSEntity shop_entity = entity.getAppShopS();
                    if (shop_entity != null) {
                        String appShopId = shop_entity.getAppShopId() + "";
                        CommontUtils.setImageUri1(shop_entity.getImgLogoUrl(), mendian_img);
                        mendian_layout.setVisibility(View.VISIBLE);
                        dianming_tv.setText(shop_entity.getAppShopName());
                    } else {
                        mendian_layout.setVisibility(View.GONE);
                    }
                    // NoteType 0 shows the image grid. Any other value shows a shared-link card
                    // with the first image, if any, and ForwardTitle, with null turned into an
                    // empty string.
                    int noteType = entity.getNoteType();
                    final List<String> imgList = entity.getImgList();
                    if (noteType == 0) {
                        if (CommontUtils.checkList(imgList)) {
                            tupian_grid.setVisibility(View.VISIBLE);
                            tupian_grid.setAdapter(new NoteDetailGridAdapter1(NotesDetailActivity.this, imgList));
                        } else {
                            tupian_grid.setVisibility(View.GONE);
                        }
                    } else {
                        mShareLinkLayout.setVisibility(View.VISIBLE);
                        SimpleDraweeView mImageView = (SimpleDraweeView) mShareLinkLayout.findViewById(R.id.sdv_bijidetail_share_picture);
                        TextView mTitle = (TextView) mShareLinkLayout.findViewById(R.id.tv_bijidetail_share_title);
                        final String imgUrl = CommontUtils.checkList(imgList) ? imgList.get(0) : null;
                        if (CommontUtils.checkList(imgList))
                            CommontUtils.setImageUri(imgUrl, mImageView, null);
                        else
                            CommontUtils.setImageUri((String) null, mImageView, null);
                        String forwardTitle = entity.getForwardTitle();
                        if (forwardTitle == null)
                            forwardTitle = "";
                        mTitle.setText(forwardTitle);

                        // The click sends five strings in fixed positions: forward URL, image URL
                        // (may be null), note content, then the forward title twice.
                        mShareLinkLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NotesDetailActivity.this, H_WebViewActivity.class);
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(entity.getForwardUrl());
                                arrayList.add(imgUrl);
                                arrayList.add(entity.getNoteContent());
                                arrayList.add(entity.getForwardTitle());
                                arrayList.add(entity.getForwardTitle());
                                intent.putStringArrayListExtra("StringArrayListExtra", arrayList);
                                startActivity(intent);
                            }
                        });
                    }
                    // Date and content are written only when checkString accepts them, so a blank
                    // value leaves the earlier text in place.
                    if (CommontUtils.checkString(entity.getCreateDate())) {
                        shijian_tv.setText(entity.getCreateDate());
                    }
                    if (CommontUtils.checkString(entity.getNoteContent())) {
                        neirong_tv.setText(entity.getNoteContent());
                    }
                    if (CommontUtils.checkList(entity.getUserAlbumNotesLikeInfoSList())) {
                        dianzanderen_layout.setVisibility(View.VISIBLE);
                        dianzan_grid.setAdapter(new NoteDetailGridAdapter(NotesDetailActivity.this, entity.getUserAlbumNotesLikeInfoSList()));
                    } else {
                        dianzanderen_layout.setVisibility(View.GONE);
                    }
                    // Called once at the end, after list_data may have been refilled above.
                    list_adapter.notifyDataSetChanged();
                }
            } else {
                // On failure the server message, if any, is shown in a dialog and the screen is
                // otherwise left as it was.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };

    private void addCommon(NotesCommentInfoEntity1 entity) {
        // Posts the comment; AppShopOrderCancelTask runs the request, and its BaseDataResponse
        // reaches callback1.
        AddUserAlbumNotesCommentInfoService service = new AddUserAlbumNotesCommentInfoService(entity);
        BaseHandler baseHandler = new BaseHandler(this, callback1);
        AppShopOrderCancelTask task = new AppShopOrderCancelTask(context, service, baseHandler);
        BaseTaskService[] baseTaskServices = { task };
        getDataFromServer(baseTaskServices);
    }

    DataCallBack<BaseDataResponse> callback1 = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            // After a successful post the reply target and hint are reset and the note is fetched
            // again so the new comment appears. The typed text is cleared by the layout listener
            // once the keyboard closes.
            if (paramObject.isResult()) {
                entity3 = null;
                input_edit.setHint("评论");
                getNoteDetailData();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };
    /**
     * Comment being replied to; null means the next send is a top-level comment on noteId.
     */
    NotesCommentInfoEntity entity3;
    /**
     * Last comment built by the send button.
     */
    NotesCommentInfoEntity1 entity1;
    int start_num;
    /**
     * Root layout measured by the keyboard listener.
     */
    RelativeLayout mCiRelativeLayout;

    private void deleteNote(int NId) {
        // The result goes to deletecallBack; the handler and task use the application context.
        DelUserAlbumNotesService service = new DelUserAlbumNotesService(NId);
        BaseHandler baseHandler = new BaseHandler(getApplicationContext(), deletecallBack);
        DelUserAlbumNotesTask task = new DelUserAlbumNotesTask(getApplicationContext(), service, baseHandler);
        BaseTaskService[] baseTaskServices = { task };
        getDataFromServer(baseTaskServices);
    }

    private DataCallBack<BaseDataResponse> deletecallBack = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject" + paramObject);
            // On success the activity finishes, and the server message, if present, is toasted
            // after the fixed success toast.
            if (paramObject.isResult()) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                finish();
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除笔记?").setNegativeButton("取消", null);
        // Only the positive button deletes; the negative one has no listener and just closes the
        // dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteNote(noteId);
            }
        });
        builder.show();
    }
}
