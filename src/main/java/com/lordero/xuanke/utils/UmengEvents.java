/*
 * Holds string constants laid out in groups: one snake_case ID value followed by the Chinese label
 * values listed under it. Label values repeat across groups (全部, 机构, 老师, 返回, the three top-tab
 * names), so a label alone never tells two groups apart; only the ID paired with it does. Every
 * value is a compile-time constant, so code using it gets the literal copied in and must be
 * recompiled after any value here changes.
 */
package com.lordero.xuanke.utils;

/**
 * Fields of an interface are implicitly public static final, so the modifiers on each line add
 * nothing; callers read them qualified or by implementing the interface.
 */
public interface UmengEvents {

    /** 底部标签页 */
    public static final String ID_ACTION_IN_BOTTOMTAB = "action_in_bottomtab";
    public static final String LABEL_BOTTOM_TAB1 = "最新";
    public static final String LABEL_BOTTOM_TAB2 = "课表";
    public static final String LABEL_BOTTOM_TAB3 = "我的";

    /** 顶部标签页 */
    public static final String ID_ACTION_IN_TOPTAB = "action_in_toptab";
    /**
     * These three values are identical to LABEL_FOR_REFRESH_LIVE, _BEGIN and _REPLAY further down;
     * they stay distinct only through the ID used with them.
     */
    public static final String LABEL_TOP_TAB1 = "精品直播";
    public static final String LABEL_TOP_TAB2 = "即将开课";
    public static final String LABEL_TOP_TAB3 = "精品回放";


    /** 搜索结果 */
    public static final String ID_SEARCH_RESULT = "search_result";

    /** 顶部标签页搜索结果 */
    public static final String LABEL_SEARCH_HAS_RESULT = "有结果";
    /**
     * The four search labels have no ID of their own; ID_SEARCH_RESULT above is the only search ID
     * they can pair with.
     */
    public static final String LABEL_SEARCH_NOT_RESULT = "无结果";
    public static final String LABEL_SEARCH_HAS_LESSON_END = "过期";
    public static final String LABEL_SEARCH_RESULT_ERROR = "异常";


    /** 顶部标签页 精品直播、即将开课、精品回放 刷新 */
    public static final String ID_ACTION_LOADMORE = "action_loadmore";
    /**
     * Load-more and pull share the three labels below, so only the two ID values separate them.
     */
    public static final String ID_ACTION_PULL = "action_pull";
    public static final String LABEL_FOR_REFRESH_LIVE = "精品直播";
    public static final String LABEL_FOR_REFRESH_BEGIN = "即将开课";
    public static final String LABEL_FOR_REFRESH_REPLAY = "精品回放";




    /**
     * 顶部标签筛选
     */
    
    /** 精品直播 */
    public static final String ID_ACTION_FILTER_LIVE = "action_filter_recom";
    /**
     * The stored ID value is action_filter_recom, not text built from the constant's name, and
     * anything matching on the value must use it; the begin filter's ID below is likewise
     * action_filter_recent.
     */
    public static final String LABEL_FILTER_LIVE_ALL = "全部";
    public static final String LABEL_FILTER_LIVE_CHARGE = "收费";
    public static final String LABEL_FILTER_LIVE_FREE = "免费";    
    
    /** 即将开课 */
    public static final String ID_ACTION_FILTER_BEGIN = "action_filter_recent";
    /**
     * 全部 and 免费 here are the same strings as the live filter labels, so the filter ID must travel
     * with them.
     */
    public static final String LABEL_FILTER_BEGIN_ALL = "全部";
    public static final String LABEL_FILTER_BEGIN_FREE = "免费";
    public static final String LABEL_FILTER_BEGIN_PRICE_ASC = "价格由低到高";
    public static final String LABEL_FILTER_BEGIN_PRICE_DESC = "价格由高到低";




    
    /**
     * 详情
     */
    
    // 详情入口
    public static final String ID_ACTION_IN_DETAIL_NORMAL = "action_in_detail_normal";
    /**
     * Eight entry labels share ID_ACTION_IN_DETAIL_NORMAL; the replay entry ID below has no labels
     * and stands on its own.
     */
    public static final String LABEL_DETAIL_NORMAL_FROM_LIVE = "精品课程列表";
    public static final String LABEL_DETAIL_NORMAL_FROM_BEGIN = "即将开课列表";
    public static final String LABEL_DETAIL_NORMAL_FROM_REPLAY_TOP3 = "回放推荐课程Top3";
    public static final String LABEL_DETAIL_NORMAL_FROM_HISTORY = "浏览记录";
    public static final String LABEL_DETAIL_NORMAL_FROM_TIMETABLE_DAYLIST = "日历课程列表";
    public static final String LABEL_DETAIL_NORMAL_FROM_TIMETABLE_SEARCH = "搜索结果";
    public static final String LABEL_DETAIL_NORMAL_FROM_TIMETABLE_NOT_START = "课表未开始";
    public static final String LABEL_DETAIL_NORMAL_FROM_TIMETABLE_COMPLETE = "课表已结束";

    
    
