/*
 * Turns each server operation the app calls into a full request address by joining a host prefix
 * with a fixed path; callers get only the address string and make the request themselves. Two
 * prefixes are read from the iteacher.server system property once, when the class is initialised.
 * The upload getters start from urlimg and all the others from url, so with the property set every
 * address shares one host. Most getters take no arguments; three pick a path from a flag, and the
 * two that take a String flag throw NullPointerException when it is null. Nothing is cached or
 * changed after initialisation, so calls may come in any order.
 */
package com.welrerio.iteacher.utils;

/**
 * Builds endpoint addresses by appending a fixed path to one of two base addresses. Every path
 * starts with "/" and neither base ends with one, so adding a trailing slash to a base would put
 * "//" into every address. Both bases are fixed when the class loads, so each getter returns an
 * equal string on every call and keeps no state.
 */
public class PathUtils {


    /**
     * A compile-time constant, so every class that reads PathUtils.DEBUG gets the value true
     * copied into its own bytecode; changing it here reaches those classes only after they are
     * recompiled as well. Reading a constant like this does not initialise PathUtils, so it
     * neither reads iteacher.server nor fixes url and urlimg. No getter in this class reads it, so
     * it never changes a returned address.
     */
    public static final boolean DEBUG = true;

    /**
     * Base for every call except the upload methods that use urlimg. It is read when the class
     * loads, so it is not a compile-time constant: on a phone the system property iteacher.server
     * is unset and the address as written is used; a JVM run (Robolectric, the server stand-in)
     * sets the property to point the app at another server.
     */
    public final static String url = System.getProperty("iteacher.server", "https://api.sample-school.example");

    /**
     * Used only by getuploadImage, getmultUploadImage, getuploadFile, getMultUploadFile and
     * getUploadFileOss. Switching any method between url and urlimg changes which host receives
     * the request. The same iteacher.server property replaces it; no upload path is also a path
     * under url, so one server can answer both.
     */
    public final static String urlimg = System.getProperty("iteacher.server", "https://images.sample-school.example");

    /**
     * url and urlimg are not compile-time constants, so this concatenation builds a new String on
     * each call; two calls return equal strings that need not be the same object, so compare
     * results with equals rather than ==. With iteacher.server set to some base B, this returns B
     * followed by /Index/uploadImage, on the same host that every url getter then uses.
     */
    public static String getuploadImage(){
        return urlimg+"/Index/uploadImage";
    }
    /**
     * Same host as getuploadImage; only the last path segment differs, so moving a caller from one
     * of these getters to the other changes the endpoint but never the host.
     */
    public static String getmultUploadImage(){
        return urlimg+"/Index/multUploadImage";
    }
    /**
     * The first call to any getter initialises the class and fixes url. A test must therefore set
     * iteacher.server before anything touches PathUtils; setting it afterwards leaves this and
     * every other address on the old base.
     */
    public static String getgetVersionAndroid(){
        return url+"/UpdateAppInfo/getVersionAndroid";
    }
    public static String getJobPositionList(){
        return url+"/JobPosition/getJobPositionList";
    }
    public static String getJobPositionDetail(){
        return url+"/JobPosition/jobPositionDetail";
    }
    public static String getchangeJobPostionCollection(){
        return url+"/JobPosition/changeJobPostionCollection";
    }
    public static String getJobPositionMatchedDegree(){
        return url+"/JobPosition/jobPositionMatchedDegree";
    }

    /**
     * Lists entries under the JobHunter controller, while the job position getters above use
     * JobPosition; the two controllers are separate path prefixes, not aliases.
     */
    public static String getJobHunterList(){
        return url+"/JobHunter/getJobHunterList";
    }
    /**
     *微博列表
     */
    public static String getDiaryList(){
        // Despite its name, it returns the Weibo controller's getList path; getShiYulist and
        // getShiYuNewlist further down return the separate getNewList and getNewList1 paths of the
        // same controller.
        return url+"/Weibo/getList";
    }
    /**
     *微博详情
     */
    public static String getDiaryDetail(){
        return url+"/Weibo/getDetail";
    }


    /**
     *
     * 发送验证码
     */
    public static String getsendSms(){
        // Writes the controller segment as SMS in capitals; getSaveGroup spells it Sms, so the
        // strings are not equal even though the rest of the path matches.
        return url+"/SMS/sendSms";
    }
    /**
     *
     * 验证验证码
     */
    public static String getSmsverifySms(){
        // Returns exactly the same string as getverifySms further down. Both getters have to
        // change together if callers are to keep reaching one endpoint.
        return url+"/SMS/verifySms";
    }

