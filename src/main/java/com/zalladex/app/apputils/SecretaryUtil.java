/*
 * Keeps the app's persistent game state (gold, growth, daily tasks and foods, owned items, voice
 * and display settings) as named int and string values read and written through PhoneUtil.loadInt,
 * saveInt, loadString and saveString, so all these static methods share one key-value store and
 * the class itself holds no state. Each day, when isLogin reports a new date, foods and tasks can
 * be reset and the date stamped; taskFinish and drawPresent then move each task from -1 to 0 to 1
 * while paying out gold. Growth is clamped to 30–100 and drives a period index of 0, 1 or 2, from
 * which progress, the period label and the model number are derived.
 */
package com.zalladex.app.apputils;

public class SecretaryUtil {
	public static boolean isLogin(){
		// True whenever the stored date differs from today's, that is, until setLoginDate has run
		// on the current day; the comparison is between two int values.
		return CommonUtil.getCurrentDate() != getLoginDate();
	}
	
	/**
	 * These four getters return the raw stored int for whatever key is passed and differ only in
	 * their parameter names.
	 */
	public static int getPresentState(String present){
		return PhoneUtil.loadInt(present);
	}
	
	public static int getCostumeState(String costume){
		return PhoneUtil.loadInt(costume);
	}
	
	public static int getBgState(String bg){
		return PhoneUtil.loadInt(bg);
	}
	
	public static int getSkillState(String skill){
		return PhoneUtil.loadInt(skill);
	}
	
	public static int getIsFirstLogin(){
		return PhoneUtil.loadInt("is_first_login");
	}

	/**
	 * Stamps today's date, so isLogin stays false until CommonUtil.getCurrentDate returns a
	 * different value.
	 */
	public static void setLoginDate() {
		PhoneUtil.saveInt("login_date", CommonUtil.getCurrentDate());
	}
	
	public static void setRobotName(String robot_name){
		PhoneUtil.saveString("robot_name", robot_name);
	}
	
	public static void setVoice(String voice){
		PhoneUtil.saveString("voice", voice);
	}
	
	public static void setUserName(String user_name){
		PhoneUtil.saveString("user_name", user_name);
	}
	
	public static void setCurrentBg(int num){
		PhoneUtil.saveInt("current_bg", num);
	}
	
	/**
	 * A food key holds 0 when the food has not been given today and 1 once it has; resetDailyFood
	 * clears the six slots food_00 to food_05 back to 0.
	 */
	public static void setFoodFinished(String food){
		PhoneUtil.saveInt(food, 1);
	}
	
	public static void setCurrentPeriod(int num){
		PhoneUtil.saveInt("current_period", num);
	}
	
	public static void setCurrentModel(int num){
		PhoneUtil.saveInt("current_model", num);
	}
	
	public static void resetDailyFood(){
		PhoneUtil.saveInt("food_00", 0);
		PhoneUtil.saveInt("food_01", 0);
		PhoneUtil.saveInt("food_02", 0);
		PhoneUtil.saveInt("food_03", 0);
		PhoneUtil.saveInt("food_04", 0);
		PhoneUtil.saveInt("food_05", 0);
	}
	
	/**
	 * Task keys use -1 for not done, 0 for done but unclaimed and 1 for claimed; login_task starts
	 * at 0, so its present can be claimed as soon as the day is reset, while every other task
	 * waits for taskFinish.
	 */
	public static void resetDailyTask(){
		PhoneUtil.saveInt("login_task", 0);
		PhoneUtil.saveInt("food_task", -1);
		PhoneUtil.saveInt("teach_task", -1);
		PhoneUtil.saveInt("chat_task", -1);
		PhoneUtil.saveInt("chothes_task", -1);
		PhoneUtil.saveInt("bg_task", -1);
		PhoneUtil.saveInt("touch_task", -1);
		PhoneUtil.saveInt("skill_task", -1);
	}
	
	public static void setGold(int num){
		PhoneUtil.saveInt("gold", num);
	}
	
