/*
 * Collects a question (research group, reward yes/no, number of answers to accept, title, and an
 * ordered list of text and image blocks) and passes it to a preview screen. Blocks come back
 * through onActivityResult, keyed by request code. Images (100) and new text (20) are appended to
 * the adapter, edited text (21) replaces one existing row, and group selection (2) fills
 * categoryId and the group label. Tapping a text block opens the editor with its position, and the
 * result returns that position so the same row is updated. The preview button runs isNull first
 * and builds the Intent only when every field is present.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

//发布提问
public class ReleasequestionsActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener, AnswerTextEditingAdapter.ItemDeleteCallback, OnItemDragListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.statusBarHeight)
    View statusBarHeight;
    @BindView(R.id.txt_select_diaoyan)
    TextView txtSelectDiaoyan;
    @BindView(R.id.relayout_user_msg)
    RelativeLayout relayoutUserMsg;
    @BindView(R.id.text_reward)
    TextView txtReward;
    @BindView(R.id.toward)
    RelativeLayout toward;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.accept_count)
    RelativeLayout acceptCount;
    @BindView(R.id.title_question)
    EditText titleQuestion;
    /**
     * Reused for every launch, so it only ever holds the most recent Intent; nothing reads it
     * after startActivity.
     */
    private Intent mIntent;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter as its backing data; later reads go through mAdapter.getData() and
     * changes through addData/remove so the adapter is notified.
     */
    private List<CompanyTextEditingBean> mList = new ArrayList<>();
    private AnswerTextEditingAdapter mAdapter;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private View viewFooter;
    @BindView(R.id.iv_image_question)
    ImageView ivImageQuestion;
    @BindView(R.id.iv_text_question)
    ImageView ivTextQuestion;
    /**
     * Stays null until a group is returned under request code 2; it goes to the preview as "id",
     * while isNull only checks the visible group name.
     */
    private String categoryId;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_postquestion);
        ActivityCollector.addQuestionActivity(this);
        // Binding targets contentLayout, which setXsContentView fills just above, so it must run
        // after that call; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, contentLayout);
        ActivityCollector.addAnswerActivity(this);
        txtTitle.setText("发布提问");
        txtRight.setText("预览");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AnswerTextEditingAdapter(mList);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemDeleteCallback(this);
        // Shown while the list holds no blocks; tapping it opens the text editor with request 20,
        // exactly like the text button, so the first block can be added from the empty state.
        View view = getLayoutInflater().inflate(R.layout.layout_kong2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(ReleasequestionsActivity.this, EditActivity.class);
                startActivityForResult(mIntent, 20);
            }
        });
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.activity_company_text_editing_footer, null);
        mAdapter.setEmptyView(view);
        mAdapter.addFooterView(viewFooter);

    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.iv_image_question, R.id.iv_text_question, R.id.accept_count, R.id.relayout_user_msg, R.id.toward, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_image_question:
                // Settings are applied to the shared picker instance on every launch, so they also
                // stay set for any other caller of getInstance.
                ImagePicker mImagePicker = ImagePicker.getInstance();
                mImagePicker.setImageLoader(new GlideImageLoader());
                mImagePicker.setShowCamera(true);                      //显示拍照按钮
                mImagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
                mImagePicker.setCrop(false);                           //不进行裁剪
                mImagePicker.setMultiMode(true);                      //多选
                mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                mImagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
                mImagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
                mImagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
                mImagePicker.setOutPutY(1000);   //保存文件的高度。单位像素
                // The limit of 9 applies per pick; each result is appended, so repeated picks can
                // add more than 9 images in total.
                mImagePicker.setSelectLimit(9);
                mIntent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(mIntent, 100);  //多选不裁剪，返回数据
                break;
            case R.id.iv_text_question:
                mIntent = new Intent(this, EditActivity.class);
                startActivityForResult(mIntent, 20);
                break;
            case R.id.relayout_user_msg:  //选择调研小组
                mIntent = new Intent(this, MyGroupActivity.class);
                startActivityForResult(mIntent, 2);
                break;
            case R.id.toward:  //悬赏
                // The chosen answer is kept only as the text of txtReward, which isNull and the
                // preview then read back; there is no separate field.
                new ActionSheetDialog(this).builder()
                        .addSheetItem("是", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        txtReward.setText("是");
                                    }
                                }).addSheetItem("否", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                txtReward.setText("否");
                            }
                        }).show();
                break;
            case R.id.accept_count://采纳个数
                // Same pattern as the reward sheet: the selected number, 2 to 5, lives only in the
                // count TextView.
                new ActionSheetDialog(this).builder()
                        .addSheetItem("2", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        count.setText("2");
                                    }
                                }).addSheetItem("3", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                count.setText("3");
                            }
                        }).addSheetItem("4", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                count.setText("4");
                            }
                        }).addSheetItem("5", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                count.setText("5");
                            }
                        }).show();
                break;
            case R.id.txt_right://预览

                // All values come from the visible views and are trimmed, so whitespace-only input
                // counts as blank in isNull.
                String mTxtSelectDiaoyan = txtSelectDiaoyan.getText().toString().trim();//调研小组
                String mTxtReward = txtReward.getText().toString().trim();     //悬赏
                String mCount = count.getText().toString().trim();     //采纳个数
                String mTitleQuestion = titleQuestion.getText().toString().trim();//标题
                List<CompanyTextEditingBean> data = mAdapter.getData();
                boolean isnull = isNull(mTxtSelectDiaoyan, mTxtReward, mCount, mTitleQuestion, data);
                if (isnull) {
                    // The blocks go out as a Serializable extra, and ArrayList is serializable
                    // while the list from getData is only typed as List, so the items are copied
                    // one by one.
                    ArrayList<CompanyTextEditingBean> mCompanyTextEditingBean = new ArrayList<>();
                    for (CompanyTextEditingBean m : data) {
                        mCompanyTextEditingBean.add(m);
                    }
                    mIntent = new Intent(this, PreQuestionActivity.class);
                    mIntent.putExtra("tag", mTxtSelectDiaoyan);
                    mIntent.putExtra("shang", mTxtReward);
                    mIntent.putExtra("shu", mCount);
                    mIntent.putExtra("title", mTitleQuestion);
                    mIntent.putExtra("id", categoryId);//调研小组的id
                    mIntent.putExtra("mCompanyTextEditingBean", mCompanyTextEditingBean);
                    startActivity(mIntent);
                }
                break;

        }
    }

    /**
     * @return 用户所填信息是否完整
     */
    public boolean isNull(String mTxtSelectDiaoyan, String mTxtReward, String mCount, String mTitleQuestion, List<CompanyTextEditingBean> data) {
        // Checks the fields in a fixed order and shows a toast only for the first one missing. For
        // example, with a group chosen but no reward, it shows the reward prompt and returns
        // false. It returns true only when all fields are filled, and a null block list is not
        // rejected.
        boolean flag = false;
        if (!StringUtil.isNotBlankAndEmpty(mTxtSelectDiaoyan)) {
            OtherUtils.showToast("请选择调研小组");
        } else if (!StringUtil.isNotBlankAndEmpty(mTxtReward)) {
            OtherUtils.showToast("请选择是否悬赏");
        } else if (!StringUtil.isNotBlankAndEmpty(mCount)) {
            OtherUtils.showToast("请选择采纳个数");
        } else if (!StringUtil.isNotBlankAndEmpty(mTitleQuestion)) {
            OtherUtils.showToast("请填写标题");
        } else if (data != null && data.size() <= 0) {
            OtherUtils.showToast("请选择图文");
        } else {
            flag = true;
        }
        return flag;
    }

    //处理图片、文本及调研小组选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New blocks are collected here so each result reaches the adapter in a single addData
        // call.
        List<CompanyTextEditingBean> mListBack = new ArrayList<>();
        if (requestCode == 100) {//图片选择
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // Each picked ImageItem becomes an "image" block holding its file path and an
                // empty ExtBean, in the order the picker returned them.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);  // 多选（list）
                for (int i = 0; i < images.size(); i++) {
                    mListBack.add(new CompanyTextEditingBean("image", images.get(i).path, new CompanyTextEditingBean.ExtBean("")));
                }
                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 20) {//文本选择
            // Text is added only when EditActivity finishes with result code 20 and a "content"
            // extra; any other result code adds nothing.
            if (resultCode == 20) {
                mListBack.add(new CompanyTextEditingBean("text", data.getStringExtra("content"), new CompanyTextEditingBean.ExtBean("")));
                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 21) {//编辑文本
            if (resultCode == 21) {
                // The position is the one onItemClick sent out with request 21; if the extra is
                // missing it defaults to 0, so the first block would be edited.
                mAdapter.getData().get(data.getIntExtra("position", 0)).setValue(data.getStringExtra("content"));
                mAdapter.notifyItemChanged(data.getIntExtra("position", 0));
            }
        } else if (requestCode == 2) {//选择调研小组
            if (resultCode == 2) {
                // The id and the display name both come from MyGroupActivity's result; only the
                // name is shown and checked by isNull.
                categoryId = data.getStringExtra("categoryId");
                txtSelectDiaoyan.setText(data.getStringExtra("categoryName"));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initCustomView once the base class has
        // finished its own teardown.
        unbinder.unbind();
    }

    @Override
    public void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item) {
        // Removes the row at the reported position whatever its content; the item argument is not
        // needed, because the adapter's position identifies it.
        mAdapter.remove(position);
    }

    @Override
    public void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item) {
        // Same removal as for text blocks; images and text share one list and one remove path.
        mAdapter.remove(position);
    }

    /**
     * Left empty: the adapter and ItemDragAndSwipeCallback reorder the data themselves, so the
     * order the preview receives already reflects any drags.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This local shadows the field but refers to the adapter's current data, which reflects
        // drags and deletions.
        List<CompanyTextEditingBean> mList = adapter.getData();
        // Only "text" blocks open an editor; taps on image blocks are ignored.
        if (mList.get(position).getType().equals("text")) {
            mIntent = new Intent(this, EditAnswerActivity.class);
            mIntent.putExtra("flag", true);
            mIntent.putExtra("content", mList.get(position).getValue());
            LogUtils.i("position---" + position);
            mIntent.putExtra("position", position);
            // Request 21 routes the result to the edit branch of onActivityResult, which uses the
            // returned position to update this row.
            startActivityForResult(mIntent, 21);

        }
    }

}
