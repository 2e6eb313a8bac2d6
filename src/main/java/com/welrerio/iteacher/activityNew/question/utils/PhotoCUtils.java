/*
 * Turns picture lists from several feed and detail beans into PhotoCoBean lists and opens the
 * image pager activity at a given position. The diary, diary-collection and ShiYu helpers copy
 * URL, height and width, tagging every entry as an image. The thread-details helper copies value,
 * original value, type and size from each item's ext. The last two pass a ready list straight
 * through, differing only in the boolean handed to startImagePagerDetailsActivity.
 */
package com.welrerio.iteacher.activityNew.question.utils;

import android.app.Activity;

import com.welrerio.iteacher.activityNew.question.ViewPagerShowcasingsActivity;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoCUtils {
    /**
     * Media type tags for PhotoCoBean entries; within this class only IMAGE is used.
     */
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String LONG = "long";
    public static final String VIDEO = "video";
    public static final String GIF = "gif";

    /**
     * 日记收藏图片或视频跳转播放页面
     * @param mActivity
     */
    public static void startDiaryCollSIB(Activity mActivity,int position, List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList){
        ArrayList<PhotoCoBean> photoCoBeanList = new ArrayList<>();
        for (DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean bean : picturesBeanList) {
            // These picture beans carry no type, so each is tagged IMAGE; note that height is
            // passed before width in this constructor.
            photoCoBeanList.add(new PhotoCoBean(bean.getImgUrl(), IMAGE,bean.getHeight(),bean.getWidth()));
        }
        // The built list matches picturesBeanList one to one, so position must be a valid index
        // into the caller's list; for example, a tap on the third picture passes 2.
        ViewPagerShowcasingsActivity.startImagePagerActivity(mActivity,photoCoBeanList,position);
    }

    /**
     * 日记跳转播放页面
     * @param mActivity
     */
    public static void startCommunitySIB(Activity mActivity,int position, List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList){
        ArrayList<PhotoCoBean> photoCoBeanList = new ArrayList<>();
        for (DiaryBeanV5.DataBean.RowsBean.PicturesBean bean : picturesBeanList) {
            photoCoBeanList.add(new PhotoCoBean(bean.getImgUrl(), IMAGE,bean.getHeight(),bean.getWidth()));
        }
        ViewPagerShowcasingsActivity.startImagePagerActivity(mActivity,photoCoBeanList,position);
    }

    /**
     * 拾遇详情图片或视频跳转播放页面
     * @param mActivity
     */
    public static void startShiYuDetailsSIB(Activity mActivity,int position, List<ShiYuDetailsBean.DataBean.PicturesBean> picturesBeanList){
        ArrayList<PhotoCoBean> photoCoBeanList = new ArrayList<>();
        for (ShiYuDetailsBean.DataBean.PicturesBean bean : picturesBeanList) {
            photoCoBeanList.add(new PhotoCoBean(bean.getImgUrl(), IMAGE,bean.getHeight(),bean.getWidth()));
        }
        ViewPagerShowcasingsActivity.startImagePagerActivity(mActivity,photoCoBeanList,position);
    }

    /**
     * 主题详情图片或视频跳转播放页面
     * @param mActivity
     */
    public static void startThreadsDetailsSIB(Activity mActivity, int position, List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> picturesBeanList){
        ArrayList<PhotoCoBean> photoCoBeanList = new ArrayList<>();
        for (ListAnswerbean.DataBean.RowsBean.PictureArrayBean bean : picturesBeanList) {
            // This uses the five-argument constructor so both the value and the original value
            // reach the pager, together with the item's own type rather than a fixed IMAGE;
            // getExt() must be non-null for every item.
            photoCoBeanList.add(new PhotoCoBean(bean.getValue(),bean.getOriginalValue(), bean.getType(), bean.getExt().getHeight(),bean.getExt().getWidth()));
        }
        ViewPagerShowcasingsActivity.startImagePagerActivity(mActivity,photoCoBeanList,position);
    }

    /**
     * 回复详情图片或视频跳转播放页面
     * @param mActivity
     */
    public static void startAnswerDetailsSIB(Activity mActivity, int position, ArrayList<PhotoCoBean> picUrlList){
        // A null or empty list opens nothing, so a tap with no pictures is ignored.
        if (picUrlList!=null&&picUrlList.size()>0) {
            ViewPagerShowcasingsActivity.startImagePagerDetailsActivity(mActivity, picUrlList, position,true);
        }
    }

    /**
     * 主题图片或视频跳转播放页面
     * @param mActivity
     */
    public static void startThreadDetailsSIB(Activity mActivity, int position, ArrayList<PhotoCoBean> picUrlList){
        if (picUrlList!=null&&picUrlList.size()>0) {
            // Same as the answer-details variant except that the flag passed to the pager is
            // false.
            ViewPagerShowcasingsActivity.startImagePagerDetailsActivity(mActivity, picUrlList, position,false);
        }
    }
}
