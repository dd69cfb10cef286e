/*
 * Holds the app's user-facing text and a few fixed codes as String constants on an interface, so
 * every field is implicitly public, static and final and can be read as StringManager.NAME or
 * inherited by an implementing class. The groups cover reward and present labels, growth tips and
 * period names, shop and dialog messages, background, food and skill names, chat expression labels
 * and fallback replies, and the voice codes with their display names.
 */
package com.zalladex.app.apputils;

public interface StringManager {
	/**
	 * SecretaryUtil reads the robot and user names from stored keys, not from these constants.
	 */
	public final String IMEI = "1986533702213354";
	public final String ROBOT_NAME = "小葵";
	public final String USER_NAME = "主人";

	public final String SP_REWARD = "看視頻獎勵";
	public final String CP_REWARD = "彈廣告獎勵";
	public final String CP_CLICK = "點擊廣告獎勵";
	public final String TASK_REWARD = "完成任務獎勵";
	public final String TASK_NOT_FINISH = "您還沒有完成相應的任務哦~";
	public final String PRESENT_08 = "看視頻得金幣";
	/**
	 * Present labels 00 to 07 follow the same order as the task keys cleared in
	 * SecretaryUtil.resetDailyTask, from login_task through skill_task; PRESENT_08 is not tied to
	 * any of those keys.
	 */
	public final String PRESENT_00 = "每日登錄禮包";
	public final String PRESENT_01 = "每日餵食禮包";
	public final String PRESENT_02 = "每日教學禮包";
	public final String PRESENT_03 = "每日聊天禮包";
	public final String PRESENT_04 = "每日換裝禮包";
	public final String PRESENT_05 = "每日換場景禮包";
	public final String PRESENT_06 = "每日觸碰禮包";
	public final String PRESENT_07 = "每日才藝禮包";


	public final String GOLD_TIPS = "您的當前金幣為：";
	public final String CURRENT_GROW_TIPS = "當前成長度為";
	public final String GROW_TIPS = "個成長度";
	public final String NEXT_GROW_TIPS = "距離下壹階段還需";
	public final String GROW_PLUS = "成長度+";
	/**
	 * SecretaryUtil.getPeriodStr picks one of these by growth period 0, 1 or 2, so a label for a
	 * new period would also need its own branch there.
	 */
	public final String GROW_PERIOD_0 = "幼年階段";
	public final String GROW_PERIOD_1 = "少女階段";
	public final String GROW_PERIOD_2 = "成年階段";
	public final String GO_TO_NEXT_PERIOD_TIPS1 = "恭喜！您的";
	public final String GO_TO_NEXT_PERIOD_TIPS2 = "又成長了！";

	public final String GOLD_COST = "購買需";
	public final String USE = "使用";
	public final String GET_IN = "進入";
	public final String DRAW = "領取";
	public final String DRAWED = "已領取";
	public final String NOT_FINISH = "未完成";
	public final String USING = "使用中";
	public final String USED = "已用完";

	public final String BUY = "購買";
	public final String CANCEL = "取消";

	public final String BUY_SUCCESS = "購買成功";
	public final String SUBMIT_SUCCESS = "提交成功";
	public final String SET_SUCCESS = "設置成功";
	public final String DELETE_ING = "刪除中...";
	public final String DELETE_SUCCESS = "刪除成功";
	public final String DELETE_FAIL = "刪除失敗";
	public final String SUBMIT_ING = "正在提交";
	public final String MEMORY_LOADING = "記憶加載中...";
	public final String TIPS_TITLE = "提示";
	public final String SUBMIT_FAIL = "提交失敗";
	public final String ANSWER = "答句：";
	public final String QUESTION = "問句：";
	public final String SUBMIT = "確定";
	/**
	 * These are message texts only; the limits they state, such as the 50-character one, are not
	 * checked here.
	 */
	public final String QUESTION_ANSWER_NULL = "問句和答句都不能為空哦~";
	public final String QUESTION_ANSWER_MORE = "問句和答句每個都不能超過50個字哦~";
	public final String QUESTION_NULL = "請輸入要查找的問句~";
	public final String BUY_TIPS = "您確定要購買嗎？";
	public final String RECHARGE_TIPS = "您的金幣值不足~";
	public final String GET_GOLD = "恭喜您獲得了";
	public final String INCLUDE = "內含";
	public final String VIEW = "觀看";
	public final String MESSAGE_NULL = "輸入消息不能為空~";

	/**
	 * One label per growth period, in the same order as GROW_PERIOD_0 to GROW_PERIOD_2.
	 */
	public final String CLOTHES_EXPLAIN_00 = "幼年階段可使用";
	public final String CLOTHES_EXPLAIN_01 = "少女階段可使用";
	public final String CLOTHES_EXPLAIN_02 = "成年階段可使用";

	/**
	 * Six backgrounds numbered 00 to 05; SecretaryUtil stores the current background as an int
	 * through setCurrentBg.
	 */
	public final String BG_00 = "臥室";
	public final String BG_01 = "廚房";
	public final String BG_02 = "遊樂場";
	public final String BG_03 = "櫻花林";
	public final String BG_04 = "遊泳館";
	public final String BG_05 = "海灘";

