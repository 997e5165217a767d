/*
 * Static helpers shared by the game: login-streak and coin bookkeeping kept in Settings.prefs,
 * countdown and score formatting, rectangle overlap and distance math, preset scene2d actions, and
 * sound and music control driven by the "sound_on" and "music_on" preferences. Methods that write
 * preferences flush afterwards, so later reads such as getCoin, playSound or playBgMusic see the
 * new values. getContinueLoginDays both reads and overwrites the "last_login_time" stamp, so
 * shouldUpdateLoginDays sees the old stamp only if it is called first.
 */
package com.game.help;

import static com.badlogic.gdx.math.Interpolation.sine;
import static com.badlogic.gdx.math.Interpolation.sineIn;
import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.math.MathUtils.random;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.nortato.kpopsonggame.RewardDefine;
import com.nortato.kpopsonggame.Settings;
import com.nortato.kpopsonggame.StageHead;

public class MyUtils {
	final static int HIDE_TIME=-1;
	
	
	/**
	 * True once 86,400,000 ms (24 hours) have passed since the stored stamp; with no stamp the
	 * default 0 makes the gap huge, so a first run returns true.
	 */
	public static boolean shouldUpdateLoginDays(){
		//不同一天
		return (System.currentTimeMillis() - Settings.prefs.getLong("last_login_time", 0)) / 86400000 >=1;
		
	}
	
	/**
	 * add_num is negative to spend; if the total would drop below zero nothing changes and false
	 * is returned, e.g. 30 coins with add_num -50.
	 */
	public static boolean updateCoin(int add_num){
		int coin = getCoin()+ add_num;
		if(coin <0) //钱不够
		   return false;
		else{
		  // The in-memory StageHead.coin_num moves by the same delta as the stored total.
		  StageHead.coin_num += add_num;
		  Settings.prefs.putInteger("coin",coin).flush();
		  return true;
		}
	}
	
	
	public static int getCoin(){
		// Settings.DEFAULT_COIN is used until a "coin" value has been stored.
		return Settings.prefs.getInteger("coin", Settings.DEFAULT_COIN);
	}
	
    
	//连续登陆时间
	public static int getContinueLoginDays(){
		// Elapsed time is truncated to whole days: a gap of one day extends the stored streak, two
		// or more restarts it at 1, and any other gap keeps the initial 1.
		long days = (System.currentTimeMillis() - Settings.prefs.getLong("last_login_time", 0))/1000/3600/24;
		
		int today_count =1;
		if(days>=2){
			//失败一天就清零
			today_count = 1;
		}else{
			
			if(days<2 && days>=1){
				//得到连续登陆次数
			    final int count = Settings.prefs.getInteger("continue_login_days", 0);
			    // A negative stored count counts as a new streak of 1; a stored 4 gives 5.
			    today_count = count<0?1:count+1;
			   
			}
		}
		
		//设置连续登陆次数为今天的，刷新上次登陆时间
		Settings.prefs.putLong("last_login_time", System.currentTimeMillis());
		Settings.prefs.putInteger("continue_login_days", today_count);
		// Each call also zeroes "last_reward_num" along with the new stamp and count.
		Settings.prefs.putInteger("last_reward_num", 0);
		// One flush persists all three values together.
		Settings.prefs.flush();
	
		return today_count;
	}	
	
	
	/**
	 * 剩余时间
	 */
	public static int getNeedSecond(long time,int levels){
		// Seconds left on a timer started at time (epoch ms) that lasts
		// RewardDefine.piggyTime[levels] hours, with levels capped at 3; e.g. a 2-hour entry
		// started 600 s ago gives 7200 - 600 = 6600, and an expired timer gives 0.
		int total_second = 0;	
			
		if(levels>3)
			levels=3;
		total_second = RewardDefine.piggyTime[levels] * 60 * 60;
		
	
		int last_second = total_second - (int)((System.currentTimeMillis() - time)/1000);
		if(last_second<0){
			last_second=0;
		}
		
		return last_second;
	}
	
