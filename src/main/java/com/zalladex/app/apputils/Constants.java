/*
 * Shared constants: the preferences file name, charset and path separator, hex-encoded URL
 * segments, and arrays that PathMaker turns into request addresses. It also holds request
 * parameter names, preference keys, and small status, edit, expression and model codes. Nested
 * interfaces group the values. PathMaker and PhoneUtil read CHARSET, PATH_SEPARATOR_CHAR and
 * APP_SP to encode, join and store data.
 */
package com.zalladex.app.apputils;

public interface Constants {
    /**
     * Name of the SharedPreferences file that PhoneUtil opens on every load and save.
     */
    public static final String APP_SP = "app";
    /**
     * Charset that PathMaker and PhoneUtil use when converting strings to and from hex.
     */
    public static final String CHARSET = "utf-8";
    /**
     * Separator placed between the decoded URL segments in PathMaker.makePath.
     */
    public static final char PATH_SEPARATOR_CHAR = '/';
    
    /**
     * Each value is a hex-encoded segment that PathMaker.convertStr decodes with CHARSET;
     * PhoneUtil passes ADD_USER to Sign.buildParams in this encoded form.
     */
    public static interface Url {
        /**
         * DOMAIN is decoded like the rest, but makePath then overwrites it with the "server"
         * system property or that method's default, so through makePath it never appears in the
         * address.
         */
        public final static String DOMAIN = "687474703A2F2F7777772E6C69616F6E696D65692E636F6D";
        public final static String CONTEXT_PATH = "6B696D696B6F";
        public final static String ADD_USER = "61646455736572";
        public final static String GET_ANSWER = "676574416E73776572";
        public final static String ADD_KNOWLEDGE = "6164644B6E6F776C65646765";
        public final static String SEARCH_KNOWLEDGE = "7365617263684B6E6F776C65646765";
        public final static String DELETE_KNOWLEDGE = "64656C6574654B6E6F776C65646765";
        public final static String GET_STATUS = "676574537461747573";
        public final static String GET_PAY_LIST = "6765745061794C697374";
    }
    
    /**
     * Request field names; PhoneUtil.registerUser sends UUID and SIGN as post parameters.
     */
    public static interface UrlParamsters {
        public static final String KEY = "key";
        public static final String FIELD = "field";
        public static final String CHANNEL = "channel";
        public static final String STATUS = "status";
        public static final String SIGN = "sign";
        public static final String MSG = "msg";
        public static final String USER_ID = "user_id";
        public static final String UUID = "uuid";
        public static final String QUESTION = "question";
        public static final String ANSWER = "answer";
        public static final String EXPRESSION = "expression";
    }
    