	public static void plusGold(int num){
		// Adds num to the balance as a read followed by a separate write.
		int org_num = PhoneUtil.loadInt("gold");
		PhoneUtil.saveInt("gold", org_num + num);
	}
	
	public static boolean minusGold(int num){
		// Spends only when the balance covers num: spending exactly the balance leaves 0 and
		// returns true, while a balance of 40 against a cost of 50 returns false and saves
		// nothing.
		int org_num = PhoneUtil.loadInt("gold");	
		if(org_num < num){
			return false;
		}else{
			PhoneUtil.saveInt("gold", org_num - num);
			return true;
		}
	}
	
	public static void taskFinish(String task){
		// Only moves -1 to 0, so finishing a task that is already finished or claimed leaves its
		// state, and its pending or drawn reward, unchanged.
		if(PhoneUtil.loadInt(task) == -1){
			PhoneUtil.saveInt(task, 0);
		}
	}
	
	public static void setGrow(int num){
		// This first save is always overwritten by one of the range branches below, which clamp
		// the stored value to 30–100 and set the period: setGrow(10) stores 30 with period 0,
		// setGrow(75) stores 75 with period 1, and setGrow(150) stores 100 with period 2.
		PhoneUtil.saveInt("grow", num);
		
		if(num < 30){
			PhoneUtil.saveInt("grow", 30);
			setCurrentPeriod(0);
		}
		if(num >= 30 && num < 60){
			PhoneUtil.saveInt("grow", num);
			setCurrentPeriod(0);
		}
		if(num >= 60 && num < 100){
			PhoneUtil.saveInt("grow", num);
			setCurrentPeriod(1);
		}
		if(num >= 100){
			PhoneUtil.saveInt("grow", 100);
			setCurrentPeriod(2);
		}
	}
	
	public static boolean plusGrow(int num){
		int org_num = PhoneUtil.loadInt("grow");
		// The period is read before the branches change it, so the result can compare the old
		// period with the new one.
		int current_period = getCurrentPeriod();
		// Becomes true only when this call takes period 0 into the 60–99 band or period 1 to 100
		// and above; with grow 50 in period 0, plusGrow(20) stores 70, sets period 1 and returns
		// true, and a following plusGrow(5) stores 75 and returns false.
		boolean ifGoTo = false;
		if(org_num + num< 30){
			PhoneUtil.saveInt("grow", 30);
			setCurrentPeriod(0);
		}
		if(org_num + num >= 30 && org_num + num < 60){
			PhoneUtil.saveInt("grow", org_num + num);
			setCurrentPeriod(0);
		}
		if(org_num + num >= 60 && org_num + num < 100){
			PhoneUtil.saveInt("grow", org_num + num);
			setCurrentPeriod(1);
			if(current_period != 1){
				if(current_period == 0){
					ifGoTo = true;
				}
			}
		}
		if(org_num + num >= 100){
			PhoneUtil.saveInt("grow", 100);
			setCurrentPeriod(2);
			if(current_period != 2){
				if(current_period == 1){
					ifGoTo = true;
				}
			}
		}
		return ifGoTo;
	}
	
	public static void drawPresent(String present){
		// Pays out only for a finished, unclaimed task (state 0); the state is set to 1 before
		// gold is added, and a key not listed below is marked claimed with no gold. These amounts
		// must stay equal to those in getPresentGold, which repeats the same table for display.
		int state = PhoneUtil.loadInt(present);
		if(state == 0){
			PhoneUtil.saveInt(present, 1);
			if(present.equals("login_task")){
				plusGold(200);
			}else if(present.equals("food_task")){
				plusGold(50);
			}else if(present.equals("teach_task")){
				plusGold(50);
			}else if(present.equals("chat_task")){
				plusGold(50);
			}else if(present.equals("chothes_task")){
				plusGold(50);
			}else if(present.equals("bg_task")){
				plusGold(50);
			}else if(present.equals("touch_task")){
				plusGold(50);
			}else if(present.equals("skill_task")){
				plusGold(50);
			}
		}
	}
	