    /**
     *
     * 用户登录并注册
     */
    public static String getLogin(){
        return url+"/Account/login";
    }
    /**
     *
     * 验证验证码
     */
    public static String getSaveGroup(){
        // Differs from getSmsverifySms only in the case of the controller segment (Sms rather than
        // SMS). Whether both reach the same handler is decided by the server, not by this class.
        return url+"/Sms/verifySms";
    }
    /**
     *
     * 填写性别和昵称
     */
    public static String geteditSexNickname(){
        return url+"/User/editSexNickname";
    }
    /**
     *
     * 设置封面图片
     */
    public static String getupVideoPictureIde(){
        // Returns the upCoverPictureId path. The upVideoId path comes from getupVideoId and
        // upPictureId from getupPictureId, so choose the getter by the path it returns.
        return url+"/User/upCoverPictureId";
    }

    /**
     *
     * 我的
     */
    public static String getuserShow(){
        return url+"/User/userShow";
    }
    /**
     *
     * 用户认证
     */
    public static String getuserCertification(){
        return url+"/User/userCertification";
    }



    /**
     *
     * 期望职位界面
     */
    public static String getJobRevise(){
        return url+"/User/getJobRevise";
    }
    /**
     *
     * 期望职位提交
     */
    public static String getUserJobRevise(){
        // Returns /User/jobRevise; geteditExpectposition has the same Chinese description but
        // returns /User/editExpectposition, so the two are different endpoints.
        return url+"/User/jobRevise";
    }
   /**
     *
     * 学历
     */
    public static String geteducaction(){
        return url+"/User/educaction";
    }
    /**
     *
     * 学历提交
     */
    public static String geteditEducaction(){
        return url+"/User/editEducaction";
    }
    /**
     *
     * 提交生日
     */
    public static String geteditBirthday(){
        return url+"/User/editBirthday";
    }
    /**
     *
     * 提交工作年限
     */
    public static String geteditWorkYear(){
        return url+"/User/editWorkYear";
    }
    /**
     *
     * 期望工资界面
     */
    public static String getsalaryM(){
        return url+"/User/salary";
    }
    /**
     *
     * 期望工资提交
     */
    public static String geteditSalary(){
        return url+"/User/editSalary";
    }
    /**
     *
     * 期望职位提交
     */
    public static String geteditExpectposition(){
        // Shares its description with getUserJobRevise but not its path; changing one leaves the
        // other untouched.
        return url+"/User/editExpectposition";
    }
    /**
     *
     * 个人能力界面
     */
    public static String getrenownAbility(){
        return url+"/User/renownAbility";
    }
    /**
     *
     * 个人能力提交
     */
    public static String geteditRenownAbility(){
        return url+"/User/editRenownAbility";
    }
    /**
     *
     * 技能列表
     */
    public static String getSkillListByName(){
        // Sits among the User profile getters but builds its path under the JobPosition
        // controller.
        return url+"/JobPosition/getSkillListByName";
    }
    /**
     *
     * 求职类型界面
     */
    public static String getjobType(){
        return url+"/User/jobType";
    }
    /**
     *
     * 求职类型提交
     */
    public static String geteditJobType(){
        return url+"/User/editJobType";
    }
    /**
     *
     * 地区列表
     */
    public static String getareaList(){
        return url+"/User/areaList";
    }
    /**
     *
     * 地区提交
     */
    public static String geteditArea(){
        return url+"/User/editArea";
    }
    /**
     *
     * 工作经验列表
     */
    public static String getWorkExperienceList(){
        return url+"/User/getWorkExperienceList";
    }
    /**
     *
     * 管理经验提交
     */
    public static String geteditManagerexperience(){
        return url+"/User/editManagerexperience";
    }
    /**
     *
     * 获取工作经验详情
     */
    public static String getWorkExperienceDetail(){
        return url+"/User/getWorkExperienceDetail";
    }

    /**
     *
     * 更新职位描述标签
     */
    public static String geteditPositionDescriptionLabel(){
        return url+"/User/editPositionDescriptionLabel";
    }
    /**
     *
     * 更新个人风格描述标签
     */
    public static String geteditGradeDescriptionLabel(){
        return url+"/User/editGradeDescriptionLabel";
    }

    /**
     *
     * 获取公司性质列表
     */
    public static String getCompanyNatureList(){
        return url+"/User/getCompanyNatureList";
    }

    /**
     *
     * 修改工作经验
     */
    public static String getupWorkExperience(){
        return url+"/User/upWorkExperience";
    }

    /**
     *
     * 获取职位类型列表
     */
    public static String getPositionTypeList(){
        return url+"/User/getPositionTypeList";
    }
    /**
     *
     * 添加工作经验
     */
    public static String getaddWorkExperience(){
        return url+"/User/addWorkExperience";
    }
    /**
     *
     * 我的关注列表
     */
    public static String getMyAttentionList(){
        // Produces the same string as getMyAttention further down; either getter reaches the same
        // address.
        return url+"/User/getMyAttentionList";
    }
    /**
     *
     * 添加关注
     */
    public static String getchangeAttention(){
        // Targets the User controller. getchangeAttentionNew has the same description but builds
        // its path under Course, so the two addresses differ.
        return url+"/User/changeAttention";
    }
    /**
     *
     * 回答采纳
     */
    public static String getaccept(){
        return url+"/Question/questionAccept";
    }

