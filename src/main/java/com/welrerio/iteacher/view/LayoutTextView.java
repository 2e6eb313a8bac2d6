/*
 * A two-section text block that folds down to a few description lines and unfolds to show the
 * second text and both tag lists. setDesc fills the views and arms mState. A click on the inner
 * layout clears flag and requests layout. The next onLayout posts one InnerRunnable, which applies
 * the state named in mState and flips it. For example, after setDesc (mState SHRINKUP), the first
 * layout collapses to two lines and stores SPREAD; a click then expands everything and stores
 * SHRINKUP again.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;

import java.util.List;

/**
 * Collapsible TextView
 *
 */
public class LayoutTextView extends LinearLayout implements View.OnClickListener{
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;
    private TagListView taglist_miaoshu;
    private TagListView taglist_yeji;
    private ImageView  descOp;
    private TextView desc;//描述内容
    private TextView textView5;
    private TextView txt_yeji;
    /**
     * Names the action the next InnerRunnable will take, not the current look: SHRINKUP means the
     * next run collapses, and SPREAD means it expands. The initial NONE (0) makes a run change
     * nothing.
     */
    private int mState;
    /**
     * False means the next layout pass should post a toggle; onLayout sets it true so later passes
     * do not post again.
     */
    private boolean flag;
    private RelativeLayout layout;
    public LayoutTextView(Context context) {
        this(context, null);
    }
    /**
     * Line limit applied to desc when collapsing; it is read at run time, so a change takes effect
     * on the next collapse.
     */
    private int num = 2;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public LayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View rootView = inflate(context, R.layout.collapsible_layout_textview, this);
        rootView.setPadding(0, -1,0,0);
        desc = (TextView) rootView.findViewById(R.id.desc_tv);
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        txt_yeji = (TextView) rootView.findViewById(R.id.txt_yeji);
        descOp = (ImageView) rootView.findViewById(R.id.desc_op_tv);
        taglist_yeji= (TagListView) rootView.findViewById(R.id.taglist_yeji);
        taglist_miaoshu= (TagListView) rootView.findViewById(R.id.taglist_miaoshu);
        // Looked up on this view itself; it is the only click target that triggers a toggle.
        layout= (RelativeLayout) findViewById(R.id.layout);
        layout.setOnClickListener(this);
    }

    /**
     * Tags are appended without clearing, so a second call adds duplicates; both lists must be
     * non-null because they are iterated. The toggle only fires if flag is still false.
     */
    public final void setDesc(CharSequence text,CharSequence txt_yejis,List<String> taglist_miaoshu, List<String> taglist_yeji,TextView.BufferType type) {
        desc.setText(text, type);
        txt_yeji.setText(txt_yejis, type);
        mState = COLLAPSIBLE_STATE_SHRINKUP;
        for (String tag:taglist_miaoshu) {
            Tag tas=new Tag();
            tas.setColorResId(R.color.white);
            tas.setBackgroundResId(R.drawable.tag_view);
            tas.setTitle(tag);
            this.taglist_miaoshu.addTag(tas);
        }
        for (String tag:taglist_yeji) {
            Tag tas=new Tag();
            tas.setColorResId(R.color.white);
            tas.setBackgroundResId(R.drawable.tag_view);
            tas.setTitle(tag);
            this.taglist_yeji.addTag(tas);
        }
        requestLayout();
    }
    public final void setDesc(CharSequence text,CharSequence txt_yejit, TextView.BufferType type,int size) {
        desc.setText(text, type);
        txt_yeji.setText(txt_yejit, type);
        // The size is interpreted in scaled pixels (sp).
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        mState = COLLAPSIBLE_STATE_SHRINKUP;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Clearing flag lets the layout pass requested next post exactly one toggle.
        flag=false;
        requestLayout();
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!flag){
            flag=true;
            // Posting defers the maxLines and visibility changes until after the current layout
            // pass has finished.
            this.post(new InnerRunnable());
        }
    }
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 展开、收起状态切换操作
     */
    class InnerRunnable implements Runnable {

        @Override
        public void run() {
            // Expanded state: no line limit, the arrow shows the "collapse" icon, and the next
            // click will collapse.
            if(mState == COLLAPSIBLE_STATE_SPREAD) {
                desc.setMaxLines(Integer.MAX_VALUE);
                descOp.setVisibility(VISIBLE);
                descOp.setImageResource(R.mipmap.icon_shangla3x);
                textView5.setVisibility(VISIBLE);
                txt_yeji.setVisibility(VISIBLE);
                taglist_miaoshu.setVisibility(VISIBLE);
                taglist_yeji.setVisibility(VISIBLE);
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else if(mState == COLLAPSIBLE_STATE_SHRINKUP) {
                desc.setMaxLines(num);
                textView5.setVisibility(GONE);
                txt_yeji.setVisibility(GONE);
                taglist_miaoshu.setVisibility(GONE);
                taglist_yeji.setVisibility(GONE);
                descOp.setVisibility(VISIBLE);
                descOp.setImageResource(R.mipmap.icon_xiala3x);
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }
}
