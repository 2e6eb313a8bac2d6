/*
 * Fades a header view's background in as a list scrolls, estimating the scroll offset from the
 * layout manager's first visible item and mapping offset bands to alpha levels.
 */
package com.welrerio.iteacher.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class MethodUtil {

    /**
     * Offsets map as 0 to alpha 0, 1–50 to 50, 51–100 to 150, 101–200 to 200 and 201–290 to 250;
     * any other offset leaves the alpha unchanged.
     */
    public static void methodUtil(LinearLayoutManager sche_layout_managerment, View relayout_head){


        //判断是首页，设置TitleView透明
        if (MethodUtil.getScollYDistance(sche_layout_managerment) == 0) {
            relayout_head.getBackground().setAlpha(0);
        }
        if (MethodUtil.getScollYDistance(sche_layout_managerment) > 0 &&
                MethodUtil.getScollYDistance(sche_layout_managerment)
                        <= 50) {
            relayout_head.getBackground().setAlpha(50);
        } else if (MethodUtil.getScollYDistance(sche_layout_managerment)> 50 &&
                MethodUtil.getScollYDistance(sche_layout_managerment)
                        <= 100) {
            relayout_head.getBackground().setAlpha(150);
        } else if (MethodUtil.getScollYDistance(sche_layout_managerment)> 100 &&
                MethodUtil.getScollYDistance(sche_layout_managerment)
                        <= 200) {
            relayout_head.getBackground().setAlpha(200);
        } else if (MethodUtil.getScollYDistance(sche_layout_managerment) > 200 &&
                MethodUtil.getScollYDistance(sche_layout_managerment)
                        <= 290) {
            relayout_head.getBackground().setAlpha(250);
        }


    }



    public static int getScollYDistance(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Treats every item above as having the first visible item's height: position 3, height
        // 100 and top -40 give 3*100+40 = 340.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }



}