    /**
     *
     * 添加关注
     */
    public static String getchangeAttentionNew(){
        // Same final segment as getchangeAttention but under the Course controller, so switching a
        // caller between them changes which controller handles the request.
        return url+"/Course/changeAttention";
    }
    /**
     *
     * 我的关注职位列表
     */
    public static String getJobPositionCollectionList(){
        return url+"/User/getJobPositionCollectionList";
    }

    /**
     *
     * 我的投递列表
     */
    public static String getDeliveryList(){
        return url+"/User/getDeliveryList";
    }
    /**
     *
     * 我的面试列表
     */
    public static String getIntervieList(){
        return url+"/User/getIntervieList";
    }
    /**
     *
     * 企业认证
     */
    public static String getcompanyAuthentication(){
        return url+"/Company/companyAuthentication";
    }
    /**
     *
     * 企业认证状态
     */
    public static String getauthEnticateStatus(){
        return url+"/User/authEnticateStatus";
    }
    /**
     *
     * 填写昵称
     */
    public static String geteditNickname(){
        return url+"/User/editNickname";
    }
    /**
     *
     * 修改头像
     */
    public static String getupPictureId(){
        return url+"/User/upPictureId";
    }


    /**
     *
     * 求职者信息
     */
    public static String getJobHunterInfo(){
        return url+"/JobHunter/getJobHunterInfo";
    }
    /**
     *索要手机号
     */
    public static String getaskForMobile(){
        // Returns askForMobile; gethandleAskForMobile builds the separate handleAskForMobile path
        // under the same JobHunter controller.
        return url+"/JobHunter/askForMobile";
    }
    /**
     *
     * 投递简历
     */
    public static String getresumeDeliver(){
        return url+"/JobPosition/resumeDeliver";
    }
    /**
     *
     * 职位列表搜索
     */
    public static String getjobPositionSearchDataList(){
        return url+"/JobPosition/jobPositionSearchDataList";
    }
    /**
     *
     * 企业职位列表
     */
    public static String getBossJobPositionList(){
        return url+"/JobPosition/getBossJobPositionList";
    }

    /**
     *
     * 人才搜索
     */
    public static String getjobHunterSearchList(){
        return url+"/JobHunter/jobHunterSearchList";
    }

    /**
     *
     * 回复语
     */
    public static String getInterviewTemplates(){
        return url+"/JobHunter/getInterviewTemplates";
    }
    /**
     *
     * 发送回复语
     */
    public static String getsendInterviewInvite(){
        return url+"/JobHunter/sendInterviewInvite";
    }

    /**
     *
     * 公司信息
     */
    public static String getCompanyInfo(){
        // Returns the same string as getCompanyInfoList, so the two getters are interchangeable as
        // far as the address goes.
        return url+"/Company/getCompanyInfo";
    }
    /**
     *
     * 公司信息
     */
    public static String getCompanyInfoList(){
        return url+"/Company/getCompanyInfo";
    }

    /**
     * /公司风格图片上传
     */
    public static String getuploadCompanyStyle(){
        // Identical to getUploadCompanyStyle further down. Although the name says upload, it is
        // built from url, not urlimg, so it follows the main host rather than the upload host.
        return url+"/Company/uploadCompanyStyle";
    }
    /**
     * /删除公司风格照片
     */
    public static String getdeleteCompanyStyle(){
        return url+"/Company/deleteCompanyStyle";
    }
    /**
     * 刷新职位
     */
    public static String getrefreshJobPosition(){
        return url+"/JobPosition/refreshJobPosition";
    }
    /**
     * 职位投递列表
     */
    public static String getJobPositionDeliverList(){
        return url+"/JobPosition/getJobPositionDeliverList";
    }
    /**
     * 职位面试列表
     */
    public static String getJobPositionInterviewList(){
        return url+"/JobPosition/getJobPositionInterviewList";
    }
    /**
     *
     * 职位详情
     */
    public static String getjobPositionInfo(){
        return url+"/JobPosition/jobPositionInfo";
    }
    /**
     *
     * 编辑修改职位
     */
    public static String geteditJobPosition(){
        return url+"/JobPosition/editJobPosition";
    }
    /**
     *
     * 新增加职位
     */
    public static String getaddJobPosition(){
        return url+"/JobPosition/addJobPosition";
    }
    /**
     *
     * 点赞
     */
    public static String getaddPraise(){
        // Returns the same Weibo addPraise address as getZan. zan() builds its path under the
        // Question controller, so the two kinds of praise go to different controllers.
        return url+"/Weibo/addPraise";
    }

