/*
 * Declares the Retrofit service through which the app reaches its backend, with every method bound
 * to a POST path relative to the base URL of the Retrofit instance that creates it. Each method
 * returns a Call that does nothing until execute or enqueue is invoked. The body is parsed into a
 * wrapper chosen by the return type: BaseDataModel for one object, BaseDataListModel for a list,
 * NoDataModel for replies that carry only status, or a model specific to the endpoint. Some paths
 * are shared by several methods, so one response is read in different shapes: fishing/weather as
 * WeatherModel or SimpleWeatherModel, and blog/blog_modules as modules or classes.
 */
package com.dl.hdfish.net;

import com.dl.hdfish.ui.bar.model.BarClassModel;
import com.dl.hdfish.ui.bar.model.BarCommentModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;
import com.dl.hdfish.ui.bar.model.BarModuleModel;
import com.dl.hdfish.ui.bar.model.BarShangModel;
import com.dl.hdfish.ui.bar.model.BarZanModel;
import com.dl.hdfish.ui.h5.model.WebDataModel;
import com.dl.hdfish.ui.homepage.location.bean.CityModel;
import com.dl.hdfish.ui.homepage.location.bean.HotCityModel;
import com.dl.hdfish.ui.homepage.model.BannerModel;
import com.dl.hdfish.ui.homepage.model.HomeModuleModel;
import com.dl.hdfish.ui.homepage.model.HomeNewsModel;
import com.dl.hdfish.ui.homepage.model.LocationModel;
import com.dl.hdfish.ui.homepage.search.model.HotSearchModel;
import com.dl.hdfish.ui.homepage.weather.model.CityListModel;
import com.dl.hdfish.ui.homepage.weather.model.CityManageModel;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;
import com.dl.hdfish.ui.homepage.weather.model.WeatherModel;
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.model.MessageCountModel;
import com.dl.hdfish.ui.message.model.ReplyMessageModel;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.ui.personal.fishplace.model.MyCommentPlaceModel;
import com.dl.hdfish.ui.personal.funs.model.FunsModel;
import com.dl.hdfish.ui.personal.funs.model.FunsStoreModel;
import com.dl.hdfish.ui.personal.grade.model.ExperienceModel;
import com.dl.hdfish.ui.personal.grade.model.LvRuleModel;
import com.dl.hdfish.ui.personal.grade.model.MiJiModel;
import com.dl.hdfish.ui.personal.info.changemobile.model.CheckMobileModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.ui.personal.model.MyBarReplyModel;
import com.dl.hdfish.ui.personal.register.model.SelectTagModel;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.personal.setting.model.HotLineModel;
import com.dl.hdfish.ui.personal.setting.model.VersionModel;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;
import com.dl.hdfish.ui.personal.signin.model.SignInModel;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.dl.hdfish.ui.place.model.PlaceDetailModel;
import com.dl.hdfish.ui.place.model.PlaceFeeModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FishApi {

    /**
     * user/login 登陆
     */
    @FormUrlEncoded
    @POST("User/login")
    Call<BaseDataModel<UserModel>> login(@FieldMap Map<String, String> map);

    /**
     * user/register注册
     */
    @FormUrlEncoded
    @POST("User/register")
    Call<NoDataModel> register(@Field("mobile") String mobile,
                               @Field("password") String pwd,
                               @Field("captcha") String code);

    /**
     * 忘记密码修改密码
     */
    @FormUrlEncoded
    @POST("User/up_password")
    Call<NoDataModel> changePwd(@Field("mobile") String mobile,
                                @Field("password") String pwd,
                                @Field("captcha") String code);


    /**
     * 获取注册规则说明
     */
    @POST("fishing/sbrule")
    Call<WebDataModel> getRegisterRule();
    
    /**
     * 获取关于我们
     */
    @POST("fishing/about")
    Call<WebDataModel> getAbout();

    /**
     * 检查验证码
     */
    @FormUrlEncoded
    @POST("User/check_sms_captcha")
    Call<NoDataModel> checkSms(@Field("mobile") String mobile,
                               @Field("captcha") String code);

    /**
     * 天气城市管理列表
     */
    @FormUrlEncoded
    @POST("fishing/weather_city")
    Call<BaseDataListModel<CityManageModel>> getCityManage(@Field("alias") String alias);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("User/get_sms_captcha")
    Call<NoDataModel> sendSms(@Field("mobile") String mobile,
                              @Field("unique") String str);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("User/get_user_info")
    Call<BaseDataModel<UserModel>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取标签
     */
    @FormUrlEncoded
    @POST("User/get_user_tag")
    Call<BaseDataListModel<TagFishModel>> getTag(@Field("token") String token);

    /**
     * 设置标签
     */
    @FormUrlEncoded
    @POST("User/set_user_tag")
    Call<SelectTagModel> setTag(@Field("token") String token,
                                @Field("tag") String tag);

    /**
     * 钓鱼方式
     */
    @POST("fishing/fish_fishing_type")
    Call<BaseDataListModel<TagFishModel>> getFishSkill();

    /**
     * 钓鱼长竿
     */
    @POST("fishing/fish_longrod")
    Call<BaseDataListModel<TagFishModel>> getFishLong();

    /**
     * 钓饵
     */
    @POST("fishing/fish_bait")
    Call<BaseDataListModel<TagFishModel>> getFishBait();

    /**
     * 获取关注、粉丝列表
     */
    @FormUrlEncoded
    @POST("user/get_follow")
    Call<BaseDataListModel<ContactModel>> getContact(@Field("token") String token,
                                                     @Field("type") String type);
    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("fishing/run_img")
    Call<BaseDataListModel<BannerModel>> getBanner(@Field("modular") String modular);

    /**
     * 首页提示新闻
     */
    @POST("fishing/sys_news")
    Call<HomeNewsModel> getHomeNews();

    /**
     * 首页今日推荐
     */
    @FormUrlEncoded
    @POST("blog/hoted_blog")
    Call<BaseDataListModel<BarListModel>> getHomeTodayBar(@FieldMap Map<String, String> params);


    /**
     * 首页猜你喜欢
     */
    @FormUrlEncoded
    @POST("blog/like_blogs")
    Call<BaseDataListModel<BarListModel>> getHomeLikeBar(@FieldMap Map<String, String> params);

    /**
     * 热搜地点
     */
    @POST("fishing/fish_hot_seach")
    Call<BaseDataListModel<HotSearchModel>> getHotSearch();

    /**
     * 我的钓鱼地点或地点选择（搜索）
     */
    @FormUrlEncoded
    @POST("pond/get_ponds")
    Call<BaseDataListModel<PlaceModel>> getPlaceList(@FieldMap Map<String, String> params);

    /**
     * 我的钓鱼地点
     */
    @FormUrlEncoded
    @POST("pond/get_ponds")
    Call<BaseDataListModel<PlaceModel>> getMyPlace(@FieldMap Map<String, String> params);

    /**
     * 添加钓鱼地点
     */
    @FormUrlEncoded
    @POST("pond/add_pond")
    Call<NoDataModel> addPlace(@FieldMap Map<String, String> params);

    /**
     * 地点类型
     */
    @POST("pond/get_pond_type")
    Call<BaseDataListModel<TagFishModel>> getPlaceType();

    /**
     * 所有省市区
     */
    @FormUrlEncoded
    @POST("fishing/city_get")
    Call<BaseDataListModel<CityListModel>> getPCAList(@Field("parentid") String parentid);

    /**
     * 我评论的地点
     */
    @FormUrlEncoded
    @POST("pond/commented_ponds")
    Call<BaseDataListModel<MyCommentPlaceModel>> getMyCommentPlace(@FieldMap Map<String, String> params);
    /**
     * 按城市获取地点区域
     */
    @FormUrlEncoded
    @POST("fishing/cityb_get")
    Call<PlaceAreaModel> getPlaceArea(@Field("city") String city);

    /**
     * 获取地点详情
     */
    @FormUrlEncoded
    @POST("pond/get_pond")
    Call<BaseDataModel<PlaceDetailModel>> getPlaceDetail(@FieldMap Map<String, String> params);

    /**
     * 地点评论列表
     */
    @FormUrlEncoded
    @POST("pond/get_comment")
    Call<BaseDataListModel<PlaceCommentModel>> getPlaceComment(@FieldMap Map<String, String> params);

    /**
     * 钓鱼地点评论
     */
    @FormUrlEncoded
    @POST("pond/pond_comment")
    Call<NoDataModel> commentPlace(@FieldMap Map<String, String> params);

    /**
     * 鱼种类型
     */
    @POST("pond/get_fish_type")
    Call<BaseDataListModel<TagFishModel>> getFishType();

    /**
     * 收费方式设置
     */
    @FormUrlEncoded
    @POST("pond/add_myfree_type")
    Call<NoDataModel> addPlaceFee(@Field("token") String token,
                                  @Field("type") String type,
                                  @Field("price") String price);

    /**
     * 获取天气
     */
    @FormUrlEncoded
    @POST("fishing/weather")
    Call<BaseDataModel<WeatherModel>> getWeather(@FieldMap Map<String, String> params);

    /**
     * 获取简要天气
     */
    @FormUrlEncoded
    @POST("fishing/weather")
    Call<SimpleWeatherModel> getSimpleWeather(@FieldMap Map<String, String> params);

    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("fishing/get_version")
    Call<BaseDataModel<VersionModel>> getVersion(@Field("system") String system);

    /**
     * 根据城市获取定位信息
     */
    @FormUrlEncoded
    @POST("fishing/cityc_get")
    Call<BaseDataModel<LocationModel>> getCityLocation(@Field("city") String city);

    /**
     * 反馈吐槽（意见反馈）
     */
    @FormUrlEncoded
    @POST("User/tucao")
    Call<NoDataModel> advice(@Field("token") String token,
                             @Field("tucao") String tucao);


    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("User/logout")
    Call<NoDataModel> logout(@Field("token") String token);

    /**
     * 城市列表
     */
    @POST("fishing/fish_city")
    Call<BaseDataListModel<CityModel>> getCityList();

    /**
     * 获取热门城市
     */
    @POST("fishing/fish_hot_city")
    Call<BaseDataListModel<HotCityModel>> getHotCity();

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("User/bind_mobile")
    Call<BaseDataModel<UserModel>> bindMobile(@FieldMap Map<String, String> params);

    /**
     * 客服电话列表
     */
    @POST("fishing/hotline")
    Call<HotLineModel> getHotLine();
    /**
     * 关注地点
     */
    @FormUrlEncoded
    @POST("pond/pond_follow")
    Call<NoDataModel> placeAttention(@Field("token") String token,
                                     @Field("pond_id") String pond_id,
                                     @Field("type") String ch);

    /**
     * 地点报错
     */
    @FormUrlEncoded
    @POST("pond/pond_error")
    Call<NoDataModel> placeError(@FieldMap Map<String, String> params);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("fishing/system_msg")
    Call<BaseDataListModel<SysMessageModel>> getSysMessage(@FieldMap Map<String, String> params);

    /**
     * 验证粉丝身份
     */
    @FormUrlEncoded
    @POST("User/is_fans")
    Call<NoDataModel> verifyFuns(@FieldMap Map<String, String> params);

    /**
     * 读取系统消息或评论等消息
     */
    @FormUrlEncoded
    @POST("fishing/msg_is_red")
    Call<NoDataModel> readMessage(@Field("token") String token,
                                  @Field("type") String type,
                                  @Field("msg_id") String msg_id);

    /**
     * 新消息数量
     */
    @FormUrlEncoded
    @POST("fishing/new_msg")
    Call<BaseDataModel<MessageCountModel>> getMessageCount(@Field("token") String token);

    /**
     * 评论消息
     */
    @FormUrlEncoded
    @POST("user/re_comment")
    Call<BaseDataListModel<ReplyMessageModel>> getReplyMessage(@FieldMap Map<String, String> params);

    /**
     * @ 我的消息
     */
    @FormUrlEncoded
    @POST("user/user_aite")
    Call<BaseDataListModel<AtMessageModel>> getAtMessageList(@FieldMap Map<String, String> params);

    /**
     * 等级规则
     */
    @POST("fishing/rule_lv")
    Call<BaseDataListModel<LvRuleModel>> getLvRule();

    /**
     * 获取我的经验
     */
    @FormUrlEncoded
    @POST("fishing/my_lv")
    Call<BaseDataModel<ExperienceModel>> getMyEx(@Field("token") String token);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("User/signin")
    Call<SignInModel> signIn(@Field("token") String token);

    /**
     * 今日签到
     */
    @FormUrlEncoded
    @POST("User/today_signin")
    Call<SignInModel> getSignIn(@Field("token") String token);

    /**
     * 金币规则
     */
    @POST("fishing/rule_gold")
    Call<BaseDataListModel<GoldRuleModel>> getGoldRule();

    /**
     * 经验规则
     */
    @POST("fishing/rule_ex")
    Call<BaseDataListModel<GoldRuleModel>> getExRule();

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("User/follow")
    Call<NoDataModel> attentionOther(@Field("token") String token,
                                  @Field("to_id") String to_id,
                                  @Field("follow_type") String follow_type);

    /**
     * 粉丝店铺列表
     */
    @POST("User/is_fans_store")
    Call<BaseDataListModel<FunsStoreModel>> getFunsStore();

    /**
     * 粉丝主页信息
     */
    @FormUrlEncoded
    @POST("User/fans_info")
    Call<BaseDataModel<FunsModel>> getFunsInfo(@Field("token") String token);

    /**
     * 地点收费类型
     */
    @FormUrlEncoded
    @POST("pond/get_free_type")
    Call<BaseDataListModel<PlaceFeeModel>> getPlaceFee(@Field("token") String token);

    /**
     * 绑定第三方账号
     */
    @FormUrlEncoded
    @POST("User/bind_opid")
    Call<NoDataModel> bindOpid(@FieldMap Map<String, String> params);

    /**
     * 绑定ww账号
     */
    @FormUrlEncoded
    @POST("User/bind_ww")
    Call<NoDataModel> bindWW(@Field("ww_id") String ww_id,
                             @Field("token") String token);
    /**
     * 修改标签
     */
    @FormUrlEncoded
    @POST("User/edit_user_tag")
    Call<WebDataModel> editTag(@Field("token") String token,
                                     @Field("tag") String tag,
                                     @Field("type") String type);
    /**
     * 修改基本信息
     */
    @FormUrlEncoded
    @POST("User/edit_user_base")
    Call<BaseDataModel<UserModel>> editInfo(@FieldMap Map<String, String> params);

    /**
     * 换绑校验手机号
     */
    @FormUrlEncoded
    @POST("User/check_myphone")
    Call<CheckMobileModel> checkOldPhone(@Field("mobile") String mobile,
                                         @Field("token") String token,
                                         @Field("captcha") String code);

    /**
     * 换绑
     */
    @FormUrlEncoded
    @POST("User/up_myphone")
    Call<NoDataModel> changePhone(@Field("mobile") String mobile,
                                  @Field("token") String token,
                                  @Field("captcha") String code,
                                  @Field("up_key") String up_key);

    /**
     * 我的评论
     */
    @FormUrlEncoded
    @POST("blog/myreply")
    Call<BaseDataListModel<MyBarReplyModel>> getMyBarReply(@FieldMap Map<String, String> params);

    /**
     * 经验秘籍
     */
    @POST("fishing/fish_rule_exmin")
    Call<BaseDataListModel<MiJiModel>> getMiji();

    /**
     * 发布钓趣（带文件）
     */
    @Multipart
    @POST("blog/send_blog")
    Call<NoDataModel> sendBlogWithVideo(@PartMap Map<String, RequestBody> params, @Part  MultipartBody.Part file);


    /**
     * 发布钓趣
     */
    @FormUrlEncoded
    @POST("blog/send_blog")
    Call<NoDataModel> sendBlog(@FieldMap Map<String, String> params);

    /**
     * 钓趣模块——获取分类
     */
    @FormUrlEncoded
    @POST("blog/blog_modules")
    Call<BaseDataListModel<BarModuleModel>> getBarModule(@Field("layout") String layout);

    /**
     * 钓趣模块——模块里钓趣列表
     */
    @FormUrlEncoded
    @POST("blog/blog_module_list")
    Call<BaseDataListModel<BarListModel>> getBarListByModule(@FieldMap Map<String, String> params);

    /**
     * 钓趣打赏列表
     */
    @FormUrlEncoded
    @POST("blog/blog_gold_list")
    Call<BaseDataListModel<BarShangModel>> getBarShangList(@FieldMap Map<String, String> params);

    /**
     * 钓趣点赞列表
     */
    @FormUrlEncoded
    @POST("blog/blog_likes_list")
    Call<BaseDataListModel<BarZanModel>> getBarZanList(@FieldMap Map<String, String> params);

    /**
     * 我的钓趣列表
     */
    @FormUrlEncoded
    @POST("blog/get_my_blog")
    Call<BaseDataListModel<BarListModel>> getMyBar(@FieldMap Map<String, String> params);

    /**
     * 线下门店列表
     */
    @FormUrlEncoded
    @POST("store/store_offline")
    Call<BaseDataListModel<UnderShopModel>> getUnderShopList(@FieldMap Map<String, String> params);

    /**
     * 添加天气城市
     */

    @FormUrlEncoded
    @POST("fishing/my_city")
    Call<NoDataModel> addWeatherCity(@FieldMap Map<String, String> params);

    /**
     * 他人钓趣列表
     */
    @FormUrlEncoded
    @POST("blog/get_user_blog")
    Call<BaseDataListModel<BarListModel>> getOtherBlog(@FieldMap Map<String, String> params);


    /**
     * 首页模块
     */
    @POST("fishing/top_module")
    Call<BaseDataListModel<HomeModuleModel>> getHomeModule();

    /**
     * 钓趣详情
     */
    @FormUrlEncoded
    @POST("blog/blog_info")
    Call<BaseDataModel<BarListModel>> getBarDetail(@Field("blog_id") String blog_id,
                                                   @Field("token") String token);

    /**
     * 钓趣评论列表
     */
    @FormUrlEncoded
    @POST("blog/blog_comment_list")
    Call<BaseDataListModel<BarCommentModel>> getBarCommentList(@FieldMap Map<String, String> params);

    /**
     * 钓趣列表
     */
    @FormUrlEncoded
    @POST("blog/blog_list")
    Call<BaseDataListModel<BarListModel>> getBarList(@FieldMap Map<String, String> params);

    /**
     * 钓趣分类
     */
    @POST("blog/blog_modules")
    Call<BaseDataListModel<BarClassModel>> getBarClass();

    /**
     * 喜欢钓趣
     */
    @FormUrlEncoded
    @POST("blog/blog_liked")
    Call<NoDataModel> likeBar(@Field("blog_id") String blog_id,
                                  @Field("token") String token,
                                  @Field("type") String type);

    /**
     * 关注钓趣
     */
    @FormUrlEncoded
    @POST("blog/blog_follow")
    Call<NoDataModel> followBar(@Field("blog_id") String blog_id,
                              @Field("token") String token,
                              @Field("type") String type);

    /**
     * 赏
     */
    @FormUrlEncoded
    @POST("blog/blog_gold")
    Call<NoDataModel> goldBar(@Field("blog_id") String blog_id,
                                @Field("token") String token,
                                @Field("gold") String gold);

    /**
     * 发表钓趣评论
     */
    @FormUrlEncoded
    @POST("blog/blog_comment")
    Call<NoDataModel> commentBar(@FieldMap Map<String, String> params);

    /**
     * 我收藏的钓趣
     */
    @FormUrlEncoded
    @POST("blog/get_my_collect")
    Call<BaseDataListModel<BarListModel>> getBarCollect(@FieldMap Map<String, String> params);

    /**
     * 钓趣收藏
     */
    @FormUrlEncoded
    @POST("blog/blog_collect")
    Call<NoDataModel> collectBar(@Field("blog_id") String blog_id,
                                   @Field("token") String token,
                                   @Field("type") String type);

    /**
     * 钓趣模块——模块信息
     */
    @FormUrlEncoded
    @POST("blog/blog_module_info")
    Call<BaseDataModel<BarModuleInfoModel>> getBarModuleInfo(@Field("md_id") String md_id);


    /**
     * 赞或踩评论
     */
    @FormUrlEncoded
    @POST("blog/blog_comment_liked")
    Call<NoDataModel> likeBarComment(@Field("token") String token,
                                    @Field("to_id") String to_id,
                                    @Field("type") String type,
                                    @Field("action") String action);
    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("blog/blog_commentdel")
    Call<NoDataModel> delComment(@Field("token") String token,
                                 @Field("comment_id") String comment_id);
    /**
     * 举报钓趣
     */
    @FormUrlEncoded
    @POST("blog/blog_report")
    Call<NoDataModel> reportBar(@FieldMap Map<String, String> params);

    /**
     * 删除钓趣
     */
    @FormUrlEncoded
    @POST("blog/del_blog")
    Call<NoDataModel> delBlog(@Field("token") String token,
                                  @Field("blog_id") String blog_id);

    /**
     * 举报其他用户
     */
    @FormUrlEncoded
    @POST("User/report")
    Call<NoDataModel> reportOther(@FieldMap Map<String, String> params);

    /**
     * 钓趣规则
     */
    @POST("fishing/sbrule")
    Call<WebDataModel> getBlogRule();

}
