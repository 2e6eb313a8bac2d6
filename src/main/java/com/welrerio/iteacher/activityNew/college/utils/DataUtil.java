/*
 * Removes duplicate download tasks by the id of the DataBean stored in each task's
 * progress.extra1, then returns those whose objType equals the requested type. The input list is
 * changed in place by the duplicate pass, and the result is a new list.
 */
package com.welrerio.iteacher.activityNew.college.utils;

import com.lzy.okserver.download.DownloadTask;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * objType   数据类型
     *
     * mList  数据集合
     *
     */
    public static List<DownloadTask> toCouserListHeavy(String objType, List<DownloadTask> mList) {


        // Stays empty and is returned as is for null or empty input.
        List<DownloadTask> mListObject = new ArrayList<>();

        if (mList != null && mList.size() > 0) {


            /**
             * id去重
             */
            for (int i = 0; i < mList.size() - 1; i++) {
                // Every task's progress.extra1 must be a SubjectCourseDetailBean.DataBean with a
                // non-null id and objType, or the cast or equals call throws.
                SubjectCourseDetailBean.DataBean mBean_i = (SubjectCourseDetailBean.DataBean) mList.get(i).progress.extra1;
                // Walks backwards so a removal never shifts an index still to be visited. With ids
                // A,B,A,C,B: i=0 removes index 2 giving A,B,C,B; i=1 removes index 3 giving A,B,C.
                // The first occurrence of each id is kept.
                for (int j = mList.size() - 1; j > i; j--) {
                    SubjectCourseDetailBean.DataBean mBean_j = (SubjectCourseDetailBean.DataBean) mList.get(j).progress.extra1;
                    if (mBean_j.getId().equals(mBean_i.getId())) {
                        mList.remove(j);
                    }
                }
            }


            /**
             * type类型过滤
             */
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    SubjectCourseDetailBean.DataBean mBeanObject = (SubjectCourseDetailBean.DataBean) mList.get(i).progress.extra1;
                    // Exact, case-sensitive match of objType against the argument.
                    if (mBeanObject.getObjType().equals(objType)) {
                        mListObject.add(mList.get(i));
                    }
                }
            }


        }
        return mListObject;
    }

}
