/*
 * Collects the ARouter path strings the routers build against. The first path segment is the
 * ARouter group, so GROUP_RESOURCE and MAIN_RACE are in the work group whatever holder class they
 * sit in. Each string must equal the path declared on the target activity.
 */
package cn.com.dratavo.a_common.ebook.router;

/**
 * 路由跳转统一配置类
 */
public class RouterConfig {

    // ---------------- Main ----------------

    public static final String MAIN = "/main/MainActivity";

    public static class ClazzRes {
        /**
         * ClazzRouter.launchClassMain also uses this path, so both routers open the same screen.
         */
        public static final String CLASS_MAIN = "/class/ClassResourceMainActivity";
        public static final String GROUP_RESOURCE = "/work/GroupDiscussionResourceActivity";
    }

    // ---------------- Clazz ----------------
    public static class Clazz {
        public static final String GROUP_INSTRUC = "/group/GroupInstructionActivity";
        public static final String GROUP_DEMONSTRATION = "/group/GroupDemonstrationActivity";//分组练习
        public static final String MAIN_RACE = "/work/RaceQuestionActivity";//抢答
        public static final String SCREEN_SELECT_METHOD = "/screen/SelectionMethodActivity";
        public static final String MULTI_CAST = "/multicast/MultiCastActivity";
    }

}