    /**
     * Preference keys for PhoneUtil.saveString and loadString, which hex-encode the key text
     * before storing. Saved data is found by the string value, not the constant name, so changing
     * a value here makes data saved under the old text unreachable.
     */
    public static interface SPKey {
        public static final String CURRENT_PERIOD = "current_period";
        /**
         * checkUser saves the generated identifier under this key, and registerUser sends it as
         * the uuid.
         */
        public static final String IMEI = "coins";
        public static final String IMEI2 = "dream";
        public static final String IMEI3 = "lover";
        public static final String ROBOT_NAME = "robot_name";
        public static final String USER_NAME = "user_name";
        /**
         * checkUser fills this with a random number on first run, and registerUser overwrites it
         * with the server's user id when parsing succeeds.
         */
        public static final String USER_ID = "user_id";
        public static final String CURRENT_MODEL = "current_model";
        public static final String GROW = "grow";
        public static final String MODEL_00 = "model_00";
        public static final String MODEL_01 = "model_01";
        public static final String MODEL_02 = "model_02";
        public static final String MODEL_03 = "model_03";
        public static final String MODEL_04 = "model_04";
        public static final String MODEL_05 = "model_05";
        public static final String MODEL_06 = "model_06";
        public static final String MODEL_07 = "model_07";
        public static final String SKILL_00 = "skill_00";
        public static final String SKILL_01 = "skill_01";
        public static final String SKILL_02 = "skill_02";
        public static final String SKILL_03 = "skill_03";
        public static final String SKILL_04 = "skill_04";
        public static final String SKILL_05 = "skill_05";
        public static final String IS_SICK = "is_sick";
        public static final String TOUCH_TASK = "touch_task";
        public static final String TEACH_TASK = "teach_task";
        public static final String VIDEO_TASK = "video_task";
        public static final String CHAT_TASK = "chat_task";
        public static final String FOOD_TASK = "food_task";
        public static final String SKILL_TASK = "skill_task";
        public static final String VIDEO_STATUS = "video_status";
        /**
         * Stored data is reached by this exact string, so it must stay as written to find entries
         * already saved.
         */
        public static final String CLOTHES_TASK = "chothes_task";
        public static final String BG_TASK = "bg_task";
        public static final String LOGIN_TASK = "login_task";
        /**
         * PhoneUtil.loadMac hex-encodes the literal "mac" rather than this constant, so the two
         * must stay equal to read the same entry.
         */
        public static final String MAC = "mac";
        public static final String GOLD = "gold";
        public static final String TEACH_TIMES = "teach_times";
        public static final String SPEAK = "speak";
        public static final String FOOD_TIME = "food_time";
        public static final String CURRENT_BG = "current_bg";
        public static final String CURRENT_CLOTHES = "current_clothes";
        public static final String BG_00 = "bg_00";
        public static final String BG_01 = "bg_01";
        public static final String BG_02 = "bg_02";
        public static final String BG_03 = "bg_03";
        public static final String BG_04 = "bg_04";
        public static final String BG_05 = "bg_05";
        public static final String FOOD_00 = "food_00";
        public static final String FOOD_01 = "food_01";
        public static final String FOOD_02 = "food_02";
        public static final String FOOD_03 = "food_03";
        public static final String FOOD_04 = "food_04";
        public static final String FOOD_05 = "food_05";
        public static final String LAST_FOOD_DATE = "last_food_date";
        public static final String FIRST_LOGIN = "is_first_login";
        public static final String YELLOW_POTION = "yellow_potion";
        public static final String BLUE_POTION = "blue_potion";
        public static final String PURPLE_POTION = "purple_potion";
        public static final String DRUNK_TIME = "drunk_time";
        public static final String LOGIN_DATE = "login_date";
        public static final String GOODWILL = "goodwill";
        public static final String VOICE = "voice";
        public static final String MOTION = "motion";
    }
    
    /**
     * Status codes are strings, not ints, so compare them with equals.
     */
    public static interface StatusType {
        public static final String STATUS_NORMAL = "0"; //正常状态
        public static final String STATUS_DRUNK = "1"; //用户醉酒
        public static final String STATUS_HUNGRY = "2"; //用户饿了
    }
    
    public static interface EditType {
        public static final int ROBOT_NAME = 1;
        public static final int USER_NAME = 2;
    }
    
    public static interface MsgConfig {
        public static final String ROBOT_NAME = "robot_name";
        public static final String USER_NAME = "user_name";
    }
    
    public static interface Expression {
        public static final String EXPRESSION_HAPPY = "happy"; //开心
        public static final String EXPRESSION_NORMAL = "normal"; //正常
        public static final String EXPRESSION_UNHAPPY = "unhappy"; //不高兴
    }
    
    public static interface Model {
        public static final int DEFAULT = 0;
    }
    
    /**
     * Each array holds the domain, the context path and the endpoint, in that order. makePath
     * decodes all three, replaces index 0 with the server address and joins them with '/', giving
     * server/contextPath/endpoint. The arrays are not final, so reassigning one changes every
     * later address built from it.
     */
    public static String[] URL_ADD_USER = {Url.DOMAIN, Url.CONTEXT_PATH, Url.ADD_USER};
    public static String[] URL_GET_ANSWER = {Url.DOMAIN, Url.CONTEXT_PATH, Url.GET_ANSWER};
    public static String[] URL_ADD_KNOWLEDGE = {Url.DOMAIN, Url.CONTEXT_PATH, Url.ADD_KNOWLEDGE};
    public static String[] URL_SEARCH_KNOWLEDGE = {Url.DOMAIN, Url.CONTEXT_PATH, Url.SEARCH_KNOWLEDGE};
    public static String[] URL_DELETE_KNOWLEDGE = {Url.DOMAIN, Url.CONTEXT_PATH, Url.DELETE_KNOWLEDGE};
    public static String[] URL_GET_STATUS = {Url.DOMAIN, Url.CONTEXT_PATH, Url.GET_STATUS};
    public static String[] URL_GET_PAY_LIST = {Url.DOMAIN, Url.CONTEXT_PATH, Url.GET_PAY_LIST};
}