	public static int getPresentGold(String present){
		// Keys outside the task list give 0.
		int gold = 0;
		if(present.equals("login_task")){
			gold = 200;
		}else if(present.equals("food_task")){
			gold = 50;
		}else if(present.equals("teach_task")){
			gold = 50;
		}else if(present.equals("chat_task")){
			gold = 50;
		}else if(present.equals("chothes_task")){
			gold = 50;
		}else if(present.equals("bg_task")){
			gold = 50;
		}else if(present.equals("touch_task")){
			gold = 50;
		}else if(present.equals("skill_task")){
			gold = 50;
		}
		return gold;
	}
	
	public static void ownCostume(String costume){
		// Only a 0 becomes 1 and other stored values are left as they are; isOwned counts every
		// nonzero value, -1 included, as owned.
		int state = PhoneUtil.loadInt(costume);
		if(state == 0){
			PhoneUtil.saveInt(costume, 1);
		}
	}
	
	public static void ownBg(String bg){
		int state = PhoneUtil.loadInt(bg);
		if(state == 0){
			PhoneUtil.saveInt(bg, 1);
		}
	}
	
	public static void setFirstLogin(){
		PhoneUtil.saveInt("is_first_login", 1);
	}
	
	public static boolean isOwned(String str){
		int num = PhoneUtil.loadInt(str);
		if(num == 0){
			return false;
		}else{
			return true;
		}
	}
	
	public static String getUserId(){
		return PhoneUtil.loadString("user_id");
	}
	
	public static String getImei() {
		return PhoneUtil.loadString("coins");
	}
	
	public static String getRobotName(){
		return PhoneUtil.loadString("robot_name");
	}
	
	public static String getUserName(){
		return PhoneUtil.loadString("user_name");
	}
	
	public static String getVoice(){
		return PhoneUtil.loadString("voice");
	}
	
	public static int getCurrentBg(){
		return PhoneUtil.loadInt("current_bg");
	}
	
	public static int getLoginDate(){
		return PhoneUtil.loadInt("login_date");
	}
	
	public static int getGold(){
		return PhoneUtil.loadInt("gold");
	}

	public static int getGrow(){
		// stored growth never goes below 30, so progress is counted from that base
		int growVal = PhoneUtil.loadInt("grow");
		// Stored values below 30 give 0, so the result runs from 0 at a stored 30 up to 70 at a
		// stored 100.
		return growVal < 30 ? 0 : growVal - 30;
	}
	
	public static int getNextGrow(){
		int nextGrow = 0;
		// Thresholds are in progress units, where a stored 60 is progress 30 and a stored 100 is
		// progress 70: a stored 45 in period 0 gives 30 - 15 = 15, a stored 80 in period 1 gives
		// 70 - 50 = 20, and period 2 or any other period gives 0.
		int growVal = getGrow();
		if(getCurrentPeriod() == 0){
			nextGrow = 30 - growVal;
		}else if(getCurrentPeriod() == 1){
			nextGrow = 70 - growVal;
		}else{
			nextGrow = 0;
		}
		return nextGrow;
	}
	
	public static String getPeriodStr(){
		// Periods 0 and 1 get their own labels; every other value, not only 2, gets GROW_PERIOD_2.
		return getCurrentPeriod() == 0 ? StringManager.GROW_PERIOD_0 : (getCurrentPeriod() == 1 ? StringManager.GROW_PERIOD_1 : StringManager.GROW_PERIOD_2);
	}
	