	/**
	 * 得到时间，均为小时
	 * @param s 秒
	 */
	public static String getTimeFormatHour(int s){
		// Builds zero-padded "HH:MM:SS": 3725 gives m=62 and h=1, then m%60=2 and s=5, so
		// "01:02:05"; hours do not wrap, so 360000 gives "100:00:00".
		int m = s/60;
		int h = m/60;
		String r="";
		if(h<10){
			r = "0" + h + ":";
		}else{
			r = ""+h+":";
		}
		m = m%60;
		if(m<10){
			r+= "0" + m + ":";
		}else 
		    r += m + ":";
		 
		s = s%60;
		if(s<10){
			r += "0" + s;
		}else r += s;
		
		return r;
	}
	
	
	public static int getRewardGold(int days){
		// days is 1-based; values beyond the table length use its last entry.
		if(days>Settings.RewardGolds.length) 
			days = Settings.RewardGolds.length;
		return  Settings.RewardGolds[days-1];
	}
	
	public static TextureRegion[] getSplitTextureRegions(TextureAtlas.AtlasRegion tp,int count){
		// Cuts the region into count equal-width frames in one row and returns that row; any width
		// left over by integer division is dropped.
		return tp.split(tp.getRegionWidth()/count,tp.getRegionHeight())[0];
	}
	////两矩形相交
	public static Rectangle Intersect(Rectangle a, Rectangle b){

		// Each branch fixes the overlap's left edge from whichever rectangle's x lies inside the
		// other's span, and its bottom edge likewise; width and height are the smaller of the
		// remaining span and the other rectangle's size. For a=(0,0,10,10) and b=(5,5,10,10) the
		// result is (5,5,5,5).
		Rectangle c = new Rectangle();
		if (b.x >= a.x && b.x < a.x + a.width){
			if (b.y >= a.y && b.y < a.y + a.height){
				c.x = b.x;
				c.y = b.y;
				c.width = a.x + a.width - b.x < b.width ? a.x + a.width -b.x : b.width;
				c.height = a.y + a.height - b.y < b.height? a.y + a.height -b.y : b.height;
				return c;
			}
			else if (a.y > b.y && a.y < b.y + b.height){
				c.x = b.x;
				c.y = a.y;
				c.width = a.x + a.width - b.x < b.width ? a.x + a.width -b.x : b.width;
				c.height = b.y + b.height - a.y < a.height ? b.y + b.height - a.y : a.height;
				return c;
			}
			// The x spans overlap but neither vertical test matched, so there is no shared area.
			return null;
		}
		else if (a.x > b.x && a.x < b.x + b.width){
			if (b.y >= a.y && b.y < a.y + a.height){
				c.x = a.x;
				c.y = b.y;
				c.width = b.x + b.width - a.x < a.width ? b.x + b.width - a.x : a.width;
				c.height = a.y + a.height - b.y< b.height ? a.y + a.height - b.y: b.height;
				return c;
			}
			else if (a.y > b.y && a.y < b.y + b.height){
				c.x = a.x;
				c.y = a.y;
				c.width = b.x + b.width - a.x < a.width ? b.x + b.width - a.x : a.width;
				c.height = b.y + b.height - a.y < a.height ? b.y + b.height - a.y : a.height;
				return c;
			}
			return null;
		}
		// Reached when neither horizontal test matched; containment is checked last and anything
		// else returns null.
		if (a.contains(b)){
			c.x = b.x ;
			c.y = b.y ;
			c.width = b.width ;
			c.height = b.height ;
			return c;
			
		}
		else if (b.contains(a)){
			c.x = a.x ;
			c.y = a.y ;
			c.width = a.width ;
			c.height = a.height ;
			return c;
		}
		return null;
	}
	
	//获取两点间距离	
	public static  float getDistance(float x1,float y1,float x2,float y2){
		// Plain Euclidean distance between the two points.
		float x = (x1-x2) ;
		float y = (y1 - y2) ;
		return (float)Math.sqrt(x*x + y*y);
	}
	
	//数据值位数不足该位数时高位补零
	public String getFormatScore(String data, int max_len) {
		// Left-pads with '0' up to max_len; for "42" and 5, i becomes 2 after the decrement and
		// the loop adds three zeros, giving "00042". Longer strings are returned unchanged.
		int i = max_len - data.length();
		
		i--;
		while( i >= 0) {
			data = "0" + data;
			i--;
		}
		
		return data;
	}
	
