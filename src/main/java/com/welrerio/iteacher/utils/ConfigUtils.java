/*
 * Groups fixed values into nested holder classes: int request codes and flags under Main and Code,
 * string keys under the others, plus one SQL text and storage paths. Everything is static and is
 * read as ConfigUtils.Holder.NAME without any instance, and holders that declare the same name,
 * such as OBJ_TYPE, must be named explicitly. The static final ints, booleans and strings are
 * compile-time constants, so Java copies their values into every class that uses them. Changing
 * one means recompiling those callers. The SQL and Path fields are plain statics set when their
 * holder first loads.
 */
package com.welrerio.iteacher.utils;

import android.os.Environment;

import java.io.File;

public class ConfigUtils {

    /**
     * The six RECYCLERVIEW_ANIM values run from 0 to 5 with no gaps and no repeats, so each can
     * serve as its own case label.
     */
    public static final class  Main{
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM=0;
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM1=1;
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM2=2;
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM3=3;
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM4=4;
        /**
         * RecyclerView  Item点击判断判断
         */
        public static final int  RECYCLERVIEW_ANIM5=5;

        /**
         * true 为沉浸式状态栏    false  不沉浸
         */
        public static final boolean IS_STATUSBAR_TRANSPARENT=true;

    }

    /**
     * The eleven codes run from 1001 to 1011 and are all distinct, so code that switches on a
     * returned code can tell each screen apart. A new code must not reuse one of these values.
     */
    public static final class  Code{
        //登录修改信息
        public static final int LOGIN_UP_DATA_CODE=1001;
        //发布课程里标题
        public static final int STUDY_POSTED_CLASS_CODE=1002;
        //发布课程里课程标题
        public static final int STUDY_COURSE_TITLE_CODE=1003;
        //发布课程里课程描述
        public static final int STUDY_COURSE_DESCRIPTION_CODE=1004;
        //发布课程里学段
        public static final int STUDY_LEARNING_PERIOD_CODE=1005;
        //发布课程里学科
        public static final int STUDY_DISCIPLINES_CODE =1006;
        //发布课程里教材
        public static final int STUDY_TEACHING_MATERIAL_CODE =1007;
        //选择当前章节
        public static final int STUDY_CHAPTERS_CODE =1008;
        //选择目录
        public static final int STUDY_CONTENT_TYPE_CODE=1009;
        //教授价格设置
        public static final int STUDY_CHARGING_SET_CODE=1010;
        //查询优惠卷list
        public static final int SELECT_COUPON_LIST_CODE=1011;


    }
    /**
     * Keys are compared as exact, case-sensitive strings, so the side that stores a value and the
     * side that reads it must use the same constant or identical text.
     */
    public static final class  PutExtra{


        //课程详情接收到传递的课程id
        public static final String COURSE_ID="courseId";


        /**
         * 打赏 objId pay获取到
         */
        public   static   final   String OBJ_ID   ="objId" ;
        /**
         * 打赏 objType  pay获取到
         */
        public   static   final   String OBJ_TYPE   ="objType" ;

        /**
         * 问答存储子分类parent_id
         */
        public   static   final   String PARENT_ID   ="parent_id" ;

        /**
         * 问答存储子topic_id
         */
        public   static   final   String SUBJECTS_ID   ="threads_details_id" ;

        /**
         * 问答存储子标题
         */
        public   static   final   String THREADS_DETAILS_ID ="threads_details_id" ;

        /**
         * 问答存储子标题-学科
         */
        public   static   final   String SUBJECT_OBJTYPE  ="subjectObjtype" ;

        /**
         * 问答存储子标题-学科id
         */
        public   static   final   String SUBJECT_OBJTYPE_ID   ="subject_objtype_id" ;
        /**
         * 问答存储子标题-name
         */
        public   static   final   String SUBJECT_OBJTYPE_NAME="subject_objtype_name" ;
        /**
         * 问答存储子回答后刷新
         */
        public   static   final   String PRE_ANSWER_REFRESH_DATA="PreAnswerRefreshData" ;
        /**
         * 用户id
         */
        public   static   final   String USER_ID="user_id" ;

