/*
 * Collects game-wide constants, mutable shared values and the key strings for a libGDX Preferences
 * store. Literal constants are inlined and do not load the class. The first read of prefs or
 * another non-constant field runs the static initializer, which calls Gdx.app, so it needs a
 * running libGDX application.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public  static final float scale = 1.35f;
	public  static final float BOX2D_RATE = 0.01f;
    public  static final boolean TEST_MODE = false;

	public  static final int  MAX_LEVEL = 100;
	public  static final int  tile_size = 54;
	public  static final int  MAX_WORD_COUNT = 5;
	
	public  static final int  DEFAULT_COIN = 20;
	/**
	 * Five ascending amounts in steps of 500, indexed 0 to 4.
	 */
	public  static final int[]  RewardGolds = new int[]{500,1000,1500,2000,2500};


	public  static final String  TAG = "CandyPop";
	public  static final String  atlapath = "atlas/";
	public  static final String  bgpath = "bg/";

	/**
	 * Mutable globals starting empty or zero; any class may overwrite them, and every reader sees
	 * the last write.
	 */
	public  static String after_fix = "";
	public  static int map_height = 0;
	public  static int map_width = 0;

	public  static final int WIDTH = 1280;
	public  static final int HEIGHT = 720;
	/**
	 * These are fixed numbers rather than values computed from WIDTH and HEIGHT, so changing the
	 * resolution does not move them.
	 */
	public  static final int CENTERX = 384;
	public  static final int CENTERY = 216;
  
	public  static final int MAX_HP = 5;
	/**
	 * Evaluates to 900.
	 */
	public  static final int hpNeedTimes = 15*60;

	public  static final int BOTTOM_HEIGHT = 100;

	/**
	 * Values repeat across names: 2 is both LEADERBOARD and ARCADE_MOVE_MODE, and 3 is both
	 * ARCADE_TIME_MODE and ACHIEVEMENTS, so only the reading context tells them apart.
	 */
	public static final int CLASSICS_MODE = 1;// 闯关模式
	public static final int STORY_MODE = 4;
	public static final int LEADERBOARD = 2;
    public static final int ARCADE_MOVE_MODE = 2;// 移动模式
	public static final int ARCADE_TIME_MODE = 3;// 时间模式
	public static final int ACHIEVEMENTS = 3;// 成就模式
	
	public static final int DONOTHING = 1;
	/**
	 * GAME_PAUSE and TIME_OUT share 1, and GAME_PASS and HP_OUT share 2.
	 */
	public static final int GAME_PAUSE = 1, GAME_PASS = 2, TIME_OUT = 1,
			HP_OUT = 2,GAME_FAIL = 4; // 游戏状态

    public static final int BRIDGE = 23;
    
	public static final String pref_file = "hero";
	/**
	 * Opened once when the class is initialized and shared by every caller.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(pref_file);

	/**
	 * Preference keys; renaming one leaves values saved under the old key unread.
	 */
	public static final String BEST_SCORE = "best_score";
	public static final String BEST_SCORE_MOVE = "best_score_move";
	public static final String BEST_SCORE_TIME = "best_score_time";
	
	public static final String SCORE_TIME = "score_time";
	public static final String SCORE_ENDLESS = "score_endless";
	public static final String SCORE_HARD = "score_hard";
	public static final String LAST_SCORE = "last_score";
	public static final String LEVEL = "level";
    public static final String LEVEL_DATA = "level_data";

	public static final String MUSIC_ON = "music_on";
	public static final String SOUND_ON = "sound_on";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	public static final String MAX_LIFE = "max_hp";
	public static final String CURRENT_HP = "current_hp";

	public static final String SHARED = "shared";
	public static final String START_WINDOW = "start_window";
	public static final String EXIT_WINDOW = "exit_window";
	public static final String LEVEL_WINDOW = "level_window";
	public static final String HELP_WINDOW = "help_window";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String  SELECT_SNAKE =  "selectSnake";
	
	public static final String COIN =  "coin";
	
	public static final String NICK_NAME =  "nicName";
	public static final String COMMENT =  "comment";
	public static final String WORD_COUNT =  "word_count";

	public static final String  FIRST_PROMPT =  "first_prompt";
	public static final String  LEFT_COUNT =  "left_count";
	public static final String  HP_SECOND =  "hp_second";
	public static final String  HAS_BUY =  "has_buy";

	public static final String  FIRST_LOGIN =  "first_login";
	
	public static final String LAST_REWARD_TIME ="last_reward_time";
	public static final String LAST_REWARD_NUM ="last_reward_num";
	public static final String LAST_LOGIN_TIME ="last_login_time";
	public static final String CONTINUE_LOGIN_DAYS ="continue_login_days";
	
	/**
	 * Three multipliers indexed 0 to 2.
	 */
	public static final float[] starNumRate = new float[]{1.0f,1.5f,2.2f};

}