	/**
	 * 创建一个纯色的Texture
	 * 
	 * @return Texture
	 */
	public static Texture getColorPointTexture(Color color) {
		// A 1x1 pixel in the given color; RGB888 has no alpha channel, so transparency is not
		// kept. The pixmap is disposed once the texture is built from it.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pixmap.drawPixel(0, 0, Color.rgba8888(color));
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}
	
	/**
	 * 获取纯色矩形的Drawable
	 * 
	 * @return Drawable
	 */
	public static TextureRegionDrawable getRectColorDrawable(float width, float height, Color color) {
		// A new texture is created on every call and is not disposed here, so whoever holds the
		// drawable owns it.
		TextureRegion region = new TextureRegion(getColorPointTexture(color));
		region.setRegion(0, 0, width, height);
		return new TextureRegionDrawable(region);
	}
	
	/**
	 * 泡泡摇摆
	 * 
	 * @return Action
	 */
	public static Action getBubbleShake() {
		// The random delay of 3 to 6 s is drawn once when the action is built, so every cycle
		// waits the same time; the scale deltas sum to zero on each axis, so each wobble ends at
		// the starting scale.
		return forever(delay(3.0f * random() + 3.0f, sequence(scaleBy(-0.1f, 0.1f, 0.2f, sine), scaleBy(0.2f, -0.2f, 0.2f, sine), scaleBy(-0.15f, 0.15f, 0.2f, sine), scaleBy(0.1f, -0.1f, 0.1f, sine), scaleBy(-0.05f, 0.05f, 0.1f, sine))));
	}
	
	/**
	 * 果冻摇摆
	 * 
	 * @return Action
	 */
	public static Action getJellyAction() {
		// Ends with an absolute scaleTo(1,1), so the actor settles at normal size whatever its
		// scale was; total 0.35 s.
		return sequence(scaleTo(1.3f, 0.7f, 0.1f), scaleTo(0.8f, 1.3f, 0.1f), scaleTo(1.1f, 0.9f, 0.1f), scaleTo(1.0f, 1.0f, 0.05f));
	}
	
	/**
	 * 欢快摇摆
	 * 
	 * @return Action
	 */
	public static Action getAnimalShake() {
		// Delay drawn once from 3 to 13 s; deltas -0.1+0.2-0.1+0.1-0.1 cancel, so the scale
		// returns to its start.
		return forever(delay(10.0f * random() + 3.0f, sequence(scaleBy(-0.1f, 0.1f, 0.4f, sine), scaleBy(0.2f, -0.2f, 0.4f, sine), scaleBy(-0.1f, 0.1f, 0.4f, sine), scaleBy(0.1f, -0.1f, 0.2f, sine), scaleBy(-0.1f, 0.1f, 0.2f, sine))));
	}
	
	/**
	 * 心跳
	 * 
	 * @return Action
	 */
	public static Action getBeatAction() {
		// Grows by 0.1 and shrinks by 0.1 over one second and repeats, so the scale never drifts.
		return forever(sequence(scaleBy(0.1f, 0.1f, 0.5f, sineIn), scaleBy(-0.1f, -0.1f, 0.5f, sineOut)));
	}
	
	/**
	 * 摇花
	 * 
	 * @return Action
	 */
	public static Action getShakeAction() {
		// Rotations 15, -30 and 15 sum to zero, returning to the original angle after 0.4 s.
		return sequence(rotateBy(15.0f, 0.1f), rotateBy(-30.0f, 0.2f), rotateBy(15.0f, 0.1f));
	}
	
	/**
	 * 摇障碍物
	 * 
	 * @return Action
	 */
	public static Action getBombShake() {
		// The int overload gives a whole offset from 5 to 10 inclusive.
		float x = MathUtils.random(5, 10);
		float y = MathUtils.random(5, 10);
		// Factors 1 - 1.5 + 0.7 - 0.2 sum to zero, so the actor ends where it started.
		return sequence(moveBy(x, y, 0.1f), moveBy(-x * 1.5f, -y * 1.5f, 0.1f), moveBy(x * 0.7f, 0.7f * y, 0.1f), moveBy(x * -0.2f, y * -0.2f, 0.1f));
	}
	
