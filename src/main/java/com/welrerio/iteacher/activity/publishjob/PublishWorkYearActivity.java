/*
 * Lets the user pick required work-experience entries from a three-column grid and returns the
 * choice to the caller. The PubishBean arrives serialized under the "bean" extra, and its
 * work-year entries are copied into list. The adapter displays list, and the click handlers edit
 * its entries in place by setting each isSelect flag to "1" or "0". Each tap picks a handler by
 * the tapped entry's value and then redraws the grid. Submitting needs at least one selected
 * entry; it stores list back into the bean and finishes with result code 12.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.PublishWorkYearAdapter;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PublishWorkYearActivity extends BaseActivityNew {

    private PubishBean bean;
    private List<PubishBean.WorkYearListBean> list;
    private PublishWorkYearAdapter adapter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_work_year);
        ButterKnife.bind(this);
        txtTitle.setText("经验要求");
        bean = (PubishBean) getIntent().getSerializableExtra("bean");
        // addAll copies the element references, so the flag changes below act on the same entry
        // objects the bean returned.
        list=new ArrayList<>();
        list.addAll(bean.getWorkYearList());
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        adapter = new PublishWorkYearAdapter(R.layout.itempublishworkyearac_grid, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A value outside "1" to "5" matches no case, so every flag stays unchanged,
                // though the grid is still refreshed.
                switch (list.get(position).getValue()) {
                    case "1":
                       studenttype(position);
                        break;
                    case "2":
                        type1(position);
                        break;
                    case "3":
                        type3(position);
                        break;
                    case "4":
                        type5(position);
                        break;
                    case "5":
                        type10(position);
                        break;
                }
                // A handler can change many entries in one tap, so the whole data set is redrawn
                // rather than a single item.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initCustomData() {

    }

    /**
     * For value "5". Deselecting clears the tapped entry and every entry after it, and selects
     * entry 0 when nothing from index 1 to position-1 is still selected. Selecting marks the
     * tapped entry onward and clears entry 0. If an earlier entry is already selected, this only
     * happens when the entry directly before is selected; otherwise the tap changes nothing.
     */
    private void type10(int position) {
        if (list.get(position).getIsSelect().equals("1")) {
            for (int i = position; i < list.size(); i++) {
                list.get(i).setIsSelect("0");
            }
            if (!fortype(position))
                list.get(0).setIsSelect("1");
        } else {
            if (fortype(position)) {
                if (list.get(position - 1).getIsSelect().equals("1")) {
                    for (int i = position; i < list.size(); i++) {
                        list.get(i).setIsSelect("1");
                    }
                    list.get(0).setIsSelect("0");
                }
            } else {
                for (int i = position; i < list.size(); i++) {
                    list.get(i).setIsSelect("1");
                }
                list.get(0).setIsSelect("0");
            }
        }
    }

    /**
     * For value "4". Deselecting works as in type10. Selecting marks the tapped entry onward and
     * clears entry 0 when the entry two places back is "0", or when that one is "1" and the entry
     * directly before is also "1". Example at position 4: if entry 2 is "1" and entry 3 is "0",
     * nothing changes. This method reads position-2, so position must be at least 2.
     */
    private void type5(int position) {
        if (list.get(position).getIsSelect().equals("1")) {
            for (int i = position; i < list.size(); i++) {
                list.get(i).setIsSelect("0");
            }
            if (!fortype(position))
                list.get(0).setIsSelect("1");
        } else {
            if (list.get(position - 2).getIsSelect().equals("0")) {
                for (int i = position; i < list.size(); i++) {
                    list.get(i).setIsSelect("1");
                }
                list.get(0).setIsSelect("0");
            } else {
                if (list.get(position - 1).getIsSelect().equals("1")) {
                    for (int i = position; i < list.size(); i++) {
                        list.get(i).setIsSelect("1");
                    }
                    list.get(0).setIsSelect("0");
                }
            }
        }
    }

    /**
     * Checks only indices 1 to position-1 and never entry 0. For position 0 or 1 the loop does not
     * run and the result is false.
     */
    private boolean fortype(int position) {
        for (int i = 1; i < position; i++) {
           if (list.get(i).getIsSelect().equals("1")){
               return true;
           }
        }
        return false;
    }

    /**
     * For value "3". Deselecting clears the tapped entry onward and selects entry 0 if the entry
     * just before is unselected. Example: at position 2 with entry 1 "0", entries 2 onward become
     * "0" and entry 0 becomes "1". Selecting always marks the tapped entry onward and leaves entry
     * 0 "0". This method reads position-1, so position must be at least 1.
     */
    private void type3(int position) {
        if (list.get(position).getIsSelect().equals("1")) {
            for (int i = position; i < list.size(); i++) {
                list.get(i).setIsSelect("0");
            }
            if (!list.get(position - 1).getIsSelect().equals("1"))
                list.get(0).setIsSelect("1");
        } else {
            for (int i = position; i < list.size(); i++) {
                list.get(i).setIsSelect("1");
            }
            if (list.get(0).getIsSelect().equals("1"))
                list.get(0).setIsSelect("0");
        }
    }

    /**
     * For value "2". Entry 0 always ends opposite to every other entry: a tap on a selected entry
     * clears all the others and marks entry 0, and a tap on an unselected entry does the reverse.
     */
    private void type1(int position) {
        if (list.get(position).getIsSelect().equals("1")) {
            for (PubishBean.WorkYearListBean bean : list
                    ) {
                bean.setIsSelect("0");
            }
            list.get(0).setIsSelect("1");
        } else {
            for (PubishBean.WorkYearListBean bean : list
                    ) {
                bean.setIsSelect("1");
            }
            list.get(0).setIsSelect("0");
        }
    }

    /**
     * The back image finishes without calling setResult, so the caller gets the default canceled
     * result.
     */
    @OnClick({R.id.txt_comit, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_comit:
                bankHome();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * With no selected entry the screen stays open and shows a toast. Otherwise the edited list
     * goes back into the bean, which is returned under "bean".
     */
    private void bankHome() {
        if (!fordata()) {
            OtherUtils.showToast("请选择经验要求");
            return;
        }
        bean.setWorkYearList(list);
        Intent intent = new Intent(this, PublishJobHomeActivity.class);
        intent.putExtra("bean", bean);
        setResult(12, intent);
        finish();
    }
    /**
     * Entry 0 counts here as well. An empty list gives false.
     */
    private boolean fordata() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelect().equals("1"))
                return true;
        }
        return false;
    }

    /**
     * For value "1". Tapping an unselected entry makes it the only selected one. Tapping a
     * selected entry inverts that, marking every other entry and clearing this one.
     */
    private void studenttype(int position) {
        if (list.get(position).getIsSelect().equals("1")) {  //选中
            for (PubishBean.WorkYearListBean bean : list
                    ) {
                bean.setIsSelect("1");
            }
            list.get(position).setIsSelect("0");
        } else {
            for (PubishBean.WorkYearListBean bean : list
                    ) {
                bean.setIsSelect("0");
            }
            list.get(position).setIsSelect("1");
        }
    }
}
