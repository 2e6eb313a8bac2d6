/*
 * Lets the user compose an answer as an ordered, drag-reorderable list of text, image and video
 * blocks. Text comes from EditAnswerActivity: request 20 adds a new block and request 21 edits the
 * block at a given position. Images come from a multi-select ImagePicker (request 100). A video
 * comes from VideoGridActivity (request 300); a frame of the video is saved to a file and used as
 * the block value, and the video path is stored beside it. Two action sheets only change the text
 * of the original/reprint and public/paid labels. The preview button copies the blocks and sends
 * them, with both label texts and threads_details_id, to PreAnswerActivity.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.FileUtils;
import com.welrerio.iteacher.utils.ImgeUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The item click listener opens text blocks for editing, the delete callbacks remove blocks by
 * position, and the drag listener receives reorder events.
 */
public class ReleaseAnswerActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener
        , AnswerTextEditingAdapter.ItemDeleteCallback,
        OnItemDragListener {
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
    @BindView(R.id.rela_whether_the_original)
    RelativeLayout relaWhetherTheOriginal;
    @BindView(R.id.rela_adopt_answer)
    RelativeLayout relaAdoptAnswer;
    @BindView(R.id.whether_the_original)
    TextView whetherTheOriginal;
    @BindView(R.id.adopt_answer)
    TextView adoptAnswer;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.iv_text_question)
    ImageView ivTextQuestion;
    @BindView(R.id.iv_image_question)
    ImageView ivImageQuestion;
    @BindView(R.id.iv_video_question)
    ImageView ivVideoQuestion;


    /**
     * mList is the backing list handed to this adapter. The empty view appears while the list has
     * no blocks, and the footer is always attached.
     */
    private AnswerTextEditingAdapter mAdapter;
    private List<CompanyTextEditingBean> mList = new ArrayList<>();
    /**
     * One Intent field is reused for every launch. Only the request code tells the results apart
     * in onActivityResult.
     */
    private Intent intent;
    private View viewFooter;
    private VideoPicker videoPicker;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private View view;
    private TextView te;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        ActivityCollector.addAnswerActivity(ReleaseAnswerActivity.this);


        setXsContentView(R.layout.list_answer_release);
        ButterKnife.bind(this);


        txtRight.setText("预览");
        txtTitle.setText("发布回答");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AnswerTextEditingAdapter(mList);

        // The drag callback wraps the adapter, and the touch helper built from it is attached to
        // the list. enableDragItem then needs that same helper so long-press dragging reorders the
        // adapter's data.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemDeleteCallback(this);
        // The empty-state view has its own tap target that opens the text editor with request 20,
        // the same as the text button.
        view = getLayoutInflater().inflate(R.layout.layout_konganswer, null);
        te = view.findViewById(R.id.text_answer_edit);
        te.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(ReleaseAnswerActivity.this, EditAnswerActivity.class);
                startActivityForResult(intent, 20);
            }
        });

        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.activity_company_text_editing_footer, null);
        mAdapter.setEmptyView(view);
        mAdapter.addFooterView(viewFooter);


        //视频
        videoPicker = VideoPicker.getInstance();
        // The video picker is set up once here with camera and single selection. The image picker,
        // by contrast, is set up again on every image tap.
        videoPicker.setShowCamera(true);
        videoPicker.setMultiMode(false);


    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.txt_right, R.id.img_back, R.id.iv_text_question, R.id.iv_video_question, R.id.rela_whether_the_original, R.id.rela_adopt_answer, R.id.iv_image_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_image_question:

                // Images use multi-select with at most 9 per pick and no cropping. The returned
                // paths are added as image blocks in the order they come back.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                imagePicker.setCrop(false);        //不进行裁剪
                imagePicker.setMultiMode(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
                imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
                imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
                imagePicker.setSelectLimit(9);    //选中数量限制
                intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_text_question:
                intent = new Intent(this, EditAnswerActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_video_question:
                intent = new Intent(this, VideoGridActivity.class);
                startActivityForResult(intent, 300);
                break;
            // Each sheet item only sets the label text, and that exact text is what is passed to
            // the preview screen.
            case R.id.rela_whether_the_original:
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem("原创", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                whetherTheOriginal.setText("原创");
                            }
                        })
                        .addSheetItem("转载", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                whetherTheOriginal.setText("转载");
                            }
                        }).show();
                break;
            case R.id.rela_adopt_answer:
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem("公开", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                adoptAnswer.setText("公开");
                            }
                        })
                        .addSheetItem("1元围观", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                adoptAnswer.setText("1元围观");
                            }
                        }).show();
                break;
            case R.id.txt_right:
                // An empty list does nothing, so preview only opens once at least one block
                // exists.
                List<CompanyTextEditingBean> data = mAdapter.getData();

                if (data == null || data.size() <= 0) {
                } else {
                    // The blocks are copied into an ArrayList, which is Serializable, so the whole
                    // list can go into the Intent as one extra.
                    ArrayList<CompanyTextEditingBean> mCompanyTextEditingList = new ArrayList<>();
                    for (CompanyTextEditingBean data1 : data) {
                        mCompanyTextEditingList.add(data1);
                    }
                    intent = new Intent(this, PreAnswerActivity.class);
                    // The id received when this screen was opened is passed through unchanged.
                    intent.putExtra("threads_details_id", getIntent().getStringExtra("threads_details_id"));

                    intent.putExtra("mAnswerTextEditingBean", mCompanyTextEditingList);
                    intent.putExtra("original", whetherTheOriginal.getText().toString());
                    intent.putExtra("aftertheadoption", adoptAnswer.getText().toString());

                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New blocks are collected here and appended in a single addData call at the end of the
        // list.
        List<CompanyTextEditingBean> mListBack = new ArrayList<>();

        if (requestCode == 100) {

            // Checks for a null data Intent before the picker's items are read.
            if (data == null) {
                return;
            }

            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Each picked image becomes an "image" block, with its path as the value, an empty
                // second field and an empty ExtBean.
                for (int i = 0; i < images.size(); i++) {
                    mListBack.add(new CompanyTextEditingBean("image", images.get(i).path, "", new CompanyTextEditingBean.ExtBean("", "")));
                }

                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 20) {
            // The editor signals a saved text by returning the same code, 20, with the text under
            // "content".
            if (resultCode == 20) {
                mListBack.add(new CompanyTextEditingBean("text", data.getStringExtra("content"), "", new CompanyTextEditingBean.ExtBean("", "")));

                mAdapter.addData(mListBack);
            }
        } else if (requestCode == 21) {
            if (resultCode == 21) {
                // Edits in place. The position the editor sends back defaults to 0 if missing, and
                // only that row is refreshed.
                mAdapter.getData().get(data.getIntExtra("position", 0)).setValue(data.getStringExtra("content"));
                mAdapter.notifyItemChanged(data.getIntExtra("position", 0));
            }
        } else {
            // Every request code other than 100, 20 and 21 reaches this branch. Both a picked
            // video and one just recorded are handled the same way, but only when the request was
            // 300.
            if (resultCode == VideoPicker.RESULT_CODE_ITEMS) {

                if (data == null) {
                    return;
                }
                if (requestCode == 300) {

                    // Results are read with ImagePicker's result key, and only the first video is
                    // used.
                    ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);


                    VideoItem videoItem = videos.get(0);
                    setVideoList(mListBack, videoItem);

                }
            } else if (resultCode == VideoPicker.RESULT_CODE_TAKE) {

                if (data == null) {
                    return;
                }

                if (requestCode == 300) {

                    ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);


                    VideoItem videoItem = videos.get(0);

                    setVideoList(mListBack, videoItem);


                }
            }
        }
    }

    /**
     * The frame bitmap is taken on the calling thread. Saving it and adding the block are posted
     * to the video button's message queue. The file name is the current time down to the second,
     * so two saves within the same second get the same name.
     */
    private void setVideoList(List<CompanyTextEditingBean> mListBack, VideoItem videoItem) {
        final Bitmap bitmapImg = ImgeUtils.getBitmap(this, videoItem.path);
        ivVideoQuestion.post(new Runnable() {
            @Override
            public void run() {


                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String picPath = FileUtils.saveFile(bitmapImg, formatter.format(curDate));
                LogUtils.i(picPath);
                // If saving returns a blank path, no video block is added.
                if (StringUtil.isNotBlankAndEmpty(picPath)) {
                    // For a video block, the value is the saved image path and the second field is
                    // the video's path.
                    mListBack.add(new CompanyTextEditingBean("video", picPath, videoItem.path, new CompanyTextEditingBean.ExtBean("", "")));
                    mAdapter.addData(mListBack);

                }

            }
        });
    }

    //删除文本
    @Override
    public void onItemIvTextDeleteClicked(int position, CompanyTextEditingBean item) {

        // Both delete callbacks remove the block by its adapter position and ignore the item
        // argument.
        mAdapter.remove(position);

    }

    //删除图片
    @Override
    public void onItemIvImgDeleteClicked(int position, CompanyTextEditingBean item) {
        mAdapter.remove(position);
    }


    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        mAdapter.getData();

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This local list shadows the field. Only text blocks react to a click: they open the
        // editor with flag true, the current text and the position, under request 21. Image and
        // video blocks ignore taps.
        List<CompanyTextEditingBean> mList = adapter.getData();
        if (mList.get(position).getType().equals("text")) {
            intent = new Intent(mContext, EditAnswerActivity.class);
            intent.putExtra("flag", true);
            intent.putExtra("content", mList.get(position).getValue());
            intent.putExtra("position", position);
            startActivityForResult(intent, 21);


        }
    }


}