	/**
	 * 由小变大
	 */
	public static Action getScaleUpAction() {
		// From a starting scale of 1 the actor is hidden at scale 0, shown after 0.3 s, grows to
		// 1.1 and settles at 1.0.
		return sequence(visible(false), scaleBy(-1.0f, -1.0f), delay(0.3f, visible(true)), scaleBy(1.1f, 1.1f, 0.2f, sine), scaleBy(-0.1f, -0.1f, 0.1f, sine));
	}
	
	public static void setTouchTrack(Actor actor) {
		// Delegates with a zero start vector.
		setTouchTrack(actor, new Vector2(0.0f, 0.0f));
	}
	
	
	public static void setTouchTrack(Actor actor, Vector2 start_vec) {
		
	}
	
	/**
	 * 音效初始化
	 */
	public static void initSoundBtn(final CheckButton btn_sound) {
		// Starts the button from the stored flag, with sound on by default.
		btn_sound.setCheck(Settings.prefs.getBoolean("sound_on", true));
		
		btn_sound.setAction(new MyAction() {

			@Override
			public void doSomething() {
				btn_sound.setCheck(!btn_sound.isActivited);
				
				// Stores whatever isActivited holds after setCheck, so the preference follows the
				// button's state.
				Settings.prefs.putBoolean("sound_on", btn_sound.isActivited);
				Settings.prefs.flush();
			}
			
		});
	}
	
	/**
	 * 背景音乐初始化
	 */
	public static void initMusicBtn(final CheckButton btn_music, final Music music) {
		// Music defaults to on, like sound.
		btn_music.setCheck(Settings.prefs.getBoolean("music_on", true));
		
		btn_music.setAction(new MyAction() {

			@Override
			public void doSomething() {

				btn_music.setCheck(!btn_music.isActivited);
				
				Settings.prefs.putBoolean("music_on", btn_music.isActivited);
				
				// Starts looping playback only when it is not already playing, so repeated toggles
				// do not restart the track.
				if(btn_music.isActivited){
					if(!music.isPlaying()) {
		   				music.setLooping(true);
		  				music.play();
		   			}
				}else{
					if(music.isPlaying()) {
		   				music.pause();
		   				music.stop();
		   			}
				}
				
				Settings.prefs.flush();
			}
			
		});
	}
	

	
	/**
	 * 将Actor的原点置中
	 */
	public static void setCenterOrigin(Actor actor) {
		// A centered origin makes the scale and rotate presets above act around the actor's
		// middle.
		actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
	}
	
	
	
	/**
	 * Actor在屏幕中心
	 */
	public static void setScreenCenter(Actor actor) {
		actor.setPosition((Settings.WIDTH - actor.getWidth()) / 2.0f, (Settings.HEIGHT - actor.getHeight()) / 2.0f);
	}
	
	/**
	 * Actor在水平中心
	 */
	public static void setParentCenterX(Actor actor, float y) {
		// Needs the actor to be added to a parent first, since the parent's width is read.
		actor.setPosition((actor.getParent().getWidth() - actor.getWidth()) / 2.0f, y);
	}
	
	/**
	 * Actor在竖直中心
	 */
	public static void setParentCenterY(Actor actor, float x) {
		actor.setPosition(x, (actor.getParent().getHeight() - actor.getHeight()) / 2.0f);
	}
	
	/**
	 * 播放音效
	 */
	public static void playSound(Sound sound) {
		// Plays only while the stored sound flag is on (default on).
		if(Settings.prefs.getBoolean("sound_on", true)) {
			sound.play();
		}
	}
	
	/**
	 * 循环播放音效
	 */
	public static void loopSound(Sound sound){  
	    if(Settings.prefs.getBoolean("sound_on", true)) {  
	        sound.loop();  
	    }  
	}  

	/**
	 * 停止播放音效
	 */
	public static void stopSound(Sound sound) {  
		// Stopping ignores the preference, so a sound started before sound was turned off can
		// still be stopped.
		sound.stop();  
	}
	