    /**
     *
     * 添加收藏
     */
    public static String getaddCollection(){
        return url+"/Weibo/addCollection";
    }
    /**
     *
     * 删除个人中心风格图片
     */
    public static String getDeleteUserStyle(){
        return url+"/User/deleteUserStyle";
    }
    /**
     *
     * 收藏列表
     */
    public static String getCollectionList(){
        return url+"/Weibo/getCollectionList";
    }
    /**
     *
     * 添加图文
     */
    public static String getaddNewImageText(){
        // Returns the same address as addNewImageText further down.
        return url+"/Weibo/addNewImageText";
    }
    /**
     *
     * 上传文件
     */
    public static String getuploadFile(){
        // One of the few getters built from urlimg; with iteacher.server unset its host differs
        // from the one all url getters use.
        return urlimg+"/Index/uploadFile";
    }
    /**
     *
     * 上传多个文件
     */
    public static String getMultUploadFile(){
        // Same host as getuploadFile; only the final segment differs.
        return urlimg+"/Index/multUploadFile";
    }
    /**
     *
     * 添加视频
     */
    public static String getaddVideo(){
        // The getter name ends in addVideo, but the path it returns ends in addNewVideo.
        return url+"/Weibo/addNewVideo";
    }

    /**
     *
     * 添加课程
     */
    public static String getaddCourse(){
        return url+"/Course/addNewCourse";
    }
    /**
     *
     * 消息列表
     */
    public static String getMessageList(){
        // Writes the controller segment in lower case (message), while getMyMessageList writes
        // Message; otherwise the two strings are identical, so they are equal only if compared
        // ignoring case.
        return url+"/message/getMessageListNew";
    }
    /**
     *
     * 消息类型
     */
    public static String getMessageTypeList(){
        return url+"/message/getMessageTypeList";
    }
    /**
     * /Message/getMessageListNew
     */
    public static String getMyMessageList(){
        // Differs from getMessageList only in the case of the controller segment.
        return url+"/Message/getMessageListNew";
    }
    /**
     * Message/delMessage
     */
    public static String getdelMessage(){
        return url+"/Message/delMessage";
    }
    /**
     * Message/getMessageDetail
     */
    public static String getMessageDetail(){
        return url+"/Message/getMessageDetail";
    }
    /**
     * JobHunter/handInterviewInvite
     */
    public static String gethandInterviewInvite(){
        // Returns the handInterviewInvite path; getsendInterviewInvite builds sendInterviewInvite
        // under the same JobHunter controller.
        return url+"/JobHunter/handInterviewInvite";
    }
    /**
     * JobHunter/handleAskForMobile
     */
    public static String gethandleAskForMobile(){
        return url+"/JobHunter/handleAskForMobile";
    }
    /**
     * Message/jMessageDetail
     */
    public static String getjMessageDetail(){
        return url+"/Message/jMessageDetail";
    }
    /**
     *  /Tools/updateShareCount
     */
    public static String getupdateShareCount(){
        return url+"/Tools/updateShareCount";
    }
    /**
     *  /User/upVideoId
     */
    public static String getupVideoId(){
        return url+"/User/upVideoId";
    }
    /**
     *  /Index/uploadFileOss
     */
    public static String getUploadFileOss(){
        // Built from urlimg like the other upload getters, so it changes host together with them
        // and not with url.
        return urlimg+"/Index/uploadFileOss";
    }
    /**
     *  /User/userStyle
     */
    public static String getuserStyle(){
        return url+"/User/userStyle";
    }

    /**
     *  /User/getPromulgatorIndex
     */
    public static String getPromulgatorIndex(){
        return url+"/User/getPromulgatorIndex";
    }
    /**
     *  /Company/editCompanyInfo
     */
    public static String geteditCompanyInfo(){
        return url+"/Company/editCompanyInfo";
    }

    /**
     *  /Index/getInitData
     */
    public static String getInitDataIndex(){
        return url+"/Index/getInitData";
    }
    /**
     *  /Weibo/delWeibo
     */
    public static String getdelWeibo(){
        return url+"/Weibo/delWeibo";
    }
    /**
     *  /Question/delAnswer
     */
    public static String getdelAnswer(){
        return url+"/Question/delAnswer";
    }
    /**
     *  /Question/delQuestion
     */
    public static String getdelQu(){
        return url+"/Question/delQuestion";
    }
    /**
     *  /ReviewOrder/editReviewOrder
     */
    public static String geteditReviewOrder(){
        return url+"/ReviewOrder/editReviewOrder";
    }
    /**
     *  /ReviewOrder/addReviewOrder
     */
    public static String getaddReviewOrder(){
        return url+"/ReviewOrder/addReviewOrder";
    }
    /**
     *  /Index/registerAgreement
     */
    public static String getregisterAgreement(){
        return url+"/Index/registerAgreement";
    }
    /**
     *  /JobPosition/isSignin
     */
    public static String getisSignin(){
        return url+"/JobPosition/isSignin";
    }
    /**
     *   /JobPosition/addSignin
     */
    public static String getaddSignin(){
        return url+"/JobPosition/addSignin";
    }

