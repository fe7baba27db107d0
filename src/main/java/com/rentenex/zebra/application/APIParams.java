/*
 * Gathers the app's web page and API endpoint addresses as public static final strings, each
 * formed by appending a fixed path to REALM. Because REALM comes from a method call, none of these
 * fields is a compile-time constant. The first read of any of them initializes the class, runs
 * Realm.getRealm once, and fixes every address for the rest of the process. A realm saved after
 * that point takes effect only in a new process. Most page paths carry the query bmapp=1, while
 * the /api endpoints, the specialist list and the two image paths carry none.
 */
package com.rentenex.zebra.application;

/**
 * Every page and endpoint of the server, as the realm plus a path. The fields take the realm
 * when this class is first loaded, so the realm setting must be written before that.
 */
public class APIParams {
    /**
     * Evaluated once, at class initialization. getRealm trims the saved dev_realm value and strips
     * every trailing slash, so a saved "host//" yields "host", and "host" + "/api/login" has a
     * single slash. A blank value yields the built-in production realm, as does a call made before
     * GetApp.onCreate has set its instance. Order matters here: if this class is loaded before the
     * application instance exists, the saved setting is ignored for the whole process.
     */
    private static final String REALM = Realm.getRealm();

    // ---------- 网页 ----------
    //会员活动
    public static final String ZEBRA_INFOMATION_VIP_ACTIVE_URL = REALM + "/Vip/activity.html?bmapp=1";
    //推返机制
    public static final String MINE_VIP_DESC = REALM + "/Vip/rebate.html?bmapp=1";
    //推荐计划
    public static final String RECOMMEND_PLAN_URL = REALM + "/Plan/index.html?bmapp=1";
    //热门套餐
    public static final String RECOMMEND_HOT_PACKAGE_URL = REALM + "/Package/hot.html?bmapp=1";
    //专家排行榜
    public static final String ZEBRA_SPECIALIST = REALM + "/specialist/ranking.html?bmapp=1";
    //专家列表
    public static final String MINE_SPECIALIST_URL = REALM + "/specialist/list.html";
    //我的方案
    public static final String MINE_MYPLAN_URL = REALM + "/Record/index.html?bmapp=1";
    //优惠券
    public static final String MINE_COUPON_URL = REALM + "/Coupon/index.html?bmapp=1";
    //斑马币流水
    public static final String MINE_RECHAREFLOW_URL = REALM + "/Mine/coin-flow.html?bmapp=1";
    //草料明细
    public static final String MINE_EXTRACTFLOW_URL = REALM + "/Mine/forage-flow.html?bmapp=1";
    //提取草料
    public static final String MINE_FORAGE_URL = REALM + "/Mine/forage.html?bmapp=1";
    //消费记录
    public static final String MINE_RECORD_URL = REALM + "/Mine/consume.html?bmapp=1";
    //积分商城
    public static final String MINE_INTEGRALMALL = REALM + "/Mall/index.html?bmapp=1";
    //邀请好友
    public static final String MINE_INVITE_URL = REALM + "/Invite/index.html?bmapp=1";
    //任务中心
    public static final String MINE_MISSION_URL = REALM + "/Task/index.html?bmapp=1";
    //消息中心
    public static final String MINE_MSGCENTER_URL = REALM + "/Message/index.html?bmapp=1";
    //客服中心
    public static final String MINE_CUSTOMSERVICE_URL = REALM + "/Help/service.html?bmapp=1";
    //购买协议
    public static final String ZEBRA_RULE_URL = REALM + "/Agreement/purchase.html?bmapp=1";
    //关于我们
    public static final String MINE_ABOUT_URL = REALM + "/Help/about.html?bmapp=1";
    //隐私政策
    public static final String PRICACY_URL = REALM + "/Agreement/privacy.html?bmapp=1";
    //用户协议
    public static final String SOFTWARE_LICENSE_URL = REALM + "/Agreement/user.html?bmapp=1";
    //关注公众号
    public static final String FOLLOW_WX_URL = REALM + "/Follow/wechat.html?bmapp=1";
    //公众号二维码图片
    public static final String FOLLOW_WX_IMG_URL = REALM + "/img/follow_wechat.png";
    //分享图片
    public static final String SHARE_IMG_URL = REALM + "/img/share.png";