	/**
	 * 播放背景音乐
	 */
	public static void playBgMusic(Music music) {
		if(Settings.prefs.getBoolean("music_on", true)) {
			// The null check sits inside the preference check, so no music is touched while music
			// is off.
			if(music == null) {
				return;
			}
			if(!music.isPlaying()) {
   				music.setLooping(true);
  				music.setVolume(1.0f);
  				music.play();
  			}
		}
	}
	
	public static void stopMusic(Music music){
		if(music==null)
			return;
		if(music.isPlaying()) {
   				// Pause and then stop, the same order used by the music button.
   				music.pause();
   				music.stop();
  			
  			}
	}
	
	public static void pauseMusic(Music music){
		if(music==null)
			return;
		if(music.isPlaying()) {
   				// Pauses without stopping.
   				music.pause();
  			
  			}
	}
	
	/**
	 * 获取背景图片
	 * 
	 * @return Image
	 */
	public static Image getBgImage(String bg_name) {
		return new Image(getBgTextureRegion(bg_name));
	}
	
	
	/**
	 * 获取背景TextureRegion
	 * 
	 * @return TextureRegion
	 */
	public static TextureRegion getBgTextureRegion(String bg_name) {
		return new TextureRegion(getBgTexture(bg_name));
	}
	
	/**
	 * 获取背景Texture
	 * 使用后需dispose
	 * 
	 * @return Texture
	 */
	public static Texture getBgTexture(String bg_name) {
		// Loads "bg/" plus the name from internal files each call; the caller must dispose the
		// texture, including the one behind the Image and TextureRegion made from it.
		Texture bgTexture = new Texture(Gdx.files.internal("bg/" +bg_name));
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return bgTexture;
	}
	

	

	public static String convertTime(final int time) {
		// time is seconds elapsed in a 900-second (15-minute) countdown; 125 gives t=775, so
		// "12:55".
		final int t = 60 * 15 - time;
		final int minute = t / 60;
		final int second = t % 60;
		
		return (minute < 10 ? "0" : "") + minute + 
				":" + 
				(second < 10 ? "0" : "") + second;
	}

	public static int ScoreToStars(int gameEnergy,int level,final int score, boolean isGameOver) {
		// No stars are awarded until the game is over.
		if(!isGameOver) {
			return 0;
		} 
		
		// Checks thresholds from the highest index down and returns index+1 for the first one met;
		// with rates {0.5, 0.8, 1.0} and a target of 1000, a score of 850 gives 2.
		for(int i = Settings.starNumRate.length - 1;i >= 0;i--) {
			if(score >= getLevelScore(gameEnergy,level) * Settings.starNumRate[i]) {
				return i+1;
			}
		}
	
		return 0;	
		
	}
	
	public static int getLevelScore(int gameEnergy,final int level)
	{
		// Target score is gameEnergy times a level factor times 2.8, truncated: levels 0–19 use
		// 30+level, 20–99 use 47 plus 2 per full 20 levels, and the rest use 55 plus 3 per full 50
		// levels. Level 45 with energy 10 gives factor 51, so 510 × 2.8 = 1428.
		int score=gameEnergy;
		int energy;
		if(level>=0 && level<20)
		{
			energy=30+level;
			score*=energy;
		}
		else if(level>=20&&level<100)
		{
			energy=47+ level/20*2;
			score*=energy;
		}
		else
		{
			energy=55+level/50*3;
			score*=energy;
		}
		
		return (int)(2.8f*score);
	}
	
    
	public static void MEM_LOG() {
	}
	public static void log(final String log) {
	}
	
	public static int goodTips(int number){
		// Maps a count to a step from 1 to 6: anything below 6 gives 1, each higher pair adds one
		// (9 gives 3), and 14 or more gives 6.
		int step=1;
		if(number>=4&&number<=5){
			step=1;
		}
		else if(number>=6&&number<=7){
			step=2;
		}
		else if(number>=8&&number<=9){
			step=3;
		}
		else if(number>=10&&number<=11){
			step=4;
		}
		else if(number>=12&&number<=13){
			step=5;
		}
		else if(number>=14){
			step=6;
		}
		
		return step;
	}
	
	public static boolean isClearTopLevel(int levelID) {  
		return false;
	}
	
	public static boolean isBossLevel(int levelID) {
		return false;
	}
}