        public   static   final   String STUDY_FLAG = "study_flag" ;
        public   static   final   String IS_REGISTER = "isRegister" ;//是否是注册标记
        /**
         * These are the short texts "id" and "key". PostDetails uses jobPositionId and
         * jobPositionKey instead, so a value stored under one pair is not found under the other.
         */
        public   static   final   String JOB_POSITION_ID="id" ;
        public   static   final   String JOB_POSITION_KEY="key" ;
        public   static   final   String START_PERSONAL_HOME_PAGE_FLAG="startPersonalHomePageFlag" ;
        public   static   final   String CURRENT_USER_ID="currentUserId" ;


        /**
         * 说说id
         */
        public static final String WEIBO_ID = "weiboId";
        public static final String URL = "url";
        /**
         * 个人主页中显示的用户身份
         */
        public static final String USER_ROLE = "userRole";
        public static final String START_FRAGMENT2 = "startFragment2";



    }

    /**
     * USER_ID here is the camel-case userId, while PutExtra.USER_ID is user_id, so the two name
     * different keys.
     */
    public static final class ShiYuList{
        public static final String PAGE_INDEX = "pageIndex";//int 	分页编号	是
        public static final String IS_MY_SELF = "isMyself";// 	是否列表里面有自己说说	否
        public static final String WEIBO_TYPE = "weiboType";// 	说说分类	否
        //请求说说列表，传curriculum 课程表中的objid byte
        public static final String ISRECOMMEND = "isRecommend";// 	string 	老师推荐	是
        public static final String USER_ID = "userId";
        public static final String TOPIC_ID = "topicId";

    }



    //点赞
    public static final class Zan {
        /**
         * WEIBO_ID holds the same weiboId text as the keys in ShiYuDetais, CommentList,
         * DeleteData, SendComment and AddCollection, so any of them addresses the same entry.
         */
        public static final String WEIBO_ID = "weiboId";//Int 	说说Id	是
        public static final String COMMNET_ID = "commentId";// 	评论Id	
        public static final String OBJ_TYPE = "objType";//String 	目标类型
        public static final String STATES = "status";//Byte 	点赞状态(1.点赞 2.取消点赞)	是
        /**
         * StudyZan is nested inside Zan, so its members are reached as Zan.StudyZan.NAME. Its
         * OBJ_TYPE has the same text as the outer Zan.OBJ_TYPE.
         */
        public static final class StudyZan {
            //点赞
            //课程点赞
            public static final String PRAISE_ID="praiseId";//objId
            public static final String OBJ_TYPE = "objType";//String 	目标类型
        }
    }

    public static final class ShiYuDetais {
        /**
         * 接受到说说的id
         */
        public static final String WEIBO_ID = "weiboId";

        public static final String TYPE = "type";
    }

    /**
     * IS_MY_SELF and USER_ROLE have the same texts as ShiYuList.IS_MY_SELF and PutExtra.USER_ROLE,
     * while USER_ID here is userId rather than PutExtra's user_id.
     */
    public static final class PersonalHomePage {
        /**
         * 接受到用户用户id
         */
        public static final String USER_ID = "userId";
        /**
         * 用户id
         */
        public static final String IS_MY_SELF = "isMyself";
        /**
         * 身份
         */
        public static final String USER_ROLE = "userRole";
    }

    public static final class CommentDetails {
        /**
         * 说说评论的id
         */
        public static final String COMMENT_ID = "commentId";
        /**
         * pageIndex is the paging key text shared by most list holders, including ShiYuList,
         * CommentList, Recommend, Chapters and TeacherModel.
         */
        public static final String PAGE_INDEX = "pageIndex";
    }
    public static final class CommentList {
        /**
         * 说说Id
         */
        public static final String WEIBO_ID = "weiboId";
        public static final String PAGE_INDEX = "pageIndex";
    }
    //删除
    public static final class DeleteData {
        /**
         * 说说的id
         */
        public static final String WEIBO_ID = "weiboId";
        /**
         * 问答id
         */
        public static final String QUESTIONID = "questionId";
        /**
         * 问答问答id
         */
        public static final String ANSWERID = "answerId";
    }
    //关注
    public static final class GuanZhu {
        public static final String BEUSER_ID = "beuserId";
        public static final String STATUS = "status";
    }

