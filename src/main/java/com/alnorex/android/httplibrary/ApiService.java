/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one relative path to
 * a request, and Retrofit builds the implementation at runtime. Arguments reach the server in one
 * of three ways: a prebuilt RequestBody through @Body, form fields through @FieldMap on
 * @FormUrlEncoded methods, or URL query parameters through @QueryMap on the GET calls. Callers
 * must therefore build the argument kind each method expects. Every method returns an RxJava 2
 * Observable, which needs an RxJava 2 call adapter on the Retrofit builder, and the registered
 * converter must be able to produce each response type. Nothing here holds state or fixes an order
 * of calls, so any sequence, such as asking for a code before verifying it, is left to the
 * callers.
 */
package com.alnorex.android.httplibrary;

import io.reactivex.Observable;

import com.alnorex.android.httplibrary.bean.custom.AdInfoBean;
import com.alnorex.android.httplibrary.bean.custom.AnswerSheetResp;
import com.alnorex.android.httplibrary.bean.custom.ChangePwdResult;
import com.alnorex.android.httplibrary.bean.custom.CheckUpdateBean;
import com.alnorex.android.httplibrary.bean.custom.CourseInfoResp;
import com.alnorex.android.httplibrary.bean.custom.CourseListResp;
import com.alnorex.android.httplibrary.bean.custom.CourseWareInfoResp;
import com.alnorex.android.httplibrary.bean.custom.DiscipLineResp;
import com.alnorex.android.httplibrary.bean.custom.DisciplineListBean;
import com.alnorex.android.httplibrary.bean.custom.DurationBean;
import com.alnorex.android.httplibrary.bean.custom.ExaRecordResp;
import com.alnorex.android.httplibrary.bean.custom.ExamSubmitResp;
import com.alnorex.android.httplibrary.bean.custom.HistroyInfo;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.InfoStrBean;
import com.alnorex.android.httplibrary.bean.custom.LearnHistoryBean;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.ListStringResp;
import com.alnorex.android.httplibrary.bean.custom.LiveCatalogListRespBean;
import com.alnorex.android.httplibrary.bean.custom.LiveInfoBean;
import com.alnorex.android.httplibrary.bean.custom.LiveListBean;
import com.alnorex.android.httplibrary.bean.custom.LiveNoticeBean;
import com.alnorex.android.httplibrary.bean.custom.LoginResult;
import com.alnorex.android.httplibrary.bean.custom.NewsListResp;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;
import com.alnorex.android.httplibrary.bean.custom.NoticeListResp;
import com.alnorex.android.httplibrary.bean.custom.PaperInfo;
import com.alnorex.android.httplibrary.bean.custom.ProductDetailResp;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
import com.alnorex.android.httplibrary.bean.custom.QbMistakeListResp;
import com.alnorex.android.httplibrary.bean.custom.QbToolsDownloadInfo;
import com.alnorex.android.httplibrary.bean.custom.QbToolsInfo;
import com.alnorex.android.httplibrary.bean.custom.QuestionCatalogListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionListResp;
import com.alnorex.android.httplibrary.bean.custom.QuestionTypeListResp;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;
import com.alnorex.android.httplibrary.bean.custom.ShitingResp;
import com.alnorex.android.httplibrary.bean.custom.SignCodeResult;
import com.alnorex.android.httplibrary.bean.custom.TokenBean;
import com.alnorex.android.httplibrary.bean.custom.UploadPicBean;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.alnorex.android.httplibrary.bean.custom.VodBean;
import com.alnorex.android.httplibrary.bean.custom.VodInfoRespBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL and keeps
 * any path segment that the base URL ends with.
 */
public interface ApiService {

    /**
     * The body is sent exactly as the caller built it, and the profile comes back inside the
     * InfoBean wrapper. editUser, editUserAvatar, editUserNickName and findPwd return the same
     * wrapper.
     */
    @POST("user/v1/InfoByToken")
    Observable<InfoBean<UserInfoBean>> userInfoByToken(@Body RequestBody requestBody);

    /**
     * signUp, signInByP and signInByCode all parse into LoginResult, so one result handler can
     * serve every sign-in route.
     */
    @POST("user/v1/Signup")
    Observable<LoginResult> signUp(@Body RequestBody requestBody);

    /**
     * The str argument becomes the request's Content-Type and replaces the media type carried by
     * requestBody. Retrofit rejects a malformed value with IllegalArgumentException before
     * anything is sent.
     */
    @POST("user/v1/appsignupcode")
    Observable<SignCodeResult> signUpCode(@Header("Content-Type") String str, @Body RequestBody requestBody);

    @POST("user/v1/Signin")
    Observable<LoginResult> signInByP(@Body RequestBody requestBody);