    /**
     *   /company/getCompanyList
     */
    public static String getCompanyList(){
        // Writes the controller in lower case (company), while the other Company getters start
        // with a capital.
        return url+"/company/getCompanyList";
    }

    /**
     *
     * 模糊公司名称
     */
    public static String getLikeCompanyNameList(){
        return url+"/User/getLikeCompanyNameList";
    }
    /**
     *
     * 人才列表（经纬度）
     */
    public static String getUserListByLatAndLng(){
        return url+"/JobHunter/getUserListByLatAndLng";
    }
    /**
     *
     * 附近距离列表
     */
    public static String getNearbyDistanceList(){
        return url+"/Tools/getNearbyDistanceList";
    }
    /**
     *
     * 初始化App
     */
    public static String getAPPInit(){
        return url+"/Index/getAPPInit";
    }
    /**
     *
     * 聊天token
     */
    public static String getToken(){
        return url+"/Chat/getToken";
    }
    /**
     *
     * 列表
     */
    public static String getChatList(){
        return url+"/Chat/getChatList";
    }
    /**
     *
     * 详情
     */
    public static String getChatDetail(){
        return url+"/Chat/getChatDetail";
    }
    /**
     *
     *  充值
     */
    public static String getrechargeAccount(){
        return url+"/BookOrder/rechargeAccount";
    }
    /**
     *
     *  购买页面信息
     */
    public static String getpurchasePageInfo(){
        return url+"/AccountInfo/purchasePageInfo";
    }
    /**
     *
     *  支付状态
     */
    public static String getPayStatus(){
        // Writes payment in lower case, while getPayWayList and getPaymentInfo use Payment.
        return url+"/payment/getPayStatus";
    }
    /**
     *
     *  广告列表
     */
    public static String getCompanyBidType(){
        return url+"/Company/getCompanyBidType";
    }
    /**
     *
     * 红包管理
     */
    public static String getAccountInfo(){
        return url+"/AccountInfo/getNewAccountInfo";
    }
    /**
     *
     * VIP
     */
    public static String getVipCenter(){
        // Despite the getter name, the returned path ends in getNewUserMemberInfo.
        return url+"/User/getNewUserMemberInfo";
    }
    /**
     *
     * 取消会员
     */
    public static String getUserCancelMember(){
        return url+"/AccountInfo/userCancelMember";
    }
    /**
     *
     * 支付列表
     */
    public static String getPayWayList(){
        return url+"/Payment/getPayWayList";
    }
    /**
     *
     * 验证码
     */
    public static String getverifySms(){
        return url+"/SMS/verifySms";
    }
    /**
     *
     * 账户列表
     */
    public static String getAccountList(){
        return url+"/AccountInfo/getAccountList";
    }
    /**
     *
     * 银行列表
     */
    public static String getBankNameList(){
        return url+"/AccountInfo/getBankNameList";
    }
    /**
     *
     * 添加账户
     */
    public static String getaddCollectionAccount(){
        return url+"/AccountInfo/addNewCollectionAccount";
    }
    /**
     *
     * 删除账户
     */
    public static String getdelCollectionAccount(){
        return url+"/AccountInfo/delCollectionAccount";
    }
    /**
     *
     * 提现
     */
    public static String getwithdrawAccount(){
        return url+"/AccountInfo/withdrawAccount";
    }
    /**
     *
     * 交易记录列表
     */
    public static String getTradingRecordList(){
        return url+"/AccountInfo/getTradingRecordNewList";
    }
   /**
     *
     * 评论列表
     */
    public static String getCommentList(){
        return url+"/Weibo/getNewCommentList";
    }
    /**
     *
     * 评论详情
     */
    public static String getCommentDetails(){
        // Has the same final segment as getNewReplyCommentList further down but uses the Weibo
        // controller instead of Course, so the two addresses differ.
        return url+"/Weibo/getNewReplyCommentList";
    }
    /**
     *
     * 提交评论
     */
    public static String getSendCommentMessage(){
        return url+"/Weibo/addNewComment";
    }
    /**
     *
     * 提交课程评论
     */
    public static String getAddCourseComment(){
        return url+"/Course/addNewCourseComment";
    }
    /**
     *
     * 提交一级评论
     */
    public static String getFindCommentOne(){
        return url+"/Question/addAnswerNewComment";
    }
    /**
     *
     * 一级评论的详情
     */
    public static String getFindCommentDetailsList(){
        return url+"/Question/getAnswerCommentReplyList";
    }
    /**
     * 评论详情的头部
     */
    public static String getFindCommentDetailsHead(){
        return url+"/Question/getAnswerCommentDetail";
    }
    /**
     * 课程评论的回复列表
     */
    public static String getNewReplyCommentList(){
        // Course counterpart of getCommentDetails; the final segments match and only the
        // controller differs.
        return url+"/Course/getNewReplyCommentList";
    }
    /**
     *
     * 讨论列表
     */
    public static String getShiYulist(){
        return url+"/Weibo/getNewList";
    }
    /**
     *
     * 讨论的最新列表
     */
    public static String getShiYuNewlist(){
        return url+"/Weibo/getNewList1";
    }
    /**
     *
     * 讨论的赞
     */
    public static String getZan(){
        // Same string as getaddPraise.
        return url+"/Weibo/addPraise";
    }