    //采纳答案
    public static final class Accept {
        public static final String ANSWERID = "answerId";
    }

    /**
     * 存储发布咨询的model
     */
    public static final class SendComment {
        public static final String WEIBO_ID = "weiboId";//	Int 	说说id	是
        public static final String PARENT_ID = "parentId";// 	评论id	否
        public static final String COMMENT_TYPE = "commentType";//	String 	评论类型(要看文档)	否
        public static final String TO_USER_ID = "toUserId";//  	回复的用户id	是
        public static final String TO_COMMNET_ID = "toCommentId";//	评论Id	否
        public static final String CONTENTS = "contents";//	String 	评论内容	是
        /**
         * 目标类型
         */
        public static final String OBJ_TYPE = "objType";
    }
    /**
     * 存储发布图文model
     */
    public static final class PostedImageText {
        public static final String TOPIC_ID = "topicId";//Int 	话题id	是
        public static final String TITLE = "title";//String 	说说标题	是
        public static final String IS_REAKNAME = "isRealname";//Boolean 	是否真实姓名	是
        public static final String PICTURES = "pictures";//String 	说说图片	是
        public static final String CONTENTS = "contents";//String 	说说内容	是
        public static final String LAT = "lat";//String 	纬度	否
        public static final String LNG = "lng";//String 	经度	否
    }
    /**
     * Shares the TOPIC_ID, TITLE, PICTURES, LAT and LNG texts with PostedImageText and adds the
     * video id and size keys. It has no CONTENTS or IS_REAKNAME key.
     */
    public static final class PostedVideo {
        public static final String TOPIC_ID = "topicId";//Int 	话题id	是
        public static final String TITLE = "title";//String 	说说标题	是
        public static final String PICTURES = "pictures";//String 	说说图片	是
        public static final String VIDEO_ID = "videoId";//String 	视频id	是
        public static final String VIDEO_WIDTH = "videoWidth";//	int 	视频宽度	是
        public static final String VIDEO_HEIGHT = "videoHeight";//	int 	视频高度	是
        public static final String LAT = "lat";//String 	纬度	否
        public static final String LNG = "lng";//String 	经度	否
    }

    public static final class PostedSlide {
        public static final String TYPE = "type";//int 	类型ID(1,发布分享写真 2,视频直播)	是
        public static final String PICTURES = "pictures";//String 	说说图片最多9个	是
    }

    //添加收藏
    public static final class AddCollection {
        public static final String OBJ_TYPE = "objType";//Int 列子列子weibo 52;
        public static final String WEIBO_ID = "weiboId";//	String 	说说ID
        public static final String STATUS = "status";//Int 	收藏状态	否
    }
    public static final class Report {
        public static final String TYPE = "type";
        public static final String CONTENTS = "contents";
        public static final String OBJ_TYPE = "objType";
        /**
         * This constant holds the text objId, not weiboId, so a value written through it lands
         * under objId.
         */
        public static final String WEIBO_ID = "objId";
    }

    public static final class FindTeacherStudyKey {
        public static final String TOKEN = "token";
    }

    public static final class Todayeward {//今日悬赏
        public static final String PAGEINDEX = "pageIndex";//String 	返回问答
    }

    public static final class Recommend {//老师推荐
        public static final String USERID = "userId";//String 	指定用户Id	否
        public static final String KEYWORD = "keyWord";//String 	输入的关键字	否
        public static final String PAGEINDEX = "pageIndex";//String 	返回问答
        public static final String CATEGORYID = "categoryId";
    }

    public static final class Askfordetails {//问答详情
        public static final String QUESTIONID = "questionId";//String 	返回问答
    }

    public static final class Commenlist {//评论列表
        public static final String PAGEINDEX = "pageIndex";//String 	返回评论列表
        public static final String ANSWERID = "answerId";//String 	回答id	否
        public static final String ORDER = "order";//String 	评论排序规则(1,默认优先级 2,推广排序 3,时间排序)	否
    }

