/*
 * Activity for composing a community post: a title plus an ordered list of text, image and video
 * blocks held in AnswerTextEditingAdapter. Blocks come back through startActivityForResult.
 * Request code 20 adds new text from EditActivity, 21 edits existing text through
 * EditAnswerActivity, 100 adds images from the image picker and 300 adds a video from the video
 * picker. onActivityResult turns each result into CompanyTextEditingBean entries typed "text",
 * "image" or "video" and appends them to the adapter. Blocks can be dragged to reorder and removed
 * by position. The preview button checks title and blocks, then hands both to
 * PreCommunityActivity.
 */
package com.welrerio.iteacher.activityNew.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.activityNew.question.AnswerTextEditingAdapter;
import com.welrerio.iteacher.activityNew.question.EditActivity;
import com.welrerio.iteacher.activityNew.question.EditAnswerActivity;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * @ Desc:  话题提问
 */
public class CommunityTextImageActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener, AnswerTextEditingAdapter.ItemDeleteCallback, OnItemDragListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.statusBarHeight)
    View statusBarHeight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_text_question)
    ImageView ivTextQuestion;
    @BindView(R.id.iv_image_question)
    ImageView ivImageQuestion;
    @BindView(R.id.iv_video_question)
    ImageView ivVideoQuestion;
    @BindView(R.id.title_question)
    EditText titleQuestion;

    /**
     * Reused for every launch; each click replaces it before starting the next activity.
     */
    private Intent mIntent;
    /**
     * Backing list of the adapter; addData and remove change it.
     */
    private List<CompanyTextEditingBean> mList = new ArrayList<>();
    private AnswerTextEditingAdapter mAdapter;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private View viewFooter;
    private TextView tagpre;
    private TextView headings;
    /**
     * Passed as the "id" extra to the preview screen.
     */
    private String categoryId;
    private Unbinder unbinder;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks up the views inside
        // contentLayout.
        setXsContentView(R.layout.list_community);
        ActivityCollector.addQuestionActivity(this);
        unbinder = ButterKnife.bind(this, contentLayout);
        ActivityCollector.addAnswerActivity(this);
        this.txtTitle.setText("发布");
        this.txtRight.setText("预览");


        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mAdapter = new AnswerTextEditingAdapter(mList);
        // The drag callback wraps the adapter and the ItemTouchHelper attached to the RecyclerView
        // drives it; enableDragItem lets long presses start drags.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemDeleteCallback(this);

        // Shown while there are no blocks; tapping it opens the text editor with request code 20,
        // the same as the text button.
        View view = getLayoutInflater().inflate(R.layout.layout_kong2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(CommunityTextImageActivity.this, EditActivity.class);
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


    @OnClick({R.id.txt_right, R.id.iv_image_question, R.id.iv_text_question, R.id.iv_video_question, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_text_question:
                mIntent = new Intent(this, EditActivity.class);
                startActivityForResult(mIntent, 20);
                break;
            case R.id.iv_image_question:
                // ImagePicker is a shared instance, so its options are reapplied before every
                // launch. Here multi-select allows up to nine images with cropping turned off.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setCrop(false);        //是否裁剪
                imagePicker.setMultiMode(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
                imagePicker.setSelectLimit(9);
                mIntent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.iv_video_question:
                Intent intent = new Intent(this, VideoGridActivity.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.txt_right:
                String mTitleQuestion = titleQuestion.getText().toString().trim();
                List<CompanyTextEditingBean> data = mAdapter.getData();
                // isNull returns true only when the input passes, so the preview opens only on
                // valid input.
                if (isNull(mTitleQuestion, data)) {
                    // Copies into an ArrayList so the blocks can go through putExtra's
                    // Serializable overload.
                    ArrayList<CompanyTextEditingBean> mCompanyTextEditingBean = new ArrayList<>();
                    for (CompanyTextEditingBean m : data) {
                        mCompanyTextEditingBean.add(m);
                    }

                    mIntent = new Intent(this, PreCommunityActivity.class);
                    mIntent.putExtra("id", categoryId);
                    mIntent.putExtra("title", mTitleQuestion);
                    mIntent.putExtra("mCompanyTextEditingBean", mCompanyTextEditingBean);
                    startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * 问题回答的判断
     *
     * @return
     */
    public boolean isNull(String mTitleQuestion, List<CompanyTextEditingBean> data) {
        // An empty title is reported first. A non-null empty block list is reported next. A null
        // list passes the second check.
        boolean b = false;
        if (!StringUtil.isNotBlankAndEmpty(mTitleQuestion)) {
            OtherUtils.showToast("请填写标题");
        } else if (data != null && data.size() <= 0) {
            OtherUtils.showToast("请选择图文");
        } else {
            b = true;
        }

        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Holds only the blocks created by this result; it is final because setVideoList's posted
        // Runnable adds to it later.
        final List<CompanyTextEditingBean> mListBack = new ArrayList<>();
        /**
         * 第三方框架传递的结果值
         */
        if (requestCode == 100) {
            if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < images.size(); i++) {
                    // Each selected image becomes one "image" block in picker order, with an empty
                    // ExtBean.
                    mListBack.add(new CompanyTextEditingBean("image", images.get(i).path, new CompanyTextEditingBean.ExtBean("")));
                }
                mAdapter.addData(mListBack);
            }
            /**
             * 自定义框架传递的结果值
             */
        } else if (requestCode == 20) {
            // EditActivity reports a finished text with result code 20 and the text under
            // "content".
            if (resultCode == 20) {
                mListBack.add(new CompanyTextEditingBean("text", data.getStringExtra("content"), new CompanyTextEditingBean.ExtBean("")));
                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 21) {
            if (resultCode == 21) {
                // The position comes back from EditAnswerActivity as sent by onItemClick,
                // defaulting to 0. Only that block's value changes and only that row is refreshed.
                mAdapter.getData().get(data.getIntExtra("position", 0)).setValue(data.getStringExtra("content"));
                mAdapter.notifyItemChanged(data.getIntExtra("position", 0));
            }
        } else if (resultCode == VideoPicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 300) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                VideoItem videoItem = videos.get(0);
                setVideoList(mListBack, videoItem);
            }
        } else if (resultCode == VideoPicker.RESULT_CODE_TAKE && data != null && requestCode == 300) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                VideoItem videoItem = videos.get(0);
                setVideoList(mListBack, videoItem);


        }
    }

    private void setVideoList(final List<CompanyTextEditingBean> mListBack, final VideoItem videoItem) {
        // The thumbnail bitmap is built from the video file before the save is posted to the
        // view's message queue.
        final Bitmap bitmapImg = ImgeUtils.getBitmap(mContext, videoItem.path);
        ivVideoQuestion.post(new Runnable() {
            @Override
            public void run() {
                // The thumbnail file name is the current time formatted with colon-separated
                // fields down to seconds.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String picPath = FileUtils.saveFile(bitmapImg, formatter.format(curDate));
                LogUtils.i(picPath);
                // A block is added only if the thumbnail was saved. The "video" block keeps the
                // thumbnail path as its value plus the video path.
                if (StringUtil.isNotBlankAndEmpty(picPath)) {
                    mListBack.add(new CompanyTextEditingBean("video", picPath, videoItem.path, new CompanyTextEditingBean.ExtBean("", "")));
                    mAdapter.addData(mListBack);
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in initCustomView.
        unbinder.unbind();
    }

    /**
     * 文本的点击删除
     *
     * @param position
     * @param item
     */
    @Override
    public void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item) {
        // Removal goes by position only; the item argument is not used.
        mAdapter.remove(position);
    }

    @Override
    public void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item) {
        mAdapter.remove(position);
    }

    /**
     * No extra handling is done on drag events; the adapter's drag support moves the items.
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


    /**
     * 列表的点击事件
     * 跳转到对应页面     进行传值
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Local list shadows the field and is the adapter's current data.
        List<CompanyTextEditingBean> mList = adapter.getData();
        // Only text blocks open an editor; taps on image or video blocks do nothing.
        if (mList.get(position).getType().equals("text")) {
            mIntent = new Intent(this, EditAnswerActivity.class);
            mIntent.putExtra("flag", true);
            mIntent.putExtra("content", mList.get(position).getValue());
            LogUtils.i("position---" + position);
            // Sent so the edited text can be written back to the same block when request 21
            // returns.
            mIntent.putExtra("position", position);
            startActivityForResult(mIntent, 21);
        }
    }

}
