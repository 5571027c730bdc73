/*
 * Keeps relative API paths as mutable static strings and builds full URLs by prefixing a host
 * taken from CacheUtil's box API address. Each getter joins host and path at call time, so a
 * changed cached host or a reassigned path field takes effect on the next call. The no-argument
 * getHostUrl always asks for the box API address.
 */
package cn.com.dratavo.a_common.ebook.config;

import cn.com.dratavo.a_common.app.util.CacheUtil;

public class HttpAPI {
    /**
     * Created eagerly when the class loads; the private constructor leaves this field as the only
     * instance.
     */
    private static HttpAPI instance = new HttpAPI();
    public static String SWITCH_CLASS_LIST = "/serv-manager/basicClassroom/listForClassIn";
    public static String CHECK_IN_BOX = "/classInApp/box/auth/tokenValid";
    public static String PING_BOX_ALIVE = "/classInApp/serv-teachplatform/pub/alive";
    public static String File_Upload_One = "/fileservice/schoolFile/uploadOne";

    //scoket点评影响模块类
    public static String Get_BankQuestion_CLASS = "/hw/basicInfo/getHomeworkPadDetail";
    public static String Get_BankQuestion_CLASS_AFTER = "/serv-teachplatform/hw/basicInfo/student/selectPadHomeworkDetail";
    public static String Get_BankQuestion_CLASS_AFTER_VOTE = "/serv-teachplatform/hw/basicInfo/getPadHomeworkVote" ;
    public static String SAVE_COURSE_VIEW = "/serv-teachplatform/classin/record/app/readMsg" ;

    //分组点评模块接口
    public static String GROUP_DISCUSSION_LIST = "/serv-teachplatform/groupDiscuss/app/listByTopic" ;
    public static String GROUP_DISCUSSION_SAVE = "/groupDiscuss/app/saveApply" ;
    public static String GROUP_DISCUSSION_DELETE = "/groupDiscuss/app/deleteApply" ;



    /**
     * Only forwards the flag to CacheUtil, which chooses the host.
     */
    public static String getHostUrl(Boolean boxApi) {
        return CacheUtil.INSTANCE.getBoxApiUrl(boxApi);
    }

    public static String getHostUrl() {
        return getHostUrl(true);
    }

    private HttpAPI() {
    }
    //scoket点评影响模块类
    public static String getGet_BankQuestion_CLASS_AFTER() {
        // Plain string concatenation: if getHostUrl() returns "H", the result is
        // "H/serv-teachplatform/hw/basicInfo/student/selectPadHomeworkDetail", so the cached host
        // must not end with a slash.
        return getHostUrl() + Get_BankQuestion_CLASS_AFTER;
    }
    public static String getGet_BankQuestion_CLASS_AFTER_VOTE() {
        return getHostUrl() + Get_BankQuestion_CLASS_AFTER_VOTE;
    }
    public static String getSAVE_COURSE_VIEW() {
        return getHostUrl() + SAVE_COURSE_VIEW;
    }

    //分组点评模块接口
    public static String getGROUP_DISCUSSION_DELETE() {
        // Uses the same concatenation as the other getters, so the delete URL is whatever host
        // CacheUtil reports followed by the stored path.
        return getHostUrl() + GROUP_DISCUSSION_DELETE;
    }
    public static String getGROUP_DISCUSSION_SAVE() {
        return getHostUrl() + GROUP_DISCUSSION_SAVE;
    }

    public static String getGROUP_DISCUSSION_LIST() {
        return getHostUrl() + GROUP_DISCUSSION_LIST;
    }


    public static HttpAPI getInstance() {
        return instance;
    }
}