    public static final class PostcommentTwo {//发布二级评论
        public static final String ANSWERID = "answerId";//String 	回答id
        public static final String PARENTID = "parentId";//String 	父评论id	否
        public static final String TOCOMMENTID = "toCommentId";//String 	回复的评论id	否
        public static final String TOUSERID = "toUserId";//String 	被回复的用户id	否
        public static final String CONTENT = "content";//String 	回复的评论内容	否
    }

    public static final class Postquestion {//发布问答
        public static final String CATEGORYID = "categoryId";//String 	分类id	是
        public static final String TITLE = "title";//String 	问答标题	是
        public static final String CONTENTS = "contents";//String 	问答内容	否
        public static final String ISREWARD = "isReward";//String 	是否有悬赏（1悬赏 0不悬赏）	是
        public static final String ACCEPTCOUNT = "acceptCount";//String 	采纳答案数	否
    }

    public static final class Postanswer {//发布回答
        public static final String QUESTIONID = "questionId";//String 	问答id	是
        public static final String SOURCE = "source";//String 	回答来源（1群聊天、2班级聊天、3话题、4问答）	是
        public static final String ISONLOOKER = "isonlooker";//String 	是否仅限偶像观看	是
        public static final String CONTENTS = "contents";//String 	回答内容	是
    }

    public static final class PostcommentOne {//发布一级评论
        /**
         * COMMENTID holds the text answerId, the same key as PostcommentTwo.ANSWERID.
         */
        public static final String COMMENTID = "answerId";//String 	返回回答id
        public static final String CONTENT = "content";//String 	回复的评论内容	否
    }

    public static final class FindcommentDetails {//评论详情
        public static final String PAGEINDEX = "pageIndex";//String 	返回评论列表
        public static final String COMMENTID = "commentId";//String 	评论Id	否
    }

    public static final class Answerfordetails {//回答详情
        public static final String ANSWERID = "answerId";//String 	回答id
    }

    public static final class Anawerlist {//回答列表
        public static final String PAGEINDEX = "pageIndex";//String 	返回问答
        public static final String QUESTIONID = "questionId";//String 	指定问答Id	否
        public static final String CATEGORYID = "categoryId";//String 	指定分类Id	否
        public static final String USERID = "userId";// 	指定用户Id	否
        public static final String ORDER = "order";//	String  	排序  1.默认排序  2.最新发布  3.打赏资源 否
    }

    /**
     * The field names here are lower camel case, but they are compile-time constants like the
     * rest, and each name matches its own text.
     */
    public static final class SaveGroup {
        /**
         * 目标类型（默认1	1:问答(questionCategoryId),2:班级群(gorupId)）
         */
        public static final String objType = "objType";
        /**
         * 问答一级分类ID
         */
        public static final String questionCategoryId = "questionCategoryId";
        /**
         * 问答二级分类ID
         */
        public static final String verifyCode = "verifyCode";
    }

    public static final class Searchlist {
        //String 	输入的关键字	否
        public static final String KEYWORD = "keyWord";
    }

    public static final class PostDetails {
        // 	string 	职位信息id
        public static final String JOB_POSITION_ID = "jobPositionId";
        public static final String JOB_POSITION_KEY = "jobPositionKey";
        public static final String FROM_TYPE = "fromType";// 	是否是自己(固定值：0)	是
    }

    public static final class StudyListKey {
        public static final String PAGEINDEX = "pageIndex";
        public static final String PUBLISHING_ID = "publishingId";
        public static final String GRADE_ID = "gradeId";
        public static final String SUBJECT_ID = "subjectId";

        /**
         * StudySelectKey is nested in StudyListKey. It spells its type key objtype in lower case,
         * unlike the objType used by most holders, and because keys compare case by case the two
         * are different keys.
         */
        public static final class StudySelectKey {
            public static final String OBJ_TYPE = "objtype";
            public static final String PID = "pid";
        }
    }

    public static final class ZanAnswer {
        //String 	赞的类型（1:问答评论  2:回答评论）
        public static final String OBJTYPE = "objType";
        public static final String OBJID = "objId";//String 	回答ID
    }