    // ---------- 接口 ----------
    //登录（Method=PhoneLR / PhoneLogin / WeixinLogin）
    public static final String ZEBRA_URL = REALM + "/api/login";
    //用户信息
    public static final String INTINFO_URL = REALM + "/api/user/info";
    //个人资料
    public static final String SETTING_USERINFO_URL = REALM + "/api/user/profile";
    //保存个人资料
    public static final String SETTING_SAVE_USERINFO_URL = REALM + "/api/user/profile/save";
    //我的页面用户信息
    public static final String MINE_GETMEUSERINFO_URL = REALM + "/api/user/me";
    //查询用户（代充）
    public static final String GETUSERMESSAGE_URL = REALM + "/api/user/lookup";
    //发送验证码
    public static final String GETVERIFY_LOGIN_URL = REALM + "/api/sms/send";
    //校验原手机验证码
    public static final String GETVERIFY_PREVERIFY_URL = REALM + "/api/sms/check";
    //绑定手机
    public static final String BIND_PHONE_V2_URL = REALM + "/api/bind/phone";
    //合并账号
    public static final String BINDING_PHONE_URL = REALM + "/api/bind/combine";
    //登录已有账号
    public static final String BINDING_LOGIN_URL = REALM + "/api/bind/login";
    //app配置
    public static final String ZEBRA_APPCONFIG_URL = REALM + "/api/app/config";
    //充值选项
    public static final String AJAXRECHARGE_URL = REALM + "/api/recharge/options";
    //下单（充值）
    public static final String RECHARGE_ORDER_URL = REALM + "/api/recharge/order";
    //充值记录
    public static final String RECHARGE_DETAIL_URL = REALM + "/api/recharge/detail";
    //斑马币明细
    public static final String ZEBRA_COINS_DETAIL = REALM + "/api/coins/detail";
    //积分明细
    public static final String ZEBRA_INTEGRAL_DETAIL = REALM + "/api/points/detail";
    //加积分
    public static final String ADDPOINTS_URL = REALM + "/api/points/add";
    //签到状态
    public static final String ZEBRA_CHECKSIGN = REALM + "/api/sign/check";
    //签到
    public static final String ZEBRA_SIGNIN = REALM + "/api/sign/in";
    //完成任务
    public static final String TASKS_FINISHED_URL = REALM + "/api/task/finish";
    //新手任务
    public static final String ZEBRA_FINISH_TASK = REALM + "/api/task/newcomer";
    //新人礼包
    public static final String ZEBRA_TASKS_GIVE = REALM + "/api/task/give";
    //任务红点
    public static final String MINE_TASK_REDICON_URL = REALM + "/api/task/red-dot";
    //可用优惠券
    public static final String COUPON_SELECT_URL = REALM + "/api/coupon/select";
    //优惠券到账提醒
    public static final String COUPON_AUTO_NOTICE_URL = REALM + "/api/coupon/notice";
    //新消息
    public static final String MINE_CHECK_MESSAGE_URL = REALM + "/api/message/check";
    //点击消息中心
    public static final String ZEBRA_CLICK_MSG = REALM + "/api/message/click";
    //会员信息
    public static final String ISVIP_URL = REALM + "/api/vip/info";
    //购买套餐
    public static final String BUYVIP_URL = REALM + "/api/vip/buy";
    //套餐已购方案
    public static final String ZEBRA_GETVIPBOUGHTSCHEMES_URL = REALM + "/api/vip/schemes";
    //是否显示会员活动
    public static final String ZEBRA_ISSHOWVIPACTIVITY_URL = REALM + "/api/vip/activity-show";
    //资讯列表
    public static final String ZEBRA_INFOMATIONLISTTWOTHREE_NEW = REALM + "/api/information/list";
    //资讯分类
    public static final String ZEBRA_POSITION = REALM + "/api/position";
    //广播
    public static final String ZEBRA_BORADCAST = REALM + "/api/broadcast";
    //轮播图
    public static final String HOME_BANNER_URL = REALM + "/api/banner";
    //赛事列表
    public static final String ZEBRA_COMPETITION = REALM + "/api/competition/list";
    //联赛筛选
    public static final String COMPETITION_LEAGUE_URL = REALM + "/api/competition/leagues";
    //方案列表
    public static final String ZEBRA_RECOMMENDTWOTHREE = REALM + "/api/scheme/list";
    //推荐列表
    public static final String RECOMMEND_4_0_URL = REALM + "/api/recommend/list";
    //推荐筛选
    public static final String RECOMMEND_SCFEEN_URL = REALM + "/api/recommend/filter";
    //推荐计划信息
    public static final String RECOMMEND_NEWVIPINFO_URL = REALM + "/api/recommend/plan";
    //推荐专区
    public static final String ZEBRA_RECOMMEND_AREA = REALM + "/api/recommend/area";
    //新方案数
    public static final String RECOMMEND_COUNT_NEW_SCHEME_URL = REALM + "/api/recommend/new-count";
    //当前赛事类型
    public static final String GET_NOW_SPORT_TYPE = REALM + "/api/sport-type";
    //首页专家
    public static final String GET_INDEX_SPECIALIST_URL = REALM + "/api/specialist/index";
    //全部专家
    public static final String ALLSPECIALIST_URL = REALM + "/api/specialist/all";
    //专家排行
    public static final String SPECIALIST_RANKING_URL = REALM + "/api/specialist/ranking";
    //关注专家
    public static final String FOLLOWSPECIALIST_URL = REALM + "/api/specialist/follow";
    //我关注的专家
    public static final String SPECIALIST_MY_FOLLOWS_URL = REALM + "/api/follow/specialists";
    //关注专家的方案
    public static final String SPECIALIST_MY_FOLLOWS_SCHEME_URL = REALM + "/api/follow/schemes";
    //收藏方案
    public static final String COMMONCLICK = REALM + "/api/collect";
    //分享方案
    public static final String ZEBRA_SHARE_SCHEME = REALM + "/api/scheme/share";
    //浮动活动图
    public static final String SHARE_POSITION_IMG_URL = REALM + "/api/position/image";
    //登录活动弹窗
    public static final String LOGIN_ACTIVE_URL = REALM + "/api/activity/login";
    //活动弹窗
    public static final String ZEBRA_ACTIVE_PAGE_POPUP = REALM + "/api/activity/popup";
    //赛区活动
    public static final String DISTRICTACTIVITIES_URL = REALM + "/api/activity/district";
    //赛区活动分享记录
    public static final String DISTRICTACTIVITIES_PUTSHARELOG_URL = REALM + "/api/activity/district/share";
    //分享记录
    public static final String PUT_SHARE_LOG_URL = REALM + "/api/share/log";
    //竞猜分享加次数
    public static final String SHARE_FIRST_ADD_TIMES_URL = REALM + "/api/guess/share";
}
