/*
 * Collects the string keys for LiveBus channels, grouped by prefix per feature area. A post
 * reaches a subscriber only when both pass the same string, so the value, not the constant name,
 * identifies the channel, and each value has to stay unique across the class. No payload type is
 * recorded here; the code that posts on a key and the code that subscribes to it must agree on the
 * class passed to subscribe.
 */
package cn.com.dratavo.a_common.app.event;

public class LiveBusKey {
    public static final String MINE_CLOSE_PEN_DETAIL = "mine_close_pen_detail";
    public static final String MINE_CLOSE_HELP = "mine_close_help";
    public static final String MINE_REFER_USER_INFO = "mine_refer_user_info";
    public static final String MINE_REFER_SCHOOL_YEAR = "mine_refer_school_year";
    /**
     * Success and failure go out on two different keys, so a screen that must react to both
     * outcomes has to subscribe to each of them.
     */
    public static final String MINE_HELP_POST_RESULT_SUCCESS = "mine_help_post_result_success";
    public static final String MINE_HELP_POST_RESULT_FAIL = "mine_help_post_result_fail";

    //微信登录code
    public static final String LOGIN_WECHAT_AUTH_CODE = "login_wechat_auth_code";
    // 刷新学校列表
    public static final String LOGIN_REFRESH_SCHOOL = "login_refresh_school";
    //登录成功关闭本页的其他页面
    public static final String LOGIN_SUCCESS_CLOSE_PAGE = "login_success_close_page";
    /**
     * Last LOGIN_ key; its value is the lower-case form of its name, as for most constants here.
     */
    public static final String LOGIN_FORGET_PWD_PHONE = "login_forget_pwd_phone";

    // 检查笔的联网状态
    public static final String COMMON_PEN_DIALOG_SHOW = "common_pen_dialog_show";
    /**
     * Matching is on the whole string, so posting on COMMON_PEN_DIALOG_SHOW does not reach
     * observers of this longer key that starts with the same text.
     */
    public static final String COMMON_PEN_DIALOG_SHOW_TABLE_PAGE = "common_pen_dialog_show_table_page";
    /**
     * The value drops the "or" in the constant name; code that writes the key by hand must use the
     * value as written, since only the string is matched.
     */
    public static final String COMMON_TOKEN_OUT_OR_OFFLINE = "common_token_out_offline";
    // 重新发送以挂载的idle事件
    public static final String COMMON_SOCKET_SEND_ALL = "common_socket_send_all";
    // 版本升级对话框
    public static final String COMMON_VERSION_UPGRADE = "common_version_upgrade";
    // 网络切换
    public static final String COMMON_NET_CHANGE = "common_net_change";
    // 点读笔信息有更新
    public static final String COMMON_PEN_INFO = "common_pen_info";
    // 点读联调解除尝试绑定message
    public static final String COMMON_GUIDE_NEXT_PAGE = "common_guide_next_page";
    // 彩蛋入口显示类型
    public static final String COMMON_EGG_LAUNCH_TYPE = "common_egg_launch_type";
    // 退出应用时发送跳转页面清空栈顶
    public static final String COMMON_DESTROY_MAIN_ACTIVITY = "common_destroy_main";
    // 设置笔的信息发生变化需要刷新数据
    public static final String COMMON_SETTING_INFO_REFRESH = "common_setting_info_refresh";

    // 查题切换了年级
    public static final String TOP_SUBJECT_REFRESH_WHEN_YEAR_CHANGE = "top_subject_refresh_when_year_change";
    public static final String TOP_SUBJECT_HOME = "top_subject_home";
    public static final String TOP_SUBJECT_TEST = "top_subject_test";
    //查题统计
    public static final String TOP_SUBJECT_STATIST = "top_subject_statist";
    //关闭课堂默写放大
    public static final String CLASS_LIVE_DOT_PREVIEW = "class_live_dot_preview";
    //超级课堂发过来的PH102点读页面
    public static final String CLASS_LIVE_PAGE_DETAIL = "class_live_page_detail";
    public static final String CLASS_LIVE_SINGLE_TAP = "class_live_single_tap";
    public static final String CLASS_LIVE_SHOW_DIALOG = "class_live_show_dialog";
    public static final String CLASS_LIVE_SHOW_TOAST = "class_live_show_toast";
    public static final String CLASS_LIVE_SHOW_LIKE = "class_live_show_like";
    public static final String CLASS_LIVE_PEN_UPLOAD_STATUS = "class_live_pen_upload_status";
    public static final String CLASS_LIVE_PEN_UPLOAD_RE = "class_live_pen_upload_re";
    public static final String CLASS_LIVE_STATUS_REFER = "class_live_status_refer";
    public static final String CLASS_LIVE_CLOSED = "class_live_closed";
    /**
     * Unlike its neighbours, this key's value has no live_ segment, so a search for class_live_
     * will not find it.
     */
    public static final String CLASS_CURRENT_RECORD_UPDATED = "class_current_record_updated";
    public static final String CLASS_LIVE_STATUS_CLICK = "class_live_status_click";