    public static final class CheckPayPwd {
        public static final String PASSWORD = "password";
        /**
         * OBJ_ID and OBJ_TYPE here are the lower-case objid and objtype, unlike PaymentInfo's
         * objId and objType, so the two sets do not address the same entries.
         */
        public static final String OBJ_ID = "objid";
        public static final String OBJ_TYPE = "objtype";
    }

    public static final class PostedCourse {
        //String 	成功返回上级提交的信息
        public static final String COMMAND_CODE = "commandCode"; //String 	成功返回上级提交的信息
    /**
     * The keys from NAME to AMOUNT belong to PostedCourse, since the class closes only after
     * AMOUNT. All of their texts are lower case, while COMMAND_CODE keeps its inner capital.
     */
    public static final String NAME = "name";
    public static final String COVERPICTUREID = "coverpictureid";
    public static final String SUBJECTID = "subjectid";
    public static final String GRADEID = "gradeid";
    public static final String PUBLISHING = "publishing";
    public static final String CONTENTS = "contents";
    public static final String TYPE = "type";
    public static final String VIDEOID = "videoid";
    public static final String TIMELENGTH = "timelength";
    public static final String VIDEOWIDTH = "videowidth";
    public static final String VIDEOHEIGHT = "videoheight";
    public static final String CHAPTERID = "chapterid";
    public static final String CHARGETYPE = "chargetype";
    public static final String AMOUNT = "amount";




    }
    public static final class SelectCouponList {
        public static final String PAGE_INDEX = "pageIndex";
        public static final String TYPE = "type";
        public static final String COUPON_ID = "couponId";
        public static final String NOTE_STR = "noteStr";
    }

    public static final class PaymentInfo {
        public static final String OBJ_ID = "objId";
        public static final String OBJ_TYPE = "objType";
        public static final String PRICE = "price";
        public static final String PAY_WAY = "payWay";
        /**
         * COUPON_ID carries the same couponId text as SelectCouponList.COUPON_ID.
         */
        public static final String COUPON_ID = "couponId";
        public static final String PRICE_ITEM = "priceItem";
    }


    public static final class OutTimeIsReward {
        public static final String OBJID = "objId";
    }
    public static final class RandomRewardCount {
        public static final String REWARDID = "rewardId";
    }

    public static final class TeacherModel {
        public static final String SUBJECT_ID = "subjectId";
        public static final String PAGE_INDEX = "pageIndex";
        public static final String PAGE_SIZE = "pageSize";
        public static final String IS_TRUE = "isTrue";
        public static final String LIMIT_NUM = "limitNum";
        public static final String SEACH_CONTENT = "seachContent";
    }
    public static final class ShareDouble {
        /**
         * REWARDID has the same rewardId text as RandomRewardCount.REWARDID.
         */
        public static final String REWARDID = "rewardId";
    }
    public static final class MyEditData {
        public static final String NICKNAME = "nickName";
        public static final String PROVINCEID = "provinceId";
        public static final String CITYID = "cityId";
        public static final String SIGNATURE = "signature";
        public static final String SEX = "sex";
        public static final String SUBJECTS = "subjects";
    }

    public static final class StudyDetailsData {
        /**
         * COURSR_ID maps to courseId, the same text as PutExtra.COURSE_ID,
         * SendStudyComment.COURSR_ID and StudyDetailsCommentList.COURSR_ID.
         */
        public static final String COURSR_ID = "courseId";
    }

    public static final class SubjectDetail {
        public static final String SORT = "sort";
        public static final String AUDIOSUBJECTID = "audioSubjectId";
    }
    public static final class SubjectPagingList {
        public static final String COLLEGETYPE = "collegeType";
        public static final String PAGEINDEX = "pageIndex";
    }




    public static final class AddNewImageText {
        public static final String PICTURES = "pictures";
        public static final String TITLE = "title";
    }


    /**
     * 存储发布学习评论的model
     */
    public static final class SendStudyComment {
        /**
         * Matches SendComment key for key, except that the course id takes the place of the weibo
         * id and there is no OBJ_TYPE entry.
         */
        public static final String COURSR_ID = "courseId";//	Int 	课程id	是
        public static final String PARENT_ID = "parentId";// 	评论id	否
        public static final String COMMENT_TYPE = "commentType";//	String 	评论类型(要看文档)	否
        public static final String TO_USER_ID = "toUserId";//  	回复的用户id	是
        public static final String TO_COMMNENT_ID = "toCommentId";//	评论Id	否
        public static final String CONTENTS = "contents";//	String 	评论内容	是
    }