    /**
     *
     * 收藏
     */
    public static String getAddUserCourseCollection(){
        return url+"/Course/addUserCourseCollection";
    }
    /**
     *
     * 删除课程
     */
    public static String getDelCourse(){
        return url+"/Course/delCourse";
    }
    /**
     *
     * 评论的赞
     */
    public static String getCommnetZan(){
        return url+"/Weibo/addCommentPraise";
    }
    /**
     *
     *点赞次数
     */
    public static String getPraiseInterfaceZan(){
        return url+"/Course/praiseInterface";
    }
    /**
     *
     *判断此提问是否设有悬赏，可发的互动标签
     */
    public static String getIsReward(){
        return url+"/Question/isReward";
    }
    /**
     *
     *红包
     */
    public static String getRandomRewardCount(){
        return url+"/Question/clickReward";
    }
    /**
     *
     * 讨论详情
     */
    public static String getShiYuDetails(){
        return url+"/Weibo/getNewDetail";
    }
    /**
     * Returns getNewDetail1, exactly as getNewDetailHuanDeng does; getShiYuDetails returns
     * getNewDetail without the trailing 1.
     */
    public static String getNewDetail(){
        return url+"/Weibo/getNewDetail1";
    }
    /**
     * 讨论详情
     */
    public static String getNewDetailHuanDeng(){
        return url+"/Weibo/getNewDetail1";
    }
    /**
     *
     * 个人主页
     */
    public static String getPersonalHomePage(){
        return url+"/Weibo/getNewsUserInfo";
    }
    /**
     *
     * 用户信息
     */
    public static String getUserInfo(){
        return url+"/Weibo/getUserInfo";
    }
    /**
     *
     * 话题列表
     */
    public static String getTopicList(){
        return url+"/Weibo/getTopicList";
    }
    /**
     *
     * 圈子列表
     */
    public static String getWeiboTopicList(){
        return url+"/Weibo/getWeiboTopicList";
    }
    /**
     *
     * 是否屏蔽消息
     */
    public static String getChatStatesList(){
        return url+"/Chat/getChatStatus";
    }
    /**
     *
     * 修改屏蔽消息状态
     */
    public static String getChangeChatStatus(){
        return url+"/Chat/changeChatStatus";
    }
    /**
     *
     * 举报用户
     */
    public static String getReport(){
        return url+"/User/report";
    }
    /**
     *
     * 举报列表
     */
    public static String getReportList(){
        return url+"/User/getReportTypeList";
    }


    /**
     *
     * 头像列表
     */
    public static String getAvatarList(){
        return url+"/User/getAvatarList";
    }
    /**
     *
     *
     * 找老师发布
     */
    public static String getFindTeacherStudyurl(){
        // Writes question in lower case, while most other Question getters use a capital.
        return url+"/question/index";
    }
    /**
     *
     *
     * 选择风格
     */
    public static String getUploadCompanyStyle(){
        // Returns the same string as getuploadCompanyStyle.
        return url+"/Company/uploadCompanyStyle";
    }
    /**
     *
     * 今日悬赏
     */
    public static String getTodayRewardurl(){
        return url+"/Question/getTodayRewardQuestionList";
    }
    /**
     *
     * 个人信息
     */
    public static String getPerfectInformationList(){
        return url+"/User/getPerfectInfoList";
    }
    /**
     * 上传个人信息
     */
    public static String getPerfectInformationCommit(){
        return url+"/User/editPerfectInfo";
    }
    /**
     *
     * 显示分类
     */
    public static String getaddStudyGroupurl(){
        return url+"/Question/getCategoryList";
    }
    /**
     *
     * 提交提问
     */
    public static String postquestion(){
        return url+"/Question/addQuestion";
    }
    public static String addNewImageText(){
        // Same address as getaddNewImageText.
        return url+"/Weibo/addNewImageText";
    }
    /**
     *
     * 提问之后的答案
     */
    public static String postAnswerurl(){
        return url+"/Question/addNewAnswerQuestion";
    }
    /**
     *
     * 赞
     */
    public static String zan(){
        // Builds addPraise under the Question controller, not under Weibo as getaddPraise and
        // getZan do.
        return url+"/Question/addPraise";
    }
    /**
     *
     * 回答详情
     */
    public static String getAnswerDetails(){
        return url+"/Question/getAnswerNewDetail";
    }
    /**
     *
     * 回答之后详情
     */
    public static String postAnswer(){
        return url+"/Question/getAnswerNewList";
    }
    /**
     *
     * 获取发表问题即其答案列表
     */
    public static String listofquestions(){
        return url+"/Question/getQuestionList";
    }
    /**
     *
     * 问答里面搜索
     */
    public static String research(){
        // Uses the lower-case question segment, like getFindTeacherStudyurl.
        return url+"/question/getCategoryUserList";
    }
    /**
     *
     * 问答除了悬赏问题详情
     */
    public static String askfordetails(){
        return url+"/Question/getNewQuestionDetail";
    }
    /**
     *
     * 问答除了悬赏问题详情里面回答的之后
     */
    public static String commenlist(){
        return url+"/Question/getAnswerCommentList";
    }
    /**
     *
     * 认证角色列表
     */
    public static String getAuthRoleList(){
        return url+"/User/getAuthRoleList";
    }
    /**
     *
     * 设置头像和性别
     */
    public static String getEditAvatarSex(){
        return url+"/User/editAvatarSex";
    }
    /**
     * 设置角色
     */
    public static String getEditRole(){
        return url+"/User/editRole";
    }
    /**
     * 获取我的关注列表
     */
    public static String getMyAttention(){
        // Same string as getMyAttentionList.
        return url+"/User/getMyAttentionList";
    }
    /**
     * 获取章节列表
     */
    public static String getChapterList(){
        return url+"/Course/getChapterList";
    }
    /**
     * 获取科目列表
     */
    public static String getNewSubjectList(){
        return url+"/Course/getNewSubjectList";
    }
    /**
     * 获取课程列表
     */
    public static String getNewCourseList(){
        return url+"/Course/getNewCourseList";
    }