	public static String getVoiceStr(){
		String Voice =  StringManager.VOICE_NONE_STR;
		// Each branch calls equals on the constant, so a null stored voice falls through to the
		// last branch; unknown codes and none both give VOICE_NONE_STR.
		if(StringManager.VOICE_NONE.equals(getVoice())){
			Voice = StringManager.VOICE_NONE_STR;
		}else if(StringManager.VOICE_VINN.equals(getVoice())){
			Voice = StringManager.VOICE_VINN_STR;
		}else if(StringManager.VOICE_XIAOYAN.equals(getVoice())){
			Voice = StringManager.VOICE_XIAOYAN_STR;
		}else if(StringManager.VOICE_VIXY.equals(getVoice())){
			Voice = StringManager.VOICE_VIXY_STR;
		}else if(StringManager.VOICE_VIXQ.equals(getVoice())){
			Voice = StringManager.VOICE_VIXQ_STR;
		}else if(StringManager.VOICE_VIXM.equals(getVoice())){
			Voice = StringManager.VOICE_VIXM_STR;
		}else if(StringManager.VOICE_VIXL.equals(getVoice())){
			Voice = StringManager.VOICE_VIXL_STR;
		}else if(StringManager.VOICE_VIXR.equals(getVoice())){
			Voice = StringManager.VOICE_VIXR_STR;
		}else if(StringManager.VOICE_VIXYUN.equals(getVoice())){
			Voice = StringManager.VOICE_VIXYUN_STR;
		}else if(StringManager.VOICE_VIXYING.equals(getVoice())){
			Voice = StringManager.VOICE_VIXYING_STR;
		}else{
			Voice = StringManager.VOICE_NONE_STR;
		}
		return Voice;
	}
	
	public static int getCurrentPeriod(){
		return PhoneUtil.loadInt("current_period");
	}
	
	public static int getCurrentModel(){
		return PhoneUtil.loadInt("current_model");
	}
	
	public static int getShouldCurrentModel(){
		int model = 0;
		// Period 0 forces model 0; period 1 keeps 1 or 2 and maps anything else to 1; period 2
		// maps 0, 1 and 2 to 3 and keeps any other model as it is; any other period gives 0.
		if(getCurrentPeriod() == 0){
			model = 0;
		}else if(getCurrentPeriod() == 1){
			model = getCurrentModel() == 1 ? 1 : (getCurrentModel() == 2 ? 2 : 1);
		}else if(getCurrentPeriod() == 2){
			model = getCurrentModel() == 0 ? 3 : (getCurrentModel() == 1 ? 3 : (getCurrentModel() == 2 ? 3 : getCurrentModel()));
		}
		return model;
	}
	
	public static boolean getFoodFinished(String food){
		int num = PhoneUtil.loadInt(food);
		if(num == 0){
			return false;
		}else{
			return true;
		}
	}
	
	public static String getExpression(String str){
		String png = "";
		// Anything other than normal or happy, null included, gives the unhappy image, whereas
		// getExpressionName below falls back to the normal label instead.
		if("normal".equals(str)){
			png = "chat_normal";
		}else if("happy".equals(str)){
			png = "chat_happy";
		}else{
			png = "chat_unhappy";
		}
		return png;
	}
	
	public static String getExpressionName(String str){
		String name_str = "";
		if("unhappy".equals(str)){
			name_str = StringManager.EXPRESSION_UNHAPPY;
		}else if("happy".equals(str)){
			name_str = StringManager.EXPRESSION_HAPPY;
		}else{
			name_str = StringManager.EXPRESSION_NORMAL;
		}
		return name_str;
	}
	
	public static String getRandomWordsNoAnswer(){
		String answer;
		// A result of 0 or 1 picks the first or second reply and any other number picks the third,
		// so how often each appears depends on the range of CommonUtil.getRandomNum.
		int answer_int = CommonUtil.getRandomNum();
		if (answer_int == 0){
			answer = StringManager.WORDS_NO_ANSWER_00;
		}else if (answer_int == 1){
			answer = StringManager.WORDS_NO_ANSWER_01;
		}else{
			answer = StringManager.WORDS_NO_ANSWER_02;
		}
		return answer;
	}
	
	public static String getRandomExpression(){
		String png;
		// Uses the same 0, 1 and other split as getRandomWordsNoAnswer, here choosing an image
		// name through getExpression.
		int index_int = CommonUtil.getRandomNum();
		if (index_int == 0){
			png = getExpression("normal");
		}else if (index_int == 1){
			png = getExpression("happy");
		}else{
			png = getExpression("unhappy");
		}
		return png;
	}
}
