/*
 * Holds the relative asset paths for the game's images and sounds as public static strings, plus
 * three int counts, so other code can name an asset by field instead of repeating a literal path.
 * Every image path sits under image/ and ends in .png, and every sound path sits under music/ and
 * ends in .mp3. The string fields are not final, so an assignment to one changes the path that
 * every later reader gets. The three ints are compile-time constants and are copied into the
 * classes that use them.
 */
package com.nortato.kpopsonggame;

public class R2 {
	
	/**
	 * Because these are static final primitives, changing a value only reaches other classes once
	 * they are recompiled.
	 */
	public  static final int  TOTAL_SNAKE = 36;
	public  static final int  TOTAL_BEAN_SKINS = 23;
	public  static final int  SKINROWS = 6;
	
	/**
	 * The numbering in the file names does not follow field order: load_top points at loading1.png
	 * and load_bg at loading0.png.
	 */
	public static String load_top = "image/loading1.png";
	public static String load_bg = "image/loading0.png";
	public static String menu_bg = "image/menu_bg.png";
	public static String title = "image/title.png";
	public static String bg = "image/bg.png";
	
	/**
	 * Audio paths; replacing a sound with another format means changing the .mp3 extension here as
	 * well.
	 */
	public static  String music_btn = "music/btnDown.mp3";
	public static  String music_collect = "music/getDiamond.mp3";
	public static  String music_bg = "music/bg.mp3";
	public static  String music_kill = "music/kill.mp3";
	public static  String music_killed = "music/killed.mp3";


	/**
	 * Two revive button images, one for free and one for coins, kept as separate files.
	 */
	public static String   btn_revive_free= "image/revive.png";
	public static String   btn_revive_coins= "image/revive_coins.png";
	
	public static String   btn_skin= "image/btn_skin.png";
	public static String   btn_set= "image/btn_set.png";
	public static String   btn_rateus= "image/btn_rateus.png";
	public static String   btn_rule= "image/btn_rule.png";  
	public static String   btn_rank= "image/btn_rank.png";
	public static String   btn_retry= "image/btn_retry.png";
	public static String   btn_exit= "image/btn_exit.png";
	/**
	 * The field name and the file name differ here (btn_goon is go_on.png), so search by file name
	 * when renaming assets.
	 */
	public static String   btn_goon= "image/go_on.png";  
	public static String   buy_coin= "image/buy_coin.png";
	public static String   btn_free= "image/btn_free.png";
	public static String   btn_gift= "image/btn_gift.png";
	public static String   btn_ok= "image/btn_ok.png";
	
	/**
	 * Numbered set 0 to 3 that pairs with buy_item0 to buy_item3 below; code that builds or
	 * indexes them by number relies on all four names existing.
	 */
	public static String   btn_buy0 = "image/btn_buy0.png";
	public static String   btn_buy1 = "image/btn_buy1.png";
	public static String   btn_buy2 = "image/btn_buy2.png";
	public static String   btn_buy3 = "image/btn_buy3.png";
	
	
	public static String   btn_close= "image/btn_close.png";
	public static String   dialog_bg= "image/dialog_bg.png"; 
	public static  String  start_infinity = "image/start_infinity.png";
	public static  String  start_limit = "image/start_limit.png";
	public static  String  start_hard = "image/start_hard.png";
	
	/**
	 * Field and file names differ: current_item loads current_skin.png.
	 */
	public static String   current_item= "image/current_skin.png";
	public static String   zhezhao= "image/zhezhao.png";
	public static String   goon_bg= "image/goon_bg.png";
	/**
	 * dialog_continue loads continue_bg.png, not a file named after the field.
	 */
	public static String   dialog_continue= "image/continue_bg.png";
	public static String   title_shop= "image/title_shop.png";
	public static String   buy_item0= "image/buy_item0.png";
	public static String   buy_item1= "image/buy_item1.png";
	public static String   buy_item2= "image/buy_item2.png";
	public static String   buy_item3= "image/buy_item3.png";
	
	public static String   buy_item_bg= "image/buy_item_bg.png";
	public static String   num_coin= "image/num_coin.png"; 
	public static String   num_price= "image/num_price.png";
	public static String   title_continue= "image/title_continue.png";
	public static String   title_free= "image/title_free.png";
	public static String   coin_bar= "image/coin_bar.png";
	public static String   word_receive= "image/word_receive.png"; 
	public static String   num_reward= "image/num_reward.png"; 
	public static String   title_over= "image/title_over.png";
	public static String   word_result= "image/word_result.png"; 

	public static String   title_info= "image/title_info.png"; 
	public static String   guide= "image/guide.png";
	public static String   title_set= "image/title_set.png";
	public static String   head_nick= "image/head_nick.png";
	public static String   title_comment= "image/title_comment.png";
	public static String   setting_btn_normal= "image/setting_btn_normal.png"; 
	public static String   setting_btn_select= "image/setting_btn_select.png"; 
	public static String   setting_show_left= "image/setting_show_left.png"; 
	public static String   setting_show_right= "image/setting_show_right.png"; 
	public static String   word_music= "image/word_music.png"; 
	public static String   word_control= "image/word_control.png";
	public static String   word_comment= "image/word_comment.png"; 
  
	/**
	 * In and out images for the direction control, kept as two separate files.
	 */
	public static String   gameui_direction_in= "image/gameui_direction_in.png"; 
	public static String   gameui_direction_out= "image/gameui_direction_out.png"; 
	public static String   num_time= "image/num_time.png"; 
	public static String   num_score= "image/num_score.png"; 
	public static String   dead_head= "image/dead_head.png";
	public static String   waiting= "image/waiting.png";

	public static String   gameui_speedup= "image/gameui_speedup.png";
	
	/**
	 * One generic row background plus three separate backgrounds for ranks 1 to 3.
	 */
	public static String   gameui_rank_item_bg= "image/gameui_rank_item_bg.png"; 
	public static String   gameui_rank_1_bg= "image/gameui_rank_1_bg.png"; 
	public static String   gameui_rank_2_bg= "image/gameui_rank_2_bg.png"; 
	public static String   gameui_rank_3_bg= "image/gameui_rank_3_bg.png"; 

	public static String   skin_bg= "image/skin_bg.png";

	/**
	 * has_buy loads word_has_buy.png; the field drops the word_ prefix that similar fields keep.
	 */
	public static String   has_buy= "image/word_has_buy.png";
	public static String   word_nogold= "image/word_nogold.png";

	public static String   word_removead= "image/word_removead.png";
	public static String   set_bg= "image/set_bg.png";

	public static String   word_share= "image/word_share.png";
	
}