    /**
     * 获取课程列表
     */
    public static String getUserCourseCollectionList(String studyFLag){
        // equals is called on the argument itself, so a null flag throws NullPointerException
        // before any path is chosen. Matching is exact and case-sensitive. 1 returns at once;
        // otherwise the second if, written as a separate statement after the closing brace, tests
        // for 2. Any other value, such as 3 or " 1" with a space, reaches the else branch.
        if(studyFLag.equals("1")){
            return url+"/Course/getUserCourseCollectionList";
        }if(studyFLag.equals("2")){
            // The same address as getNewMyCourseList() and getNewMyCourseList(true), so flag 2
            // here and those calls hit one endpoint.
            return url+"/Course/getNewsMyCourseList";
        }else{
            // Reached for every non-null flag other than exactly 1 or 2.
            return url+"/Course/getUserCourseList";
        }
    }
    /**
     * 课程搜索历史记录
     */
    public static String getCourseSearchHistoricalList(){
        return url+"/Course/courseSearchHistorical";
    }
    /**
     * 基础数据列表
     */
    public static String getBaseList(){
        return url+"/Course/getBaseList";
    }
    /**
     * 课程支付信息
     */
    public static String getPaymentInfo(){
        // Uses Payment with a capital, unlike getPayStatus.
        return url+"/Payment/getPaymentNewInfo";
    }
    /**
     * 支付界面商家信息
     */
    public static String getUsernewsInfo(){
        return url+"/User/getUsernewsInfo";
    }
    /**
     * 教材选择
     */
    public static String getUpListParam(){
        return url+"/Course/getUpListParam";
    }
    /**
     * 验证支付密码
     */
    public static String getCheckPayPwd(){
        return url+"/AccountInfo/checkPayPwd";
    }
    /**
     * 验证是否设置支付密码
     */
    public static String getCheckSetPayPwd(){
        return url+"/AccountInfo/checkSetPayPwd";
    }
    /**
     * 提交订单
     */
    public static String getSubmitBookOrder(){
        return url+"/BookOrder/submitBookOrder";
    }
    /**
     * 优惠券列表
     */
    public static String getSelectCouponList(){
        // Shares its description with getCouponList but returns getSelectCouponList, a different
        // path.
        return url+"/User/getSelectCouponList";
    }
    /**
     * 优惠券列表
     */
    public static String getCouponList(){
        return url+"/User/getCouponList";
    }
    /**
     * 年级或科目列表
     */
    public static String getGradeOrSubjectList(){
        return url+"/Course/getGradeOrSubjectList";
    }
    /**
     * 科目列表
     */
    public static String getSubjectList(){
        return url+"/Course/getSubjectList";
    }
    /**
     * 教材类型
     */
    public static String getTextbookType(){
        return url+"/Course/getTextbookType";
    }
    /**
     * 删除课程搜索记录
     */
    public static String getDelCourseSearch(){
        // Writes course in lower case, unlike the other Course getters.
        return url+"/course/delCourseSearch";
    }
    /**
     * 悬赏翻倍
     */
    public static String getShareDouble(){
        return url+"/Question/doubleReward";
    }
    /**
     * 翻倍悬赏金额
     */
    public static String geTakeAwayDouble(){
        return url+"/Question/doubleRewardAmount";
    }
    /**
     *
     * 课程详情
     */
    public static String getNewCourseDetail(){
        return url+"/Course/getNewCourseDetail";
    }
    /**
     *
     * 课程详情
     */
    public static String getCourseDetails(){
        // Has the same description as getNewCourseDetail but returns getCourseDetails, a different
        // path.
        return url+"/Course/getCourseDetails";
    }
    /**
     *
     * 课程详情评论列表
     */
    public static String getCourseCommentList(){
        return url+"/Course/getCourseCommentList";
    }
    /**
     *
     * 老师详情中的关注老师列表
     */
    public static String getTeacherOfAttention(){
        return url+"/Course/getTeacherOfAttention";
    }
    /**
     *
     * 课程--课程表
     */
    public static String getCourseDateList(){
        return url+"/Course/getCourseDateList";
    }
    /**
     *
     * 老师详情中的课程表
     */
    public static String getTeacherCourseDateList(){
        return url+"/Course/getTeacherCourseDateList";
    }
    /**
     *
     *获取老师信息
     */
    public static String getTeacherList(){
        return url+"/Course/getTeacherList";
    }
    /**
     *
     * 首页-课---获取最新一课和我的课的列表(新的)
     */
    public static String getNewMyCourseList(boolean flag){
        // true gives the same address as the no-argument overload; false switches to
        // getNewsCourseListByTeacher. The parameter is a primitive, so it cannot be null. A null
        // Boolean passed in would be unboxed and throw NullPointerException at the caller.
        if(flag){
            return url+"/Course/getNewsMyCourseList";
        }else{
            return url+"/Course/getNewsCourseListByTeacher";
        }
    }
    /**
     *
     * 首页-课---获取最新一课和我的课的列表(新的)
     */
    public static String getNewMyCourseList(){
        // Equivalent to calling the boolean overload with true.
        return url+"/Course/getNewsMyCourseList";
    }
    /**
     *
     * 上课打卡
     */
    public static String getnoteDown(){
        return url+"/Course/noteDown";
    }
    /**
     *
     * 获取科目列表
     */
    public static String getMySubjectNewList(){
        return url+"/Course/getMySubjectNewList";
    }
    /**
     *
     * 上传基本信息
     */
    public static String getEditUserInfo(){
        return url+"/User/editUserInfo";
    }
    /**
     *
     * 打卡记录
     */
    public static String getNewCourseRecordList(){
        return url+"/Course/getNewCourseRecordList";
    }
    /**
     *
     * 打卡课程
     */
    public static String getCourseCollectionNewList(String studyFlag){
        // Only the exact string 1 selects getCourseCollectionNewList. Every other non-null value,
        // including 2, goes to getUserCourseRecordList; this differs from
        // getUserCourseCollectionList, where 2 has its own path. A null flag throws
        // NullPointerException from the equals call.
        if (studyFlag.equals("1")){
            return url+"/Course/getCourseCollectionNewList";
        }else{
            return url+"/Course/getUserCourseRecordList";
        }
    }