    /**
     * This call applies the same Content-Type override as signUpCode and returns the same
     * SignCodeResult type.
     */
    @POST("user/v1/appsignincode")
    Observable<SignCodeResult> signInCode(@Header("Content-Type") String str, @Body RequestBody requestBody);

    @POST("user/v1/SigninByCode")
    Observable<LoginResult> signInByCode(@Body RequestBody requestBody);

    /**
     * Form-encoded, so each map entry becomes one field. Retrofit throws if the map, any key or
     * any value is null.
     */
    @FormUrlEncoded
    @POST("user/v1/RefreshToken")
    Observable<TokenBean> refreshToken(@FieldMap HashMap<String, String> params);

    /**
     * Unlike editUserNickName, this profile edit posts form fields instead of a prebuilt body, yet
     * it returns the same InfoBean<UserInfoBean>.
     */
    @FormUrlEncoded
    @POST("user/v1/update-user")
    Observable<InfoBean<UserInfoBean>> editUser(@FieldMap HashMap<String, String> params);

    /**
     * The password change takes a body, while its code request and code check below take form
     * maps, so callers need both argument kinds for one flow.
     */
    @POST("user/v1/Editpwd")
    Observable<ChangePwdResult> editPwd(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("user/v1/EditpwdCode")
    Observable<SignCodeResult> editPwdCode(@FieldMap HashMap<String, String> params);

    /**
     * Code checks, including signUpVerfyCode, findPwdVerfyCode and signDestory, reply with
     * InfoStrBean rather than user data.
     */
    @FormUrlEncoded
    @POST("user/v1/EditpwdVerifyCode")
    Observable<InfoStrBean> editPwdVerfyCode(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("user/v1/SignupVerifyCode")
    Observable<InfoStrBean> signUpVerfyCode(@FieldMap HashMap<String, String> params);

    /**
     * noticeList, noticeListMore and noticeListLess share NoticeListResp, so one parser serves the
     * first load and later loads. The calls differ only in path and in the fields the caller puts
     * in the map.
     */
    @FormUrlEncoded
    @POST("notice/v1/list")
    Observable<NoticeListResp> noticeList(@FieldMap HashMap<String, String> params);

    /**
     * Returns a single NoticeListBean instead of the NoticeListResp list wrapper used by the three
     * list calls.
     */
    @FormUrlEncoded
    @POST("notice/v1/info")
    Observable<NoticeListBean> noticeInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("notice/v1/list-more")
    Observable<NoticeListResp> noticeListMore(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("notice/v1/list-less")
    Observable<NoticeListResp> noticeListLess(@FieldMap HashMap<String, String> params);

    /**
     * The upload goes out as form fields rather than multipart. Because every value is a String,
     * any file content has to be carried as a string field.
     */
    @FormUrlEncoded
    @POST("upload/v1/upload")
    Observable<UploadPicBean> uploadPic(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("upload/v1/reavatar")
    Observable<InfoBean<UserInfoBean>> editUserAvatar(@FieldMap HashMap<String, String> params);

    @POST("user/v1/Rename")
    Observable<InfoBean<UserInfoBean>> editUserNickName(@Body RequestBody requestBody);

    @POST("software/v1/Softwareinfobyversion")
    Observable<CheckUpdateBean> checkUpdate(@Body RequestBody requestBody);

    /**
     * The news calls use GET, so map entries are appended to the URL as query parameters rather
     * than sent in a body. A null key or value makes Retrofit throw.
     */
    @GET("news/v1/list")
    Observable<NewsListResp> getNews(@QueryMap HashMap<String, String> params);

    @GET("news/v1/list-more")
    Observable<NewsListResp> getNewsMore(@QueryMap HashMap<String, String> params);

    @GET("news/v1/list-less")
    Observable<NewsListResp> getNewsRefresh(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("feedback/v1/feedback-add")
    Observable<InfoBean<String>> feedBackAdd(@FieldMap HashMap<String, String> params);

    @POST("course/v1/course-list")
    Observable<CourseListResp> courseList(@Body RequestBody requestBody);

    /**
     * The body is parsed to a plain String, so the registered converter must be able to yield a
     * String for this response.
     */
    @GET("user/v1/CheckToken")
    Observable<String> checkToken(@QueryMap HashMap<String, String> params);

    // 获取章节
    @POST("courseware/v1/list")
    Observable<CourseWareInfoResp> courseWareList(@Body RequestBody requestBody);

    // 获取课程信息
    @POST("course/v1/course-info")
    Observable<CourseInfoResp> courseInfo(@Body RequestBody requestBody);

    // 获取课程的所有专业基础
    @POST("course/v1/discipline-list")
    Observable<DiscipLineResp> discipLine(@Body RequestBody requestBody);

    // 获取课程的所有专业包含已开启
    @POST("product/v1/ProductListBySearch")
    Observable<List<DisciplineListBean>> disciplineListSearch(@Body RequestBody requestBody);

    /**
     * productDetail returns one wrapped object, while productSkuSearch returns a bare List, so
     * that response must convert directly into a list.
     */
    @POST("product/v1/detail")
    Observable<ProductDetailResp> productDetail(@Body RequestBody requestBody);

    @POST("product/v1/ProductSkuSearchV2")
    Observable<List<ProductSkuBean>> productSkuSearch(@Body RequestBody requestBody);

    //获取广告
    @FormUrlEncoded
    @POST("ad/v1/adlunboByResName")
    Observable<List<AdInfoBean>> adList(@FieldMap HashMap<String, String> params);

    /**
     * All three find-password calls take prebuilt bodies, and only findPwdCode adds the
     * Content-Type override.
     */
    @POST("user/v1/Findpwd")
    Observable<InfoBean<UserInfoBean>> findPwd(@Body RequestBody requestBody);

    @POST("user/v1/appfindpwdcode")
    Observable<SignCodeResult> findPwdCode(@Header("Content-Type") String str, @Body RequestBody requestBody);

    @POST("user/v1/FindpwdVerifyCode")
    Observable<InfoStrBean> findPwdVerfyCode(@Body RequestBody requestBody);

    //已购课程
    @POST("permission/v1/info")
    Observable<ListBean<PurchasedCourseBean>> purchasedCourse(@Body RequestBody requestBody);

    //题库
    @POST("itembank/v1/list-paper")
    Observable<ListBean<PaperInfo>> getQuestionPaperListByCourse(@Body RequestBody requestBody);

    //题库章节
    @POST("itembank/v1/list-chapter")
    Observable<QuestionCatalogListResp> getQuestionCatalogListByCourse(@Body RequestBody requestBody);

    //按章节获取试题
    @POST("itembank/v1/list-item-by-chapter")
    Observable<List<QuestionListResp>> getQuestionListByChapter(@Body RequestBody requestBody);

    //题库课程
    @POST("itembank/v1/list-course")
    Observable<ListStringResp> getCourseList(@Body RequestBody requestBody);

    /**
     * Question-type descriptions for a course come back in one QuestionTypeListResp wrapper.
     */
    @POST("itembank/v1/list-question-desc")
    Observable<QuestionTypeListResp> getQuestionTypeListByCourse(@Body RequestBody requestBody);

    /**
     * By-paper and by-chapter both return List<QuestionListResp>, so the converter must turn these
     * responses into a list.
     */
    @POST("itembank/v1/list-item-by-paper")
    Observable<List<QuestionListResp>> getQuestionListByPaper(@Body RequestBody requestBody);


    /**
     * Returns only the Long ids of collected items. The full entries come from userCollectionList
     * or userCollectionALLList.
     */
    @POST("itembank/v1/list-collection-id")
    Observable<ListBean<Long>> userCollectionIds(@Body RequestBody requestBody);

    @POST("itembank/v1/list-user-collection")
    Observable<QbMistakeListResp> userCollectionList(@Body RequestBody requestBody);

    /**
     * Unlike the chapter and paper calls, this returns a single QuestionListResp object rather
     * than a list.
     */
    @POST("itembank/v1/list-item-by-desc")
    Observable<QuestionListResp> getQuestionListByType(@Body RequestBody requestBody);

    /**
     * Add and delete for both collections and mistakes report their outcome as InfoBean<Boolean>.
     */
    @POST("itembank/v1/user-collection-add")
    Observable<InfoBean<Boolean>> userCollectionAdd(@Body RequestBody requestBody);

    @POST("itembank/v1/user-collection-del")
    Observable<InfoBean<Boolean>> userCollectionDel(@Body RequestBody requestBody);

    /**
     * The ALL variants return a ListBean of full question entries, whereas userCollectionList and
     * userMistakeList return QbMistakeListResp.
     */
    @POST("itembank/v1/list-all-user-collection")
    Observable<ListBean<QuestionListResp>> userCollectionALLList(@Body RequestBody requestBody);

    @POST("itembank/v1/list-user-mistaken")
    Observable<QbMistakeListResp> userMistakeList(@Body RequestBody requestBody);

    @POST("itembank/v1/user-mistaken-add")
    Observable<InfoBean<Boolean>> userMistakeAdd(@Body RequestBody requestBody);

    @POST("itembank/v1/user-mistaken-del")
    Observable<InfoBean<Boolean>> userMistakeDel(@Body RequestBody requestBody);

    @POST("itembank/v1/list-all-user-mistaken")
    Observable<ListBean<QuestionListResp>> userMistakeAllList(@Body RequestBody requestBody);

    /**
     * userTestAdd and userTestSubmit parse into the same nested ExamSubmitResp.Info type, so one
     * handler can read both replies.
     */
    @POST("itembank/v1/user-test-add")
    Observable<ExamSubmitResp.Info> userTestAdd(@Body RequestBody requestBody);

    @POST("itembank/v1/user-test-submit")
    Observable<ExamSubmitResp.Info> userTestSubmit(@Body RequestBody requestBody);

    @POST("itembank/v1/list-user-test")
    Observable<ListBean<HistroyInfo>> userTestList(@Body RequestBody requestBody);

    @POST("itembank/v1/last-test-by-res")
    Observable<ExaRecordResp> lastTestByRes(@Body RequestBody requestBody);

    @POST("itembank/v1/get-answer-sheet")
    Observable<AnswerSheetResp> getAnswerSheet(@Body RequestBody requestBody);

    //视听相关接口
    @POST("webcast/v1/list-free")
    Observable<ListBean<LiveListBean>> liveFree(@Body RequestBody requestBody);

    /**
     * Live detail and playback detail share LiveInfoBean, so one parser serves both.
     */
    @POST("webcast/v1/course-live-info")
    Observable<LiveInfoBean> liveInfo(@Body RequestBody requestBody);

    @POST("webcast/v1/course-playback-detail")
    Observable<LiveInfoBean> liveBackInfo(@Body RequestBody requestBody);

    /**
     * The VOD catalog uses its own VodInfoRespBean, while vodInfo returns a bare VodBean.
     */
    @POST("vod/v1/list")
    Observable<VodInfoRespBean> vodCatalogList(@Body RequestBody requestBody);
    @POST("vod/v1/list-all-free")
    Observable<ShitingResp> listFreeAll(@Body RequestBody requestBody);
    @POST("vod/v1/list-free")
    Observable<ListBean<VodBean>> vodFree(@Body RequestBody requestBody);

    @POST("vod/v1/course-vod-info")
    Observable<VodBean> vodInfo(@Body RequestBody requestBody);

    @POST("webcast/v1/catalog-list")
    Observable<LiveCatalogListRespBean> liveCataLogList(@Body RequestBody requestBody);

    @POST("webcast/v1/catalog-list-by-date")
    Observable<ListBean<LiveNoticeBean>> liveNotice(@Body RequestBody requestBody);

    @POST("resource/v1/list")
    Observable<ListBean<QbToolsInfo>> getToolsList(@Body RequestBody requestBody);

    /**
     * The tools list and its more and less variants share ListBean<QbToolsInfo> and differ only in
     * path and body.
     */
    @POST("resource/v1/list-more")
    Observable<ListBean<QbToolsInfo>> getToolsListMore(@Body RequestBody requestBody);

    @POST("resource/v1/list-less")
    Observable<ListBean<QbToolsInfo>> getToolsListLess(@Body RequestBody requestBody);

    @POST("resource/v1/download")
    Observable<QbToolsDownloadInfo> toolsDownload(@Body RequestBody requestBody);

    @POST("userprogress/v1/list")
    Observable<ListBean<LearnHistoryBean>> learnHistory(@Body RequestBody requestBody);

    /**
     * The result is typed as Object, so callers get whatever the converter produces and cannot
     * rely on any shape.
     */
    @POST("userprogress/v1/set-duration")
    Observable<Object> setDuration(@Body RequestBody requestBody);

    @POST("userprogress/v1/my-duration")
    Observable<DurationBean> myDuration(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("customer/v1/Messagelistlatestbyuidcount")
    Observable<ListBean<ServiceMessageBean>> serviceMessageList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("customer/v1/Messagelistmorebyiduidcount")
    Observable<ListBean<ServiceMessageBean>> serviceMessageListMore(@FieldMap HashMap<String, String> params);

    /**
     * Unlike the two message-list calls above it, this one takes a prebuilt body rather than form
     * fields.
     */
    @POST("customer/v1/MessageListLatestByIdRidUidCount")
    Observable<ListBean<ServiceMessageBean>> serviceMessageNew(@Body RequestBody requestBody);

    /**
     * Sending returns the created ServiceMessageBean, the same element type that the message lists
     * hold.
     */
    @FormUrlEncoded
    @POST("customer/v1/messagecreate")
    Observable<ServiceMessageBean> serviceMessageSend(@FieldMap HashMap<String, String> params);

    @POST("user/v1/SelfClose")
    Observable<InfoStrBean> signDestory(@Body RequestBody requestBody);
}