    /**
     * A separate channel from HOMEWORK_DOT_RESOURCE_PAGE; the two names end alike but the strings
     * differ in their prefix.
     */
    public static final String LIVE_DOT_RESOURCE_PAGE = "live_dot_resource_page";



    public static final String TABLET_MAIN_TAB_SELECT = "tablet_main_tab_select";
    public static final String SETTING_CONFIG_UPDATE = "setting_config_update";
    public static final String ASK_LIST_REFER = "ask_list_refer";

    //错题未读记录
    public static final String WRONG_TAB_UNREAD_0 = "wrong_tab_unread_0";
    //右边是否显示小红点
    public static final String WRONG_TAB_UNREAD_1 = "wrong_tab_unread_1";
    /**
     * Each WRONG_ refresh key is its own channel, so a screen listening to WRONG_TAB_LIST_REFER is
     * not told about WRONG_DETAIL_REFER posts.
     */
    public static final String WRONG_TAB_LIST_REFER = "wrong_tab_list_refer";
    public static final String WRONG_STAR_REFER = "wrong_star_refer";
    public static final String WRONG_EXPORT_SELECT_CLOSE = "wrong_export_select_close";
    public static final String WRONG_DETAIL_REFER = "wrong_detail_refer";
    public static final String WRONG_REPORT_REFER = "wrong_report_refer";
    public static final String STUDY_ALL_REFER = "study_all_refer";
    //过点击之后刷新作业列表
    public static final String HOMEWORK_LIST_REFRESH_WHEN_DOT_PRE = "homework_list_refresh";
    //作业关闭详情
    public static final String HOMEWORK_CLOSE_DETAIL = "homework_close_detail";
    //作业刷新h5
    public static final String HOMEWORK_DETAIL_REFRESH_H5 = "homework_detail_refresh_h5";
    //再留一题数量提交后刷新列表
    public static final String HOMEWORK_LIST_REFRESH_AFTER_SUBMIT = "homework_list_refresh_after_submit";
    //作业展示原图片框Q
    public static final String HOMEWORK_DETAIL_CROP_TEACHER_FRAME = "homework_detail_crop_teacher_frame";
    //进入作业详情页
    public static final String HOMEWORK_DETAIL_WALL_DETAIL = "homework_detail_wall_detail";

    /**
     * From here to the end of the homework keys, every value is a distinct string with the
     * homework_detail_ prefix, apart from HOMEWORK_DOT_RESOURCE_PAGE.
     */
    public static final String HOMEWORK_DETAIL_LOADING_SUCCESS= "homework_detail_loading_success";

    public static final String HOMEWORK_DOT_RESOURCE_PAGE = "homework_dot_resource_page";

    public static final String HOMEWORK_DETAIL_LOADING_PAGE_ITEM= "homework_detail_loading_page_item";

    public static final String HOMEWORK_DETAIL_REQ_WALL= "homework_detail_req_wall";

    public static final String HOMEWORK_DETAIL_CLICK_SEQ= "homework_detail_click_seq";

    /**
     * These three scroll keys differ only in their last segment; posting on one never wakes
     * observers of the other two.
     */
    public static final String HOMEWORK_DETAIL_SEQ_SCROLL_BY_CLICK= "homework_detail_seq_scroll_by_click";
    public static final String HOMEWORK_DETAIL_SEQ_SCROLL_BY_DIALOG_SHOW= "homework_detail_seq_scroll_by_dialog_show";
    public static final String HOMEWORK_DETAIL_SEQ_SCROLL_BY_DIALOG_HIDE= "homework_detail_seq_scroll_by_dialog_hide";

    // 发起检查作答情况
    public static final String NOTIFY_CHECK_ANSWER_AFTER = "notify_check_answer_after";
    // 返回检查作答情况结果
    public static final String NOTIFY_CHECK_ANSWER_AFTER_RESULT = "notify_check_answer_after_result";



    /******-------------公共组件-----------*******/
    public static final String VIDEO_PLAY_URL = "video_play_url";
    /**
     * Play and close are separate channels, so closing is never signalled by posting on
     * VIDEO_PLAY_URL.
     */
    public static final String VIDEO_PLAY_CLOSE = "video_play_close";
}
