/*
 * Declares the Retrofit HTTP contract for the student app. It covers sign-in and account binding,
 * notices, class-board calls, homework, questions to teachers, quizzes, the wrong-question book,
 * file upload, feedback and action logs. Each method is a suspend call that Retrofit turns into
 * one request, decoded into HttpResponseObjT, HttpResponseListT, HttpResponsePageListT or a plain
 * String. The methods keep no state between them; their shared inputs are the CacheUtil, ENV,
 * HttpConfig and PenInfoHelper values read as default arguments, plus the header constants in the
 * companion. Order matters in chunked upload: uploadFileGetSliceId returns the sliceId that
 * uploadFileSliceList and uploadFileMergeSlice then take.
 */
package cn.com.dratavo.a_common.app.network

import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseListT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponsePageListT
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean
import cn.com.dratavo.a_common.data.ebook.ClassStatsBean
import cn.com.dratavo.a_common.data.ebook.GroupResultBean
import cn.com.dratavo.a_common.data.ebook.HomeworkDetailAnswerBean
import cn.com.dratavo.a_common.data.ebook.HomeworkVoteResultBean
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean
import cn.com.dratavo.a_common.data.ebook.SwitchClassBean
import cn.com.dratavo.a_common.data.model.bean.AskItemBean
import cn.com.dratavo.a_common.data.model.bean.AskReplyItemBean
import cn.com.dratavo.a_common.data.model.bean.AskReplyReqBean
import cn.com.dratavo.a_common.data.model.bean.AskReqBean
import cn.com.dratavo.a_common.data.model.bean.AuthBean
import cn.com.dratavo.a_common.data.model.bean.ExportWrongListBean
import cn.com.dratavo.a_common.data.model.bean.FeedbackTagBean
import cn.com.dratavo.a_common.data.model.bean.HelpInfo
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListBean
import cn.com.dratavo.a_common.data.model.bean.HomeWorkListOverviewBean
import cn.com.dratavo.a_common.data.model.bean.HomeWorkWallBean
import cn.com.dratavo.a_common.data.model.bean.MessageInfo
import cn.com.dratavo.a_common.data.model.bean.NoteBookBindInfo
import cn.com.dratavo.a_common.data.model.bean.OnlineHomeworkReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.PageDetailInfo
import cn.com.dratavo.a_common.data.model.bean.PenListBean
import cn.com.dratavo.a_common.data.model.bean.PersonalCenter
import cn.com.dratavo.a_common.data.model.bean.QuestionVariantInfoBean
import cn.com.dratavo.a_common.data.model.bean.SchoolListBean
import cn.com.dratavo.a_common.data.model.bean.SettingInfo
import cn.com.dratavo.a_common.data.model.bean.ShareFileBean
import cn.com.dratavo.a_common.data.model.bean.SingleQuestionBean
import cn.com.dratavo.a_common.data.model.bean.StudentClassRecordBean
import cn.com.dratavo.a_common.data.model.bean.StudyLogOverview
import cn.com.dratavo.a_common.data.model.bean.StudyLogReqBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainDetailReqBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainLogBean
import cn.com.dratavo.a_common.data.model.bean.StudyTrainReportBean
import cn.com.dratavo.a_common.data.model.bean.TestDetailBean
import cn.com.dratavo.a_common.data.model.bean.TestListBean
import cn.com.dratavo.a_common.data.model.bean.TopicBean
import cn.com.dratavo.a_common.data.model.bean.UpdateInfo
import cn.com.dratavo.a_common.data.model.bean.UploadFileResult
import cn.com.dratavo.a_common.data.model.bean.WeakTopicResult
import cn.com.dratavo.a_common.data.model.bean.WeiKeDetailBean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItem
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisItemH5Bean
import cn.com.dratavo.a_common.data.model.bean.WrongAnalysisResult
import cn.com.dratavo.a_common.data.model.bean.WrongDetailBean
import cn.com.dratavo.a_common.data.model.bean.WrongListResultV2
import cn.com.dratavo.a_common.data.model.bean.WrongOverview
import cn.com.dratavo.a_common.data.model.bean.WrongReasonTypeResult
import cn.com.dratavo.a_common.data.model.bean.WrongReviseDetailBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainChangeReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainReviewReqBean
import cn.com.dratavo.a_common.data.model.bean.WrongTrainSubmitReqBean
import cn.com.dratavo.a_common.data.model.bean.base.LessonBean
import cn.com.dratavo.a_common.data.model.bean.base.SchoolYearBean
import cn.com.dratavo.a_common.data.model.bean.base.StudyDataCondition
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.AiReportBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkBindResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.HomeworkDetailPreAndNextResultBean
import cn.com.dratavo.a_common.data.model.bean.homeworkdetail.RecognitionResultBean
import cn.com.dratavo.a_common.data.model.bean.req.FixWrongReqBean
import cn.com.dratavo.a_common.data.model.bean.req.HomeworkBindReqBean
import cn.com.dratavo.a_common.data.model.bean.req.HomeworkSubmitReqBean
import cn.com.dratavo.a_common.data.model.bean.req.MessageReadReqBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkReviseReqBean
import cn.com.dratavo.a_common.data.model.bean.req.OnlineHomeworkSubmitReqBean
import cn.com.dratavo.a_common.data.model.bean.req.PenVersionReqBean
import cn.com.dratavo.a_common.data.model.bean.req.StudentSelfReviewReqBean
import cn.com.dratavo.a_common.data.model.bean.req.WrongReqBeanV2
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.log.LogBean

