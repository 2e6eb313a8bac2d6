/*
 * Builds a four-string share object (title, description, page URL and image URL) through twelve
 * static factories, each accepting a ShareInfoBean of a different outer type. Every factory
 * applies the same mapping, title to title, contents to description, url to url and imgUrl to
 * imageUrl, and then calls the one constructor. Once built, the object has getters only, so its
 * values cannot change.
 */
package com.welrerio.iteacher.bean;

import android.content.Context;

import com.welrerio.iteacher.activityNew.question.bean.AnswerDetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.activityNew.student.bean.PostDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyClassificationListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;

/**
 * What the share dialogs send: a web page with title, description and thumbnail. Each factory
 * takes the shareInfo part of one reply; the server fills in the page address there, so the id
 * or text that some callers pass as third argument adds nothing to it.
 */
public class ShareBean {

    /**
     * The fields are set only by the constructor and have no setters, so an instance never changes
     * after it is built.
     */
    private String title;
    private String description;
    private String url;
    private String imageUrl;

    /**
     * The arguments are positional and all Strings, so swapping description and url still compiles
     * but stores the wrong values; nulls are stored as given.
     */
    public ShareBean(String title, String description, String url, String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Maps contents to description and imgUrl to imageUrl; a null shareInfo throws
     * NullPointerException at the first getter call.
     */
    public static ShareBean getPostDetailsInstance(Context context, PostDetailsBean.DataBean.ShareInfoBean shareInfo, String id) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    public static ShareBean getFindAnswerDetailsInstance(Context context, AnswerDetailsBean.DataBean.ShareInfoBean shareInfo, String id) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Unlike the factories that take a third argument, this one takes only context and shareInfo,
     * and its mapping is the same.
     */
    public static ShareBean getFindDetailsInstance(Context context, AskFordetailsBean.DataBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    public static ShareBean getStudyDetailsInstance(Context context, StudyDetailsBean.DataBean.ShareInfoBean shareInfo, String id) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Takes the shareInfo of one row nested in a list reply's rows.
     */
    public static ShareBean getStudyClassificationInstance(Context context, StudyClassificationListBean.DataBean.RowsBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Applies the same mapping to a row nested under ResultBean in its reply.
     */
    public static ShareBean getTeacherModelCourseListInstance(Context context, TeacherModelCoureListBean.DataBean.ResultBean.RowsBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Applies the same field mapping to a RowsBean nested in UserCourseCollectionBean's data.
     */
    public static ShareBean getUserCourseCollection(Context context, UserCourseCollectionBean.DataBean.RowsBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    public static ShareBean getSubject(Context context, SubjectCourseDetailBean.DataBean.ShareInfoBean shareInfo, String id) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Both diary factories take a RowsBean from their reply's data, one from DiaryBeanV5 and the
     * other from DiaryCollectionBeanV5.
     */
    public static ShareBean getShiYuListInstance(Context context, DiaryBeanV5.DataBean.RowsBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    public static ShareBean getShiYuCollectionListInstance(Context context, DiaryCollectionBeanV5.DataBean.RowsBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Uses ShiYuDetailsBean.DataBean.ShareInfoBean, defined in this package, whose four getters
     * feed the constructor in the order title, contents, url, imgUrl.
     */
    public static ShareBean getImageInstance(Context context, ShiYuDetailsBean.DataBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }

    /**
     * Uses the same mapping for CommunityTuWenBean's shareInfo; since no factory delegates to a
     * shared helper, any change to the mapping must be repeated in all twelve.
     */
    public static ShareBean getCommunityTuWenInstance(Context context, CommunityTuWenBean.DataBean.ShareInfoBean shareInfo) {
        return new ShareBean(shareInfo.getTitle(), shareInfo.getContents(), shareInfo.getUrl(), shareInfo.getImgUrl());
    }
}