    // 回放详情入口
    public static final String ID_ACTION_IN_DETAIL_REPLAY = "action_in_detail_replay";

    // 回放详情点击
    public static final String ID_ACTION_CLICK_DETAIL_REPLAY = "action_click_detail_replay";
    /**
     * 机构 and 老师 also appear under ID_ACTION_CLICK_DETAIL, so replay and normal detail clicks with
     * these labels differ only by ID.
     */
    public static final String LABEL_CLICK_DETAIL_REPLAY_MORE = "机构更多课程";
    public static final String LABEL_CLICK_DETAIL_REPLAY_TEACHER = "老师";
    public static final String LABEL_CLICK_DETAIL_REPLAY_COMPANY = "机构";
    public static final String LABEL_CLICK_DETAIL_REPLAY_COMMENT = "评论";
    
    
    // 详情点击
    public static final String ID_ACTION_CLICK_DETAIL = "action_click_detail";
    public static final String LABEL_CLICK_DETAIL_COMPANY = "机构";
    public static final String LABEL_CLICK_DETAIL_TEACHER = "老师";    
    public static final String LABEL_CLICK_DETAIL_LESS_URL = "听课链接";
    public static final String LABEL_CLICK_DETAIL_COLL_TO_TT = "收藏至课表";
    public static final String LABEL_CLICK_DETAIL_BACK_BTN = "返回";    
    public static final String LABEL_CLICK_DETAIL_SHARE_BTN = "分享";  
    public static final String LABEL_CLICK_DETAIL_PLATFORM = "平台";  


    /**
     * 课表
     */
    
    // 登录事件
    public static final String ID_ACTION_LOGIN = "action_login";
    /**
     * Both login labels end in a space, so any comparison against them must include it; they do
     * not equal the text without it.
     */
    public static final String LABEL_LOGIN_SUCCEED = "登录成功 ";
    public static final String LABEL_LOGIN_FAIL = "登录失败 ";


    // 注册事件
    public static final String ID_ACTION_REGISTER = "action_register";    
    /**
     * One general failure label plus three naming a cause: phone number already exists, password
     * rejected, verification code wrong.
     */
    public static final String LABEL_REGISTER_SUCCEED = "注册成功";
    public static final String LABEL_REGISTER_FAIL = "注册失败";
    public static final String LABEL_REGISTER_FAIL_FOR_PHONE_NUMBE = "手机号已存在";
    public static final String LABEL_REGISTER_FAIL_FOR_PASSWORD = "密码不合规";
    public static final String LABEL_REGISTER_FAIL_FOR_VERCODE = "验证码错误";
    
    // 推送事件
    public static final String ID_ACTION_PUSH = "action_push";  
    public static final String LABEL_PUSH_RSS_NEW_NUMBER = "每周提醒";
    public static final String LABEL_PUSH_REMIND = "开课提醒";
    public static final String LABEL_PUSH_RECOMMEND = "编辑推荐";
    
    /** 日历 */
    public static final String ID_ACTION_CLICK_CALENDAR = "action_click_calendar";
    public static final String LABEL_CLICK_CALENDAR_BTN = "日历";
    public static final String LABEL_CLICK_CALENDAR_HAS_LESSON_END = "已结束";
    public static final String LABEL_CALENDAR_HAS_LESSON = "有课";
    public static final String LABEL_CLICK_CALENDAR_NOT_START = "未开始";
    

    // 课表进入事件
    public static final String ID_ACTION_IN_CALENDAR = "action_in_calendar";



    



    
    /**
     * 我的
     */
    
    public static final String ID_ACTION_CLICK_VEDIO = "action_click_vedio";
    
    // 视频页点击事件
    public static final String LABEL_CLICK_VEDIO_SCALE = "切换比例";
    /**
     * Three exits from full screen (button, auxiliary key, back) differ only by label under
     * ID_ACTION_CLICK_VEDIO; 返回 also appears under detail clicks.
     */
    public static final String LABEL_CLICK_VEDIO_SEEKBAR = "进度拖动";
    public static final String LABEL_CLICK_VEDIO_PLAY = "播放";
    public static final String LABEL_CLICK_VEDIO_PAUSE = "暂停";
    public static final String LABEL_CLICK_VEDIO_TO_LANDSCAPE = "全屏";
    public static final String LABEL_CLICK_VEDIO_EXIT_LANDSCAPE = "退出全屏";
    public static final String LABEL_CLICK_VEDIO_BACK_TO_FINISH = "返回";
    public static final String LABEL_CLICK_VEDIO_EXIT_LANDSCAPE_WITH_BACKKEY = "辅助键退出全屏";
    public static final String LABEL_CLICK_VEDIO_EXIT_LANDSCAPE_WITH_BACK = "返回退出全屏";


    /**
     * 异常情况
     */

    // 网络请求异常
    public static final String ID_HTTP_REQUEST_ERROR = "http_request_error";
    /**
     * The last group; its label text mixes an English word with Chinese.
     */
    public static final String LABEL_HTTP_REQUEST_ERROR = "exception错误";
    
    
}