import me.hgj.jetpackmvvm.ext.util.toStringNotNull

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    companion object {

        /**
         * Unlike the other companion members, this is a mutable var, so any code can reassign it
         * at runtime and later readers see the new value. For the same reason it cannot be used
         * inside an annotation the way the const header values are. It ends with a slash, so a
         * relative path resolved against it is appended to its path instead of replacing the last
         * segment.
         */
        var SERVER_URL_CLOUD = "https://cloud.example/"

        /**
         * Header name used for cloud-service requests. HEADER_VALUE_CLOUD_SERVICE embeds this same
         * text, so renaming it changes the header sent by every method annotated with that value.
         */
        const val HEADER_KEY_CLOUD_SERVICE = "cloud_service"
        /**
         * Header name used for log-service requests. HEADER_VALUE_LOG_SERVICE is built from it, so
         * the two always stay in step.
         */
        const val HEADER_KEY_LOG_SERVICE = "log_service"

        const val HEADER_VALUE_CLOUD_SERVICE = "$HEADER_KEY_CLOUD_SERVICE:true"
        /**
         * Parsed the same way, this adds a header named log_service with value true. Three methods
         * carry it: feedback, helpFeedbackTagList and actionLogAdd, whose paths feedback/addlog,
         * label/list and action_log/add have no serv- prefix.
         */
        const val HEADER_VALUE_LOG_SERVICE = "$HEADER_KEY_LOG_SERVICE:true"
    }

    //TODO 登录相关
    /**
     * 忘记密码，重置密码
     */
    @FormUrlEncoded
    @POST("serv-manager/auth/resetPwd")
    suspend fun forgetPassword(
        @Field("schoolId") schoolId: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("newPwd") password: String
    ): HttpResponseObjT<String>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("serv-manager/j_spring_security_check")
    suspend fun loginForPwd(
        @Field("j_username") j_username: String,
        @Field("j_password") j_password: String,
        @Field("isRsaPassword") isAppLogon: Boolean = true,
        @Field("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @Field("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5
    ): HttpResponseObjT<UserInfo>

    /**
     * 登录并绑定手机号
     */
    @FormUrlEncoded
    @POST("serv-manager/user/bindMobileNoByLogin")
    suspend fun bindAccount(
        @Field("userName") j_username: String,
        @Field("password") j_password: String,
        @Field("moblieNo") mobile: String,
        @Field("replaceBind") replaceBind: String,
        @Field("isRsaPassword") isAppLogon: Boolean = true,
        @Field("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @Field("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5
    ): HttpResponseObjT<UserInfo>

    /**
     * 获取短信验证码
     */
    @GET("serv-manager/sms/captcha")
    suspend fun getIdentifyCode(
        @Query("schoolId") schoolId: String,
        @Query("mobile") mobile: String,
        @Query("type") type: Int
    ): HttpResponseObjT<String>

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("serv-manager/sms/mobileLogin")
    suspend fun loginForIdentifyCode(
        @Field("schoolId") schoolId: String,
        @Field("mobile") mobile: String,
        @Field("code") captcha: String
    ): HttpResponseObjT<UserInfo>

    /**
     * 更新头像
     */
    @FormUrlEncoded
    @POST("serv-manager/user/updateIcon")
    suspend fun updateAvatar(
        @Field("iconUrl") iconUrl: String
    ): HttpResponseObjT<String>

    /**
     * 更新手机号
     */
    @FormUrlEncoded
    @POST("serv-manager/user/updateMobileNo")
    suspend fun updateMobile(
        @Field("moblieNo") mobile: String,
        @Field("code") captcha: String
    ): HttpResponseObjT<String>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("serv-manager/auth/modifyPwd")
    suspend fun updatePassword2(
        @Field("oldPwd") oldPassword: String,
        @Field("newPwd") newPassword: String,
        @Field("confirmNewPwd") confirmPassword: String
    ): HttpResponseObjT<String>

    /**
     * 获取个人信息
     */
    @POST("serv-manager/user/selectUserInfoForPersonalCenter")
    suspend fun getLogonInfoForPersonalCenter(
    ): HttpResponseObjT<PersonalCenter>

    /**
     * 获取学年学期列表
     */
    @GET("serv-manager/basicSchYear/selectUserYearTermList")
    suspend fun getSchoolYearList(
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("userId") teacherId: String = CacheUtil.userId,
    ): HttpResponseListT<SchoolYearBean>

    @FormUrlEncoded
    @POST
    suspend fun groupPhotoDel(
        @Url url: String, @Field("id") groupId: String,
        @Field("userId") userId: String
    ): HttpResponseObjT<GroupResultBean>

    /**
     * GET against a caller-supplied URL. The three query parameters are added after any query
     * string the URL already holds. For example, url "list?a=1" becomes
     * list?a=1&groupId=…&discussTopicId=…&userId=…. The reply is a list of the nested
     * GroupResultBean.DataEntity type, while groupPhotoDel and groupPhotoSave return
     * GroupResultBean itself.
     */
    @GET
    suspend fun groupPhotoList(
        @Url url: String,
        @Query("groupId") groupId: String,
        @Query("discussTopicId") discussTopicId: String,
        @Query("userId") userId: String
    ): HttpResponseListT<GroupResultBean.DataEntity>

    @Multipart
    @POST
    suspend fun groupPhotoSave(
        @Url url: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>?
    ): HttpResponseListT<GroupResultBean>

    //TODO 首页、我的消息
    @GET("serv-teachplatform/appNotice/selectAppStudentNoticePageList")
    suspend fun getMessageList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 20,
    ): HttpResponsePageListT<MessageInfo>

    /**
     * Sends no parameters and returns the unread notice count as a String payload rather than a
     * number. Callers must convert it themselves and handle a value that is not numeric.
     */
    @GET("serv-teachplatform/appNotice/notReadStudentNoticeCount")
    suspend fun getMessageUnreadNum(): HttpResponseObjT<String>

    /**
     * Unlike the form endpoints around it, this sends MessageReadReqBean as the request body. The
     * body is encoded by whichever converter factory the Retrofit instance was built with, and the
     * bean's fields decide what the request covers.
     */
    @POST("serv-teachplatform/appNotice/readAllStudentNotice")
    suspend fun readMessage(
        @Body reqBean: MessageReadReqBean
    ): HttpResponseObjT<String>

    //TODO 班牌相关
    //获取班牌列表
    @GET
    suspend fun classRoomList(
        @Url url: String,
        @Query("hasBox") hasBox: Boolean = true,
    ): HttpResponseListT<SwitchClassBean>

    //班牌端登录
    @FormUrlEncoded
    @POST
    suspend fun switchBox(
        @Url url: String,
        @Field("password") password: String? = null,
    ): HttpResponseObjT<UserInfo>

    //属性配置
    @GET("serv-teachplatform/customConfig/list")
    suspend fun getClientSettingInfo(): HttpResponseObjT<SettingInfo>

    //获取名下笔列表
    @GET("serv-devicemanagement/pubDeviceDzbUser/listDzb")
    suspend fun getTeacherPenList(
        @Query("userType") userType: String = "1",
    ): HttpResponseListT<PenListBean>

    //获取名下笔数量
    @GET("serv-devicemanagement/pubDeviceDzbUser/countBind")
    suspend fun getTeacherPenListSize(
        @Query("userType") userType: String = "1",
    ): HttpResponseObjT<String>

    /**
     * By default this sends ENV.VERSION_CODE as currentVersionCode, "1" as appVersionDeviceType
     * and ENV.PROJECT_CODE as projectCode, all read at call time. The Kotlin parameter deviceType
     * is sent under the key appVersionDeviceType, not deviceType. So it is a different query name
     * from the deviceType fields used by the login calls.
     */
    @GET("serv-manager/appversion/updateVersion")
    suspend fun updateVersion(
        @Query("currentVersionCode") currentVersionCode: String = ENV.VERSION_CODE,
        @Query("appVersionDeviceType") deviceType: String = "1",
        @Query("projectCode") projectCode: String = ENV.PROJECT_CODE,
    ): HttpResponseObjT<UpdateInfo>

    /**
     * Posts PenVersionReqBean as the request body to the device-management service's
     * firmware-version path. Like the other body posts, the bean is encoded by the configured
     * converter, and the reply payload is a String.
     */
    @POST("serv-devicemanagement/pubDeviceDzb/updateFirmwareVersion")
    suspend fun updateDeviceVersion(
        @Body reqBean: PenVersionReqBean
    ): HttpResponseObjT<String>

    //PING
    @GET
    suspend fun pingBox(
        @Url url: String,
    ): HttpResponseObjT<String>

    /**
     * 获取作业首页数据统计
     */
    @GET("serv-databoard/analyse/learningSit/personal/studentStatsOverview")
    suspend fun homeworkListOverview(
        @Query("lessonId") lessonId: String = CacheUtil.homeworkLessonId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("studentId") studentId: String = CacheUtil.userId,
    ): HttpResponseObjT<HomeWorkListOverviewBean>

    /**
     * 班牌端/获取作业列表
     */
    @GET("serv-teachplatform/hw/basicInfo/student/selectHomeworkList")
    suspend fun homeworkList(
        @Query("pageIndex") pageIndex: Int,
        @Query("fuzzyName") keyword: String = "",
        @Query("pageSize") pageSize: Int = 20,
        @Query("lessonId") lessonId: String = CacheUtil.homeworkLessonId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("studentId") studentId: String = CacheUtil.userId,
        @Query("queryType") queryType: Int? = if (DeviceHelper.isTablet) 1 else null,
        @Query("homeworkStatus") homeworkStatus: Int? = null,
    ): HttpResponsePageListT<HomeWorkListBean>

    /**
     * 获取班牌作业详情
     */
    @GET
    suspend fun getBankDetail(
        @Url url: String,
        @Query("homeworkId") homeworkId: String,
    ): HttpResponseObjT<LegacyClassHomeworkDetailBean>

    /**
     * 课堂测试
     * 班牌端刷新作业详情（留意classFurnishId）
     */
    @GET
    suspend fun getBankDetailAfter(
        @Url url: String,
        @Query("homeworkId") homeworkId: String,
        @Query("classFurnishId") classFurnishId: String,
    ): HttpResponseObjT<LegacyClassHomeworkDetailBean>

    /**
     * 课堂测试
     * 班牌端完成投票之后的数据（留意questionId）
     */
    @GET
    suspend fun getBankQuestionClassAfterVote(
        @Url url: String,
        @Query("homeworkId") homeworkId: String,
        @Query("questionId") questionId: String,
    ): HttpResponseObjT<HomeworkVoteResultBean>

    /**
     * 课堂测试
     * 班牌端完成提交答案之后回传到服务端
     */
    @FormUrlEncoded
    @POST
    suspend fun uploadBankQuestionAnswer(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards String>
    ): HttpResponseObjT<String>

    /**
     * Overload of the FieldMap variant just above, with the same name. Retrofit parses each Java
     * method on its own, so both coexist, and Kotlin picks one by argument types. This one expects
     * questionId already inside url and sends only two form fields, for example
     * homeworkId=h1&groupId=g1. The map variant lets the caller choose every field name and value.
     */
    @FormUrlEncoded
    @POST
    suspend fun uploadBankQuestionAnswer(
        @Url url: String,//包含 questionId
        @Field("homeworkId") homeworkId: String,
        @Field("groupId") groupId: String
    ): HttpResponseObjT<String>

    @POST
    suspend fun uploadBankQuestionAnswerTemp(
        @Url url: String,//包含 questionId
        @Body homeworkDetailAnswerBean: HomeworkDetailAnswerBean
    ): HttpResponseObjT<String>

    /**
     * 班牌端获取当前课程
     */
    @GET
    suspend fun getCurrentClassRecord(
        @Url url: String,
        @Query("terminalType") terminalType: String = "1",
    ): HttpResponseObjT<StudentClassRecordBean>

    /**
     * 班牌端/获取学习课程
     */
    @GET("/serv-teachplatform/hw/basicInfo/lesson/list")
    suspend fun getHomeworkLessonList(
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("userId") userId: String = CacheUtil.userId,
        @Query("queryType")
        queryType: Int? = if (DeviceHelper.isTablet) 1 else null,
    ): HttpResponseListT<LessonBean>

    /**
     * 学习报告/获取课程学生答题统计信息
     */
    @GET
    suspend fun getStudentClassStats(
        @Url url: String,
        @Query("recordId") recordId: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("userId") userId: String = CacheUtil.userId,
    ): HttpResponseObjT<ClassStatsBean>

    /**
     * 课堂回顾/获取学生课堂回顾列表
     */
    @GET
    suspend fun getStudentClassReview(
        @Url url: String,
        @Query("recordId") recordId: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("userId") userId: String = CacheUtil.userId,
    ): HttpResponseListT<ClassResourceItemBean>

    /**
     * 获取课堂资源列表
     */
    @GET
    suspend fun getClassResourceList(
        @Url url: String,
        @Query("lessonId") lessonId: String,
        @Query("pageIndex") pageIndex: String = "1",
        @Query("pageSize") pageSize: String = "1000",
    ): HttpResponseListT<ClassResourceItemBean>

    /**
     * 学生预览
     */
    @GET
    suspend fun readClassResource(
        @Url url: String,
        @Query("id") id: String,
        @Query("resType") resType: String,
    ): HttpResponseObjT<String>

    /**
     * 课堂回顾/课程回顾模块列表
     */
    @GET("/serv-teachplatform/classin/record/lesson/list")
    suspend fun getClassLessonList(
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("userId") userId: String = CacheUtil.userId,
    ): HttpResponseListT<LessonBean>

    /**
     * 班牌端/获取学习课程
     */
    @GET("/serv-teachplatform/hw/basicInfo/lesson/list")
    suspend fun getStudyLessonList(
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("userId") userId: String = CacheUtil.userId,
        @Query("isLearnSelf") isLearnSelf: Boolean = true,
        @Query("isUndocumented") isUndocumented: Boolean = false,
        @Query("queryType") queryType: Int? = if (DeviceHelper.isTablet) 1 else null
    ): HttpResponseListT<LessonBean>

    /**
     * 学习报告/课程学习报告分页列表
     */
    @GET("/serv-teachplatform/classin/record/stu/listRecordPage")
    suspend fun getStudentClassRecordPage(
        @Query("lessonId") lessonId: String = "",
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("userId") userId: String = CacheUtil.userId,
        @Query("terminalType") terminalType: String = "1",
    ): HttpResponsePageListT<StudentClassRecordBean>

    //TODO 作业相关
    /**
     * 作业结束后（包括非作业结束、作业已提交后）/获取学生某次作业的答案信息
     */
    @GET("serv-teachplatform/hw/review/studentAnswerDetail")
    suspend fun getStudentHomeworkDetail(
        @Query("homeworkId") homeworkId: String,
        @Query("userId") userId: String,
        @Query("publishInfoId") publishInfoId: String? = null,
        @Header("head_save_json") saveJsonId: String = "",
    ): HttpResponseObjT<HomeworkDetailBean>

    /**
     * 获取电子本答题详细信息
     */
    @GET("serv-teachplatform/hw/review/student/studentAnswerDetailWithResPage")
    suspend fun getStudentHomeworkDetailByPage(
        @Query("resourcePage") resourcePage: String,
        @Query("dzbNo") dzbNo: String,
        @Query("studentId") studentId: String,
    ): HttpResponseObjT<HomeworkDetailBean>

    /**
     * 作业结束后（包括非作业结束、作业已提交后）/获取学生某次作业的答案信息（在线作业）
     */
    @GET
    suspend fun getStudentOnlineHomeworkDetail(
        @Url url: String,
        @Query("homeworkId") homeworkId: String,
        @Query("userId") userId: String,
        @Query("publishInfoId") publishInfoId: String? = null,
        @Query("isShowNotEffectiveAnswer") isShowNotEffectiveAnswer: Boolean = true,
        @Header("head_save_json") saveJsonId: String = "",
    ): HttpResponseObjT<HomeworkDetailBean>

    /**
     * 班牌端/提交大作业
     */
    @POST("/serv-teachplatform/hw/review/submitHomework")
    suspend fun submitHomework(
        @Body reqBean: HomeworkSubmitReqBean,
    ): HttpResponseObjT<String>

    /**
     * 学生自评
     */
    @POST("/serv-teachplatform/hw/review/question/self")
    suspend fun submitStudentSelfReview(
        @Body reqBean: StudentSelfReviewReqBean,
    ): HttpResponseObjT<Any>

    /**
     * Form post that sends a pen trajectory for recognition and returns RecognitionResultBean. The
     * seven string fields from homeworkId to trajectory have no default and must all be given.
     * xOffsetCount and yOffsetCount default to null, and Retrofit leaves null fields out, so the
     * offsets appear only when passed; 1.5f is written as 1.5. dzbNo defaults to
     * PenInfoHelper.connectMac, read when the call is made, so it follows whichever value that
     * holds at that moment.
     */
    @FormUrlEncoded
    @POST("serv-teachplatform/hw/review/discernTrajectory")
    suspend fun teacherDiscernTrajectory(
        @Field("homeworkId") homeworkId: String,
        @Field("studentId") studentId: String,
        @Field("questionId") questionId: String,
        @Field("pageInfoId") pageInfoId: String,
        @Field("resourcePage") resourcePage: String,
        @Field("discernType") discernType: String,
        @Field("trajectory") trajectory: String,
        @Field("xOffsetCount") xOffsetCount: Float? = null, //x坐标的偏移积累
        @Field("yOffsetCount") yOffsetCount: Float? = null, //y坐标的偏移积累
        @Field("dzbNo") dzbNo: String = PenInfoHelper.connectMac,
    ): HttpResponseObjT<RecognitionResultBean>

    /**
     * GET to a path ending in .do, without the serv- prefix the other paths use. It has no leading
     * slash, so it resolves under the base URL's own path. The single resourcePage query selects
     * the page whose PageDetailInfo is returned.
     */
    @GET("homework/selectBackgroundPicByResourcePage.do")
    suspend fun selectBackgroundByPage(
        @Query("resourcePage") resourcePage: String,
    ): HttpResponseObjT<PageDetailInfo>

    /**
     * 获取继续上次和下一份作业功能中的按钮状态和homeworkId
     */
    @GET("serv-teachplatform/hw/basicInfo/student/selectLastAndNextHomework")
    suspend fun getPreAndNextHomework(
        @Query("homeworkId") homeworkId: String,
        @Query("fuzzyName") fuzzyName: String,
        @Query("lessonId") lessonId: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("studentId") studentId: String = CacheUtil.userId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
    ): HttpResponseObjT<HomeworkDetailPreAndNextResultBean>

    /**
     * 获取作文AI批改报告
     */
    @GET("/serv-teachplatform/hw/review/compoQuestionAIReport")
    suspend fun getCompositionAiReport(
        @Query("homeworkId") homeworkId: String,
        @Query("questionId") questionId: String,
        @Query("lessonDefId") lessonDefId: String = "1",
        @Query("studentId") studentId: String = CacheUtil.userId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
    ): HttpResponseObjT<AiReportBean>

    /**
     * 重新进行作文AI批改
     */
    @GET("/serv-teachplatform/hw/review/retryCompostion")
    suspend fun retryCompositionAiReview(
        @Query("questionId") questionId: String,
        @Query("studentId") studentId: String = CacheUtil.userId,
    ): HttpResponseObjT<Any>

    /**
     * 作业未结束时/获取作业通知信息
     */
    @GET("serv-teachplatform/hw/wall/list")
    suspend fun homeworkWallList(
        @retrofit2.http.Query("homeworkId") homeworkId: String,
        @retrofit2.http.Query("objId") objId: String = "",
        @retrofit2.http.Query("objType") objType: String = ""
    ): HttpResponseObjT<HomeWorkWallBean>

    /**
     * Form post for a diyInfoId. The Kotlin parameter studentId is sent under the key userId. It
     * and schoolId default to CacheUtil values read at call time, so a call with only diyInfoId
     * sends the currently cached school and user. The leading slash resolves the path from the
     * host root, dropping any path segments of the base URL.
     */
    @FormUrlEncoded
    @POST("/serv-teachplatform/hw/diyInfo/addStudyActionLog")
    suspend fun addStudyActionLog(
        @Field("diyInfoId") diyInfoId: String,
        @Field("schoolId") schoolId: String = CacheUtil.schoolId,
        @Field("userId") studentId: String = CacheUtil.userId
    ): HttpResponseObjT<String>

    /**
     * Form post where only bizType is required. lessonId defaults to
     * CacheUtil.studyLessonBean.lessonId, read when called. getWrongOverview, getWeakTopicList and
     * getWeakTrainList read that same cached bean, so changing it shifts all of them together.
     * userId defaults to CacheUtil.userId.
     */
    @FormUrlEncoded
    @POST("/serv-teachplatform/hw/diyInfo/readMsg")
    suspend fun readMsg(
        @Field("bizType") bizType: String,
        @Field("userId") userId: String = CacheUtil.userId,
        @Field("lessonId") lessonId: String = CacheUtil.studyLessonBean.lessonId,
    ): HttpResponseObjT<String>

    //TODO 我要提问相关
    //删除提问
    @GET("/serv-teachplatform/onlinequestion/delete")
    suspend fun delAsk(
        @Query("id") onlineQuestionId: String
    ): HttpResponseObjT<String>

    //删除回复
    @GET("/serv-teachplatform/onlinereply/delete")
    suspend fun delAskReply(
        @Query("id") replyId: String
    ): HttpResponseObjT<String>

    //查询提问详情
    @GET("/serv-teachplatform/onlinequestion/detail")
    suspend fun getAskDetail(
        @Query("id") askId: String
    ): HttpResponseObjT<AskItemBean>

    //查询提问列表
    @GET("/serv-teachplatform/onlinequestion/student/list")
    suspend fun getAskList(
        @Query("searchKey") searchKey: String = "",
        @Query("isReply") isReply: String = "",
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageIndex") pageIndex: Int = 1,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("lessonId") lessonId: String = if (CacheUtil.studyLessonBean.isAll4Ask) "" else CacheUtil.studyLessonBean.lessonId,
        @Query("periodId") periodId: String = if (CacheUtil.studyLessonBean.isAll4Ask) "" else CacheUtil.studyLessonBean.periodId,
    ): HttpResponsePageListT<AskItemBean>

    //查询提问回复
    @GET("/serv-teachplatform/onlinereply/list")
    suspend fun getAskReplyList(
        @Query("onlineQuestionId") onlineQuestionId: String
    ): HttpResponseListT<AskReplyItemBean>

    //提问
    @POST("/serv-teachplatform/onlinequestion/saveOrUpdate")
    suspend fun sendAsk(@Body reqBean: AskReqBean): HttpResponseObjT<String>

    //回复
    @POST("/serv-teachplatform/onlinereply/saveOrUpdate")
    suspend fun sendAskReply(@Body reqBean: AskReplyReqBean): HttpResponseObjT<String>

    //TODO 测验
    //获取测验列表
    @GET("/serv-teachplatform/quiz/basicInfo/selectQuizListByStudent")
    suspend fun testList(
        @Query("pageIndex") pageIndex: Int,
        @Query("fuzzyName") keyword: String = "",
        @Query("pageSize") pageSize: Int = 20,
        @Query("lessonId") lessonId: String = CacheUtil.homeworkLessonId,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("studentId") studentId: String = CacheUtil.userId,
    ): HttpResponsePageListT<TestListBean>

    //获取测验结果
    @GET("/serv-teachplatform/quiz/report/getStudentQuizList")
    suspend fun testDetail(
        @Query("quizId") testId: String,
    ): HttpResponseObjT<TestDetailBean>

    //TODO 演示端
    /**
     * 绑定作业码
     */
    @POST("serv-teachplatform/hw/review/bindHomeworkNoV2")
    suspend fun bindHomeworkNo(@Body reqBean: HomeworkBindReqBean): HttpResponseObjT<HomeworkBindResultBean>

    //TODO 基础接口
    @GET("serv-teachplatform/appBlackUrl/list")
    @Headers(HEADER_VALUE_CLOUD_SERVICE)
    suspend fun getBlackUrlList(): HttpResponseListT<String>

    //TODO 笔记本
    @GET("serv-teachplatform/userPrintBookBind/studentBindDetail")
    suspend fun selectListByClass(
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId
    ): HttpResponseListT<NoteBookBindInfo>

    //TODO 意见反馈
    @Headers(HEADER_VALUE_LOG_SERVICE)
    @Multipart
    @POST("feedback/addlog")
    suspend fun feedback(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>?
    ): HttpResponseObjT<String>

    /**
     * GET for the feedback tag list, with the log-service header like feedback and actionLogAdd.
     * The relative path label/list has no leading slash, so it is appended to the base URL's path
     * rather than to the host root.
     */
    @GET("label/list")
    @Headers(HEADER_VALUE_LOG_SERVICE)
    suspend fun helpFeedbackTagList(): HttpResponseListT<FeedbackTagBean>

    //TODO 文件上传
    /**
     * 分片上传：获取分片ID
     */
    @FormUrlEncoded
    @POST("fileservice/schoolFile/getSliceId")
    suspend fun uploadFileGetSliceId(
        @Field("fileName") fileName: String,
        @Field("fileSize") fileSize: String,
    ): HttpResponseObjT<String>

    /**
     * 分片上传：合并分片
     */
    @FormUrlEncoded
    @POST("fileservice/schoolFile/mergeSlice")
    suspend fun uploadFileMergeSlice(
        @Field("sliceId") sliceId: String,
        @Field("playTime") playTime: String,
    ): HttpResponseObjT<UploadFileResult>

    /**
     * 分片上传：上传单个分片
     */
    @Multipart
    @POST("fileservice/schoolFile/uploadSlice")
    suspend fun uploadFileSliceList(
        @Part file: MultipartBody.Part,
        @Part sliceId: MultipartBody.Part,
        @Part chunks: MultipartBody.Part,
        @Part chunk: MultipartBody.Part,
        @Part chunkFileSize: MultipartBody.Part,
        @Part fileSize: MultipartBody.Part,
    ): HttpResponseObjT<String>

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("fileservice/schoolFile/uploadOne")
    suspend fun uploadOneFile(
        @Part fileBody: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody> = LinkedHashMap(),
    ): HttpResponseObjT<UploadFileResult>

    /**
     * 上传单个文件到指定地址
     */
    @Multipart
    @POST
    suspend fun uploadOneFileOrBox(
        @Url url: String,
        @Part fileBody: MultipartBody.Part,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>? = LinkedHashMap(),
    ): HttpResponseObjT<UploadFileResult>

    //TODO 帮助列表
    /**
     * 帮助列表
     */
    @GET("serv-teachplatform/pub/appPageInfo/list")
    suspend fun helpList(
        @Query("pageType") pageType: String = "2",
    ): HttpResponseListT<HelpInfo>

    /**
     * Form post sending only unionId, with the cloud-service header. It returns a list of
     * SchoolListBean, the same element type searchSchool returns. The fully qualified
     * retrofit2.http.Field is the same annotation as the imported Field.
     */
    @FormUrlEncoded
    @Headers(HEADER_VALUE_CLOUD_SERVICE)
    @POST("serv-qlcloud/user/getUserBindSchoolListByUnionId")
    suspend fun getWxBindSchoolList(@retrofit2.http.Field("unionId") unionId: String): HttpResponseListT<SchoolListBean>

    /**
     * GET with the cloud-service header. Both schoolNameFuzzy and schoolKey are required. Passing
     * "" still sends the key with an empty value, because Retrofit drops only null values, never
     * empty strings.
     */
    @GET("serv-qlcloud/org/school/list/name")
    @Headers(HEADER_VALUE_CLOUD_SERVICE)
    suspend fun searchSchool(
        @Query("schoolNameFuzzy") schoolName: String,
        @Query("schoolKey") schoolKey: String
    ): HttpResponseListT<SchoolListBean>

    /**
     * GET login that returns UserInfo, with the cloud-service header. code and schoolId are
     * required. state, deviceType, productType and returnType default to constants, and the two
     * types come from HttpConfig as in the password logins. Here every value goes in the query
     * string, while loginForPwd sends them as form fields. A call with only code and schoolId
     * sends six query parameters.
     */
    @GET("serv-qlcloud/wechat/loginByWechat")
    @Headers(HEADER_VALUE_CLOUD_SERVICE)
    suspend fun loginByWeChat(
        @retrofit2.http.Query("code") code: String,
        @retrofit2.http.Query("schoolId") schoolId: String,
        @retrofit2.http.Query("state") state: String = "qljy",
        @retrofit2.http.Query("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Query("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
        @retrofit2.http.Query("returnType") returnType: String = "2",
    ): HttpResponseObjT<UserInfo>

    /**
     * Takes the same inputs as loginByWeChat but targets loginByWechatValid and adds one more
     * query, schoolHost, which also defaults to "2". A call passing only code and schoolId
     * therefore sends seven query parameters here against six there.
     */
    @GET("serv-qlcloud/wechat/loginByWechatValid")
    @Headers(HEADER_VALUE_CLOUD_SERVICE)
    suspend fun loginByWeChat2(
        @retrofit2.http.Query("code") code: String,
        @retrofit2.http.Query("schoolId") schoolId: String,
        @retrofit2.http.Query("state") state: String = "qljy",
        @retrofit2.http.Query("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Query("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
        @retrofit2.http.Query("returnType") returnType: String = "2",
        @retrofit2.http.Query("schoolHost") schoolHost: String = "2",
    ): HttpResponseObjT<UserInfo>

    /**
     * GET that sends a code with the cached login state. token defaults to
     * CacheUtil.loginUserInfo?.token passed through toStringNotNull, and schoolId defaults to
     * CacheUtil.schoolId, both read at call time. replaceBind has no default but comes after
     * defaulted parameters, so callers pass it by name, e.g. wechatBindUser(code = c, replaceBind
     * = r). Every value, token included, goes in the query string. wechatBindUser4Login posts to
     * the same path with form fields instead.
     */
    @GET("serv-manager/auth/wechat/wechatBindUser")
    suspend fun wechatBindUser(
        @retrofit2.http.Query("code") code: String,
        @retrofit2.http.Query("token") token: String = CacheUtil.loginUserInfo?.token.toStringNotNull(),
        @retrofit2.http.Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @retrofit2.http.Query("state") state: String = "qljy",
        @retrofit2.http.Query("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Query("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
        @retrofit2.http.Query("returnType") returnType: String = "2",
        @retrofit2.http.Query("replaceBind") replaceBind: String
    ): HttpResponseObjT<UserInfo>

    /**
     * This binds WeChat to an account during login, using the username and password rather than a
     * token. As in the form logins, these credentials are sent in the form body, not in the URL.
     * isRsaPassword defaults to true, as in loginForPwd.
     */
    @FormUrlEncoded
    @POST("serv-manager/auth/wechat/wechatBindUser")
    suspend fun wechatBindUser4Login(
        @Field("code") code: String,
        @Field("userName") j_username: String,
        @Field("password") j_password: String,
        @Field("schoolId") schoolId: String,
        @Field("isRsaPassword") isAppLogon: Boolean = true,
        @Field("state") state: String = "qljy",
        @Field("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @Field("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
        @Field("returnType") returnType: String = "2",
        @Field("replaceBind") replaceBind: String
    ): HttpResponseObjT<UserInfo>

    /**
     * Sends no parameters of its own. The result is a String payload, as with mockCloseAccount
     * below.
     */
    @GET("serv-manager/auth/wechat/wechatUnbindUser")
    suspend fun wechatUnbindUser(): HttpResponseObjT<String>

    /**
     * GET to auth/closingAccount with no parameters. The request is just the path, so calling the
     * method is all it takes to reach that endpoint. It returns a String payload.
     */
    @GET("serv-manager/auth/closingAccount")
    suspend fun mockCloseAccount(): HttpResponseObjT<String>

    /**
     * 三方接口
     */
    @FormUrlEncoded
    @POST("serv-qlcloud/thirdParty/list")
    suspend fun authList(
        @retrofit2.http.Field("channelType") channelType: String = "",
        @retrofit2.http.Field("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Field("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
    ): HttpResponseListT<AuthBean>

    /**
     * GET to a caller-supplied URL, adding deviceType and productType from HttpConfig. If the URL
     * already has a query, Retrofit appends these after it with &. An absolute URL bypasses the
     * base URL altogether.
     */
    @GET
    suspend fun authLogin4Url(
        @Url url: String,
        @retrofit2.http.Query("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Query("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
    ): HttpResponseObjT<UserInfo>

    /**
     * Like authLogin4Url, but appId and ticket are also required. The query therefore gains four
     * keys, appId, ticket, deviceType and productType, after any already present in the URL.
     */
    @GET
    suspend fun authLogin4SdEduApp(
        @Url url: String,
        @retrofit2.http.Query("appId") appId: String,
        @retrofit2.http.Query("ticket") ticket: String,
        @retrofit2.http.Query("deviceType") deviceType: String = HttpConfig.HTTP_HEADER_DEVICE_TYPE_1,
        @retrofit2.http.Query("productType") productType: String = HttpConfig.HTTP_HEADER_PRODUCT_TYPE_5,
    ): HttpResponseObjT<UserInfo>

    /**
     * Posts the whole ArrayList<LogBean> as one request body, encoded by the configured converter,
     * so many entries go out in a single call. It carries the log-service header like feedback and
     * helpFeedbackTagList.
     */
    @Headers(HEADER_VALUE_LOG_SERVICE)
    @POST("action_log/add")
    suspend fun actionLogAdd(@Body actLogs: ArrayList<LogBean>): HttpResponseObjT<String>

    //TODO 错题本
    /**
     * 获取错题概览
     */
    @GET("/serv-databoard/hwApp/student/getWrongQuestionOverview")
    suspend fun getWrongOverview(
        @retrofit2.http.Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @retrofit2.http.Query("termId") termId: String = CacheUtil.schoolTermId,
        @retrofit2.http.Query("lessonId") lessonId: String = CacheUtil.studyLessonBean.lessonId,
        @retrofit2.http.Query("periodId") periodId: String = CacheUtil.studyLessonBean.periodId,
        @retrofit2.http.Query("startTime") startTime: String? = null,
        @retrofit2.http.Query("endTime") endTime: String? = null,
    ): HttpResponseObjT<WrongOverview>

    /**
     * 获取错题考题列表
     */
    @GET("/serv-databoard/hwApp/student/searchWrongQuestionTopic")
    suspend fun getWrongTopicList(
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("stuId") stuId: String = CacheUtil.userId,
        @Query("lessonId") lessonId: String = "",
        @Query("schoolYearId") schoolYearId: String = "",
        @Query("termId") termId: String = "",
        @Query("timeType") timeType: String = "",
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null,
    ): HttpResponseListT<TopicBean>

    /**
     * 获取错题列表
     */
    @POST("/serv-databoard/hwApp/student/selectWrongQuestionPage")
    suspend fun wrongListV2(@Body reqBean: WrongReqBeanV2): HttpResponseObjT<WrongListResultV2>

    /**
     * 导出错题
     */
    @POST("/serv-databoard/hwApp/student/downloadWrongQuestion")
    suspend fun exportWrong(
        @Body reqBean: WrongReqBeanV2,
    ): HttpResponseObjT<String>

    /**
     * 获取导出错题的记录列表
     */
    @GET("/serv-databoard/hwApp/student/wrongExerciseDownloadRecordList")
    suspend fun exportWrongRecord(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("lessonId") lessonId: String,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("userId") userId: String = CacheUtil.userId,
    ): HttpResponsePageListT<ExportWrongListBean>

    /**
     * 加强训练
     */
    @GET("/serv-databoard/student/autoLearn/diyHomeworkReport")
    suspend fun getTrainReport(
        @Query("homeworkId") homeworkId: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("studentId") studentId: String = CacheUtil.userId,
    ): HttpResponseObjT<StudyTrainReportBean>

    /**
     * Form post for a shareRecordId. userId defaults to CacheUtil.userId, read at call time, so a
     * call with only the record id sends the cached user.
     */
    @FormUrlEncoded
    @POST("/serv-teachplatform/hw/diyInfo/readShareFile")
    suspend fun readShareFile(
        @Field("shareRecordId") shareRecordId: String,
        @Field("userId") userId: String = CacheUtil.userId,
    ): HttpResponseObjT<String>

    /**
     * 获取推荐资源的列表
     */
    @GET("/serv-teachplatform/hw/diyInfo/listPageShareFiles")
    suspend fun getShareFileList(
        @Query("resName") keyword: String = "",
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("resType") resType: String? = null,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
    ): HttpResponsePageListT<ShareFileBean>

    /**
     * 获取单个错题详情
     */
    @GET("/serv-teachplatform/hw/wrongQuestion/detail")
    suspend fun getWrongDetail(
        @Query("homeworkId") homeworkId: String,
        @Query("questionId") questionId: String,
    ): HttpResponseObjT<WrongDetailBean>

    /**
     * 获取错题订正详情
     */
    @GET("/serv-teachplatform/hw/wrongQuestion/getReviseDetail")
    suspend fun getReviseDetail(
        @Query("wrongQuestionId") wrongQuestionId: String,
    ): HttpResponseObjT<WrongReviseDetailBean>

    /**
     * 订正错题
     */
    @POST("/serv-teachplatform/hw/wrongQuestion/revise")
    suspend fun reviseWrong(@Body reqBean: FixWrongReqBean): HttpResponseObjT<String>

    /**
     * 获取单题详情
     */
    @GET("/serv-teachplatform/report/questionAnalysis/student/complexQuestion/detail")
    suspend fun getSingleQuestionDetail(
        @Query("homeworkId") homeworkId: String,
        @Query("questionId") questionId: String,
        @Query("includeVariantQuestion") includeVariantQuestion: Boolean = false,
        @Query("studentId") studentId: String = CacheUtil.userId,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
    ): HttpResponseObjT<SingleQuestionBean>

    /**
     * 获取变式题信息
     */
    @GET("/serv-teachplatform/hw/review/getQuestionVariantInfo")
    suspend fun getQuestionVariantInfo(
        @Query("homeworkId") homeworkId: String,
        @Query("questionId") questionId: String,
        @Query("userId") userId: String = CacheUtil.userId,
    ): HttpResponseObjT<QuestionVariantInfoBean>

    /**
     * 获取单个错题和变式题的详情
     */
    @GET("/serv-teachplatform/hw/review/listDiyQuestionInfo")
    suspend fun wrongTrainInfo(
        @Query("hwQuestionId") hwQuestionId: String = "",
        @Query("topicId") topicId: String = "",
        @Query("diyType") diyType: String = "0",
    ): HttpResponseObjT<StudyTrainDetailBean>

    /**
     * 查看训练答题详情
     */
    @POST("/serv-teachplatform/hw/review/listDiyQuestionAnswerDetail")
    suspend fun checkTrainInfo(@Body reqBean: StudyTrainDetailReqBean): HttpResponseObjT<StudyTrainDetailBean>

    /**
     * 查看训练答题详情（原始字符串）
     */
    @POST("/serv-teachplatform/hw/review/listDiyQuestionAnswerDetail")
    suspend fun checkTrainInfoString(@Body reqBean: StudyTrainDetailReqBean): String

    /**
     * 提交变式题答案
     */
    @POST("/serv-teachplatform/hw/review/reviewDiyQuestion")
    suspend fun reviewQuestion(@Body reqBean: WrongTrainReviewReqBean): HttpResponseObjT<String>

    /**
     * 提交训练作业
     */
    @POST("/serv-teachplatform/hw/review/submitDiyHomework")
    suspend fun submitTrainHomework(@Body reqBean: WrongTrainSubmitReqBean): HttpResponseListT<String>

    /**
     * 换一题
     */
    @POST("/serv-teachplatform/hw/review/changeDiyQuestion")
    suspend fun changeDiyQuestion(@Body reqBean: WrongTrainChangeReqBean): HttpResponseObjT<String>

    /**
     * 掌握标记
     */
    @GET("/serv-teachplatform/hw/wrongQuestion/setGrasp")
    suspend fun setWrongGrasp(
        @Query("wrongQuestionId") wrongQuestionId: String,
        @Query("graspStatus") graspStatus: String,
    ): HttpResponseObjT<String>

    /**
     * 加星标记
     */
    @GET("/serv-teachplatform/hw/wrongQuestion/setStarType")
    suspend fun setWrongStar(
        @Query("wrongQuestionId") wrongQuestionId: String,
        @Query("starType") starType: String = "",
    ): HttpResponseObjT<String>

    /**
     * 删除该错题
     */
    @FormUrlEncoded
    @POST("/serv-teachplatform/hw/wrongQuestion/remove")
    suspend fun removeWrong(
        @Field("wrongQuestionId") wrongQuestionId: String,
    ): HttpResponseObjT<String>

    /**
     * 获取我的错题按专题或知识点统计信息列表
     */
    @GET
    suspend fun getWrongAnalysisList(
        @Url url: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("stuId") stuId: String = CacheUtil.userId,
        @Query("lessonId") lessonId: String = "",
        @Query("schoolYearId") schoolYearId: String = "",
        @Query("termId") termId: String = "",
        @Query("timeType") timeType: String = "",
        @Query("searchStartTime") startTime: String? = null,
        @Query("searchEndTime") endTime: String? = null,
    ): HttpResponseListT<WrongAnalysisItem>

    /**
     * Takes the same parameters and defaults as getWrongAnalysisList, except for the date keys.
     * Here they are startTime and endTime; there they are searchStartTime and searchEndTime. Null
     * dates are left out: with startTime null and endTime e, the query holds endTime=e only.
     * Alongside it go schoolId and stuId from CacheUtil and the four empty-string keys lessonId,
     * schoolYearId, termId and timeType.
     */
    @GET
    suspend fun getWrongAnalysisTopicList(
        @Url url: String,
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("stuId") stuId: String = CacheUtil.userId,
        @Query("lessonId") lessonId: String = "",
        @Query("schoolYearId") schoolYearId: String = "",
        @Query("termId") termId: String = "",
        @Query("timeType") timeType: String = "",
        @Query("startTime") startTime: String? = null,
        @Query("endTime") endTime: String? = null,
    ): HttpResponseListT<WrongAnalysisItem>

    //TODO h5 专用
    @GET("/serv-databoard/teach/wrongQuesition/questionTypeDistribution")
    suspend fun getWrongAnalysisList4QuestionType(
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("stuId") stuId: String = CacheUtil.userId,
        @Query("lessonId") lessonId: String = "",
        @Query("schoolYearId") schoolYearId: String = "",
        @Query("termId") termId: String = "",
        @Query("timeType") timeType: String = "",
        @Query("searchStartTime") startTime: String? = null,
        @Query("searchEndTime") endTime: String? = null,
    ): HttpResponseListT<WrongAnalysisItemH5Bean>

    /**
     * getWrongOverview defaults year, term, lesson and period to cached values, but this method
     * defaults them to "". Unless given, they are sent as keys with empty values, such as
     * schoolYearId=&termId=. Only schoolId and stuId come from CacheUtil. The date keys use the
     * search prefix, as in getWrongAnalysisList, and a null date is left out entirely.
     */
    @GET("/serv-databoard/teach/wrongQuesition/studentErrorQuestionOverview")
    suspend fun getWrongAnalysisOverview(
        @Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @Query("stuId") stuId: String = CacheUtil.userId,
        @Query("schoolYearId") schoolYearId: String = "",
        @Query("termId") termId: String = "",
        @Query("timeType") timeType: String = "",
        @Query("searchStartTime") startTime: String? = null,
        @Query("searchEndTime") endTime: String? = null,
        @Query("lessonId") lessonId: String = "",
        @Query("periodId") periodId: String = "",
    ): HttpResponseObjT<WrongAnalysisResult>

    /**
     * 自动登录
     */
    @POST("serv-manager/login/app/autoLogin")
    suspend fun autoLogin(): HttpResponseObjT<UserInfo>

    /**
     * 获取错因和错题类型列表
     */
    @GET("/serv-databoard/hwApp/student/listWrongReasonAndType")
    suspend fun wrongReasonAndTypeList(): HttpResponseObjT<WrongReasonTypeResult>

    /**
     * 获取学习数据筛选条件
     */
    @GET("/serv-databoard/hwApp/student/selectCondition")
    suspend fun getStudyDataCondition(
        @retrofit2.http.Query("diyType") diyType: String = "0",
    ): HttpResponseObjT<StudyDataCondition>

    /**
     * 获取薄弱考点列表
     */
    @GET("/serv-databoard/student/autoLearn/weakTopicList")
    suspend fun getWeakTopicList(
        @retrofit2.http.Query("pageIndex") pageIndex: Int = 1,
        @retrofit2.http.Query("pageSize") pageSize: Int = 3,
        @retrofit2.http.Query("topicType") topicType: Int = 0,
        @retrofit2.http.Query("masteryValue") masteryValue: ArrayList<Int> = ArrayList(),
        @retrofit2.http.Query("studentId") studentId: String = CacheUtil.userId,
        @retrofit2.http.Query("schoolId") schoolId: String = CacheUtil.schoolId,
        @retrofit2.http.Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @retrofit2.http.Query("termId") termId: String = CacheUtil.schoolTermId,
        @retrofit2.http.Query("lessonId") lessonId: String = CacheUtil.studyLessonBean.lessonId,
        @retrofit2.http.Query("periodId") periodId: String = CacheUtil.studyLessonBean.periodId,
    ): HttpResponseObjT<WeakTopicResult>

    /**
     * 根据考题id，获取练习记录
     * @param topicId 考题ID
     * @param pageIndex 当前页码
     * @param pageSize 每页显示条数
     */
    @GET("/serv-teachplatform/oss/actionLog/diyStudyLog/listPage")
    suspend fun getWeakTrainList(
        @Query("topicId") topicId: String = "",
        @Query("diyType") diyType: String = "",
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageIndex") pageIndex: Int = 1,
        @Query("schoolYearId") schoolYearId: String = CacheUtil.schoolYearId,
        @Query("termId") termId: String = CacheUtil.schoolTermId,
        @Query("lessonId") lessonId: String = CacheUtil.studyLessonBean.lessonId,
        @Query("periodId") periodId: String = CacheUtil.studyLessonBean.periodId,
    ): HttpResponsePageListT<StudyTrainLogBean>

    /**
     * 获取题目微课详情
     * @param questionId 题目ID
     * @return HttpResponseObjT<WeiKeDetailBean>
     */
    @GET("/serv-databoard/hwApp/student/selectQuestionMicrolecture")
    suspend fun getWeiKeDetail(
        @Query("questionId") questionId: String,
    ): HttpResponseObjT<WeiKeDetailBean>

    /**
     * 查看当前微课未读数
     * @return [HttpResponseObjT]
     */
    @GET("serv-teachplatform/microlecture/unreadNum")
    suspend fun getWeiKeUnreadNum(): HttpResponseObjT<String?>

    /**
     * 获取考题微课详情
     * @param topicId 考题ID
     * @return HttpResponseObjT<WeiKeDetailBean>
     */
    @GET("/serv-databoard/student/autoLearn/selectTopcMicrolecture")
    suspend fun getWeiKeDetail4Topic(
        @Query("topicId") topicId: String,
    ): HttpResponseObjT<WeiKeDetailBean>

    /**
     * 添加学习日志
     */
    @POST("/serv-teachplatform/oss/actionLog/add")
    suspend fun studyLogAdd(@Body reqBean: StudyLogReqBean): HttpResponseObjT<Any>

    /**
     * 获取数据库最新更新时间
     * @param moduleName 模块名称
     * @return HttpResponseObjT<String>
     */
    @GET("/serv-databoard/statsJobInfo/getUpdateTime")
    suspend fun getStudyUpdateTime(
        @Query("moduleName") moduleName: String = "studentAppPersonDiy",
    ): HttpResponseObjT<String>

    /**
     * H5获取学情概览数据
     * @param schoolYearId 学年ID
     * @param termId 学期ID
     * @param lessonId 课程ID
     * @return HttpResponseObjT<StudyLogOverview>
     */
    @GET("/serv-teachplatform/hw/diyStudylog/overview")
    suspend fun getStudyLogOverview(
        @Query("schoolYearId") schoolYearId: String? = CacheUtil.schoolYearId,
        @Query("termId") termId: String? = CacheUtil.schoolTermId,
        @Query("lessonId") lessonId: String? = CacheUtil.studyLessonBean.lessonId,
        @Query("periodId") periodId: String? = CacheUtil.studyLessonBean.periodId,
    ): HttpResponseObjT<StudyLogOverview>

    /**
     * 代码题图片提交
     */
    @POST
    suspend fun submitOnlineHomework(
        @Url url: String,
        @Body reqBean: OnlineHomeworkSubmitReqBean,
    ): HttpResponseObjT<String>

    /**
     * 编程题批改-批改详情
     */
    @GET("/serv-teachplatform/hw/review/onlineReviseDetail")
    suspend fun getOnlineHomeworkReviseDetail(
        @retrofit2.http.Query("homeworkId") homeworkId: String,
        @retrofit2.http.Query("questionId") questionId: String,
        @retrofit2.http.Query("userId") userId: String? = null,
    ): HttpResponseObjT<OnlineHomeworkReviseDetailBean>

    /**
     * 编程题批改
     */
    @POST("/serv-teachplatform/hw/review/onlineRevise")
    suspend fun submitOnlineHomeworkRevise(
        @Body reqBean: OnlineHomeworkReviseReqBean,
    ): HttpResponseObjT<String>
}