	/**
	 * Six foods, as many as the food_00 to food_05 slots that SecretaryUtil resets each day;
	 * FOOD_EXPLAIN_00 to _05 below give one time window for each.
	 */
	public final String FOOD_NAME_00 = "蛋糕";
	public final String FOOD_NAME_01 = "果汁";
	public final String FOOD_NAME_02 = "牛排";
	public final String FOOD_NAME_03 = "咖啡";
	public final String FOOD_NAME_04 = "薯片";
	public final String FOOD_NAME_05 = "牛奶";
	public final String GOLD_NEED = "使用消耗";
	public final String GOLD = "金幣";
	public final String PLAY_HALF = "視頻未播放完成，無法獲取獎勵~";
	public final String PLAY_ERROR = "播放失敗~";
	public final String ERROR_NO_NETWORK = "網絡好像有些問題呢~我聽不到妳說什麼~";
	public final String NO_NET = "網絡未連接";
	public final String NO_VIDEO = "今天沒有視頻，明天再來吧~";
	public final String VIDEO_FINISH = "今天的視頻都播完了，明天再來吧~";
	public final String VIDEO_ERROR = "您的設備不支持該視頻播放~";
	public final String VIDEO_GOLD = "15秒獎100金幣";

	public final String DISABLED = "不可用";

	public final String EXPRESSION = "表情：";
	/**
	 * These labels are returned by SecretaryUtil.getExpressionName, and the three WORDS_NO_ANSWER
	 * replies below are chosen by getRandomWordsNoAnswer.
	 */
	public final String EXPRESSION_NORMAL = "普通";
	public final String EXPRESSION_HAPPY = "開心";
	public final String EXPRESSION_UNHAPPY = "不開心";
	public final String WORDS_NO_ANSWER_00 = "我不明白妳在說什麼~我什麼都不記得了~";
	public final String WORDS_NO_ANSWER_01 = "我們聊點別的吧~";
	public final String WORDS_NO_ANSWER_02 = "我不知道該怎麼回答妳~妳教教我吧！";

	/**
	 * These codes are compared with the stored voice value in SecretaryUtil.getVoiceStr, and each
	 * pairs with the _STR label of the same suffix; a new code needs both a constant here and a
	 * branch there.
	 */
	public final String VOICE_NONE = "none";
	public final String VOICE_VINN = "vinn";
	public final String VOICE_XIAOYAN = "xiaoyan";
	public final String VOICE_VIXY = "vixy";
	public final String VOICE_VIXQ = "vixq";
	public final String VOICE_VIXM = "vixm";
	public final String VOICE_VIXL = "vixl";
	public final String VOICE_VIXR = "vixr";
	public final String VOICE_VIXYUN = "vixyun";
	public final String VOICE_VIXYING = "vixying";

	public final String VOICE_NONE_STR = "聊天無語音回復";
	public final String VOICE_VINN_STR = "童聲";
	public final String VOICE_XIAOYAN_STR = "普通話1";
	public final String VOICE_VIXY_STR = "普通話2";
	public final String VOICE_VIXQ_STR = "普通話3";
	public final String VOICE_VIXM_STR = "粵語";
	public final String VOICE_VIXL_STR = "臺灣話";
	public final String VOICE_VIXR_STR = "四川話";
	public final String VOICE_VIXYUN_STR = "東北話";
	public final String VOICE_VIXYING_STR = "陜西話";

	public final String VOICE_TIPS = "提示：該語音只適用於聊天時回復，聲音會有些機器化，敬請諒解，今後我們會想辦法改進，如果您不喜歡可以選擇無語音回復關閉聲音。";

	/**
	 * Display text for six back-to-back time windows with no overlap, together covering 05:00 to
	 * 23:00.
	 */
	public final String FOOD_EXPLAIN_00 = "05:00 ~ 09:00";
	public final String FOOD_EXPLAIN_01 = "09:00 ~ 11:00";
	public final String FOOD_EXPLAIN_02 = "11:00 ~ 13:00";
	public final String FOOD_EXPLAIN_03 = "13:00 ~ 16:00";
	public final String FOOD_EXPLAIN_04 = "16:00 ~ 21:00";
	public final String FOOD_EXPLAIN_05 = "21:00 ~ 23:00";
	/**
	 * Skill names numbered 00 to 05, the same count as the food and background lists.
	 */
	public final String SKILL_EXPLAIN_00 = "自我介紹";
	public final String SKILL_EXPLAIN_01 = "萌萌噠";
	public final String SKILL_EXPLAIN_02 = "心靈雞湯";
	public final String SKILL_EXPLAIN_03 = "打劫";
	public final String SKILL_EXPLAIN_04 = "門前大橋下";
	public final String SKILL_EXPLAIN_05 = "暖心";

	/**
	 * Prefix for gold gains, the counterpart of GROW_PLUS for growth.
	 */
	public final String GOld_PLUS = "金幣+";
}