    //JAppDB存数据库所需的标题model
    public static final class CourseTitle {
        public static final String COURSE_TITLE_FLAG = "course_title";
    }
    //JAppDB存数据库所需的课程描述model
    public static final class CourseDescription {
        public static final String COURSE_DESCRIPTION_FLAG = "course_description";
    }
    //JAppDB存数据库所需的学习周期model
   public  static final class LearningPeriod {
        public static final String LEARNINGPERIOD_ID_FLAG = "learning_period_id";
        /**
         * OBJ_TYPE and PID have the same objtype and pid texts as StudyListKey.StudySelectKey,
         * while the remaining keys here use snake_case or the plain id and name.
         */
        public static final String OBJ_TYPE = "objtype";
        public static final String PID = "pid";
        public static final String ID_FLAG = "id";
        public static final String NAME_FLAG = "name";
    }
    //教材
    public static final class  TeachingMaterial {
        public static final String TEACHING_MATERIAL_ID = "teaching_material_id";
        public static final String TEACHING_MATERIAL_NAME = "teaching_material_name";

    }
    //选择章节
    public static final class  Chapters{
        /**
         * SUBJECT_ID, PUBLISHING_ID, GRADE_ID and PAGE_INDEX have the same texts as the
         * StudyListKey keys, while the chosen chapter's id and name use snake_case keys.
         */
        public static final String SUBJECT_ID = "subjectId";
        public static final String PUBLISHING_ID="publishingId";
        public static final String GRADE_ID="gradeId";
        public static final String CHAPTERS_ID = "chapters_id";
        public static final String CHAPTERS_NAME= "chapters_name";
        public static final String PAGE_INDEX = "pageIndex";
    }
    //内容分类
    public static final class ContentType {
        public static final String CONTENT_TYPE_ID = "content_type_id";
        public static final String CONTENT_TYPE_NAME = "content_type_name";
    }

    public static class SQL {
        /**
         * Counts the TCourse rows for each distinct pair of courseId and courseName and returns
         * that count as courseSize. A course id that appears with two different names yields two
         * rows. The field is not final, so code can replace the text at run time.
         */
        public static String courseSql = "select courseId,courseName,count(1) courseSize from TCourse group by courseId,courseName";

    }
    /**
     * 存储路径
     */
    public static class Path {
        /**
         * 根路径
         */
        public static String ROOTPAHT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + File.separator;
        /**
         * log存储路径
         */
        public static String LOGPATH = ROOTPAHT + "log" + File.separator;
       /**
         * 本地播放视频
         */
       public static String LOC_URL ="/shanxiangiteacher/locvideo/";
    }




    public static final class StudyAddUserCourseCollectionKey {
        public static final String COURSR_ID = "courseId";
        public static final String STATUS = "status";//是取消收藏还是收藏 Int 	点赞状(1点赞,2取消赞)	否
    }

    public static final class StudyDetailsListKey {
        /**
         * 判断：内容分类
         */
        public static final String CONTENT_TYPE_ID = "contentTypeId";
        /**
         * 判断：章节
         */
        public static final String CHAPTER_ID = "chapterId";
        public static final String CHARE_TYPE = "chargeType";
        public static final String GETUSERID = "getUserId";
        public static final String PAGE_INDEX = "pageIndex";
        /**
         * SUBJECTID and GRADEID carry the same subjectId and gradeId texts as StudyListKey's
         * SUBJECT_ID and GRADE_ID, so a filter value written through either holder is read under
         * the same key.
         */
        public static final String SUBJECTID = "subjectId";
        public static final String GRADEID = "gradeId";
        public static final String COURSE_SEARCH = "courseSearch";
    }
    public static final class StudyDetailsCommentList {
        public static final String IS_HOT = "isHot";
        public static final String COURSR_ID = "courseId";
        public static final String PAGE_INDEX = "pageIndex";
    }

}