    /**
     * 命令吗购买课程
     */
    public static String getCommandCodeBuyCourse(){
        return url+"/Course/commandCodeBuyCourse";
    }
    /**
     * VIP购买课程
     */
    public static String getVipBuyCourse(){
        return url+"/Course/vipBuyCourse";
    }
    /**
     * 判断用户是否VIP
     */
    public static String getCheckVipByUser(){
        return url+"/Course/checkVipByUser";
    }
    /**
     *
     * 签到
     */
    public static String getMemberSignin(){
        return url+"/Course/memberSignin";
    }


    /**
     * 新提问广场首页
     */
    public static String getQuestionNewIndex(){
        return url+"/Question/newIndex";
    }

    /**
     *新学院首页
     */
    public static String getCollegeCollegeIndex(){
        // Uses College with a capital, as getCollegeGetAudioCourseDetail does.
        return url+"/College/collegeIndex";
    }

    /**
     *新学院切换音频科目
     */
    public static String getCollegeChangeAudioSubject(){
        // Writes college in lower case, unlike getCollegeCollegeIndex.
        return url+"/college/changeAudioSubject";
    }

    /**
     *新学院课程
     */
    public static String getCollegeSubjectPagingList(){
        // Lower-case college segment.
        return url+"/college/getSubjectPagingList";
    }

    /**
     *新学院课程详情
     */
    public static String getCollegeGetAudioCourseDetail(){
        // Capital College, like getCollegeCollegeIndex.
        return url+"/College/getAudioCourseDetail";
    }

    /**
     *我的音频科目列表
     */
    public static String getCollegeGetMyAudioSubjectList(){
        // Lower-case college segment.
        return url+"/college/getMyAudioSubjectList";
    }


    /**
     *课程，领取优惠券
     */
    public static String getCoupon(){
        // Builds getCoupon under the lower-case college controller. getCouponList and
        // getSelectCouponList build their paths under User instead.
        return url+"/college/getCoupon";
    }
}
