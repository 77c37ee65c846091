/*
 * Stores the game's settings and progress in the activity's private SharedPreferences, with one
 * fixed key per value: the sound flag, coin total, speed and magnet boost counts, best distance,
 * stars, best value, coin target, two achievement strings and eight car-unlock flags. Reads go
 * straight to the preferences object and fall back to a default when the key is absent. Every
 * write goes through one shared editor and is committed at once, so a read after a setter returns
 * sees the new value.
 */
package com.example.roadtrip.manager;

import android.content.SharedPreferences;

import com.example.roadtrip.MainActivity;

public class DataManager {
	private static final String PREF_SOUND="PREF_SOUND";
	private static final String PREF_NO_OF_COINS="coins";
	private static final String METERS="meter";
	private static final String STARS="stars";
	private static final String BEST="best";
	private static final String PREF_SPEED_BOOST="speedboost";
	private static final String PREF_MAGNET_BOOST="magnetboost";
	private static final String COIN_TARGET="cointarget";
	private static final String ACHIVEMENTS="achivements";
	private static final String ACTIVE_ACHIVEMENTS="active_achivements";
	private static final String CAR1="car1";
	private static final String CAR2="car2";
	private static final String CAR3="car3";
	private static final String CAR4="car4";
	private static final String CAR5="car5";
	private static final String CAR6="car6";
	private static final String CAR7="car7";
	private static final String CAR8="car8";
	/**
	 * Both are created once in the constructor, and every setter reuses the same editor instead of
	 * calling edit() for each write.
	 */
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;
	
	
	public DataManager(MainActivity activity) {
		// Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app and is scoped to this
		// activity's class name.
		gamePreferences=activity.getPreferences(0);
		prefEditor=gamePreferences.edit();
	}
	
	public void setSoundPlay(boolean flagSound){
		prefEditor.putBoolean(PREF_SOUND, flagSound);
		// commit() writes synchronously on the calling thread before returning.
		prefEditor.commit();
	}
	
	public boolean isSoundPlay(){
		// Sound counts as on until setSoundPlay(false) has been saved.
		return gamePreferences.getBoolean(PREF_SOUND,true);
	}
	
	public int getTotalCoin(){
		return gamePreferences.getInt(PREF_NO_OF_COINS, 0);
	}
	public void setTotalCoinValue(int coins){
		prefEditor.putInt(PREF_NO_OF_COINS, coins);
		prefEditor.commit();
	}
	
	public int getTotalsSpeedBoost(){
		return gamePreferences.getInt(PREF_SPEED_BOOST, 0);
		
	}
	public void setTotalSpeedBoost(int speedBoost){
		prefEditor.putInt(PREF_SPEED_BOOST, speedBoost);
		prefEditor.commit();
	}
	public int getTotalsMagnetBoost(){
		return gamePreferences.getInt(PREF_MAGNET_BOOST, 0);
	}
	public void setTotalMagnetBoost(int magnetBoost){
		prefEditor.putInt(PREF_MAGNET_BOOST, magnetBoost);
		prefEditor.commit();
	}
	
	/**
	 * Reads the stored total, adds to it and saves it back: with 120 stored and value 30, 150 is
	 * saved. A negative value subtracts, and a sum past Integer.MAX_VALUE wraps to a negative
	 * number.
	 */
	public void addCoins(int value){
		int curCoins=gamePreferences.getInt(PREF_NO_OF_COINS, 0);
		prefEditor.putInt(PREF_NO_OF_COINS, curCoins+value);
		prefEditor.commit();
	}
	
	
	public int getBestMeterValue(){
		return gamePreferences.getInt(METERS, 0);
	}
	
	public void setBestMeterValue(int meters){
		prefEditor.putInt(METERS, meters);
		prefEditor.commit();
	}
	public int getStarValue(){
		return gamePreferences.getInt(STARS, 0);
	}
	public void setStarValue(int stars){
		prefEditor.putInt(STARS, stars);
		prefEditor.commit();
	}
	public int getBestValue(){
		return gamePreferences.getInt(BEST, 0);
	}
	public void setBestValue(int best){
		prefEditor.putInt(BEST, best);
		prefEditor.commit();
	}
	
	public int getCoinTargetValue(){
		return gamePreferences.getInt(COIN_TARGET, 0);
	}
	public void setCoinTargetValue(int coinTarget){
		prefEditor.putInt(COIN_TARGET, coinTarget);
		prefEditor.commit();
	}

	
	public void setAchivements(String achivements){
		prefEditor.putString(ACHIVEMENTS, achivements);
		prefEditor.commit();
	}

	public String getAchivements(){
		// An empty string means nothing has been stored under this key yet.
		return gamePreferences.getString(ACHIVEMENTS, "");
	}

	public void setActiveAchivements(String achivementNum){
		prefEditor.putString(ACTIVE_ACHIVEMENTS, achivementNum);
		prefEditor.commit();

	}
	public String getActiveAchivements(){
		return gamePreferences.getString(ACTIVE_ACHIVEMENTS, "");
	}
	/**
	 * The caller's string is used as the key itself, so it shares one namespace with the fixed
	 * keys above. A key that already holds an int or a string makes getBoolean throw
	 * ClassCastException, and an absent key reads as false.
	 */
	public boolean getAchivement(String achivements){
		return gamePreferences.getBoolean(achivements, false);
	}
	public void setAchivement(String achivements,boolean value){
		prefEditor.putBoolean(achivements, value);
		prefEditor.commit();
	}

	/**
	 * Maps indexes 0 to 7 to the keys car1 to car8 and stores true. Any other index writes
	 * nothing, and nothing here sets a car back to false.
	 */
	public void setCarActive(int no){
		
		
		if(no==0){
			prefEditor.putBoolean(CAR1, true);
			prefEditor.commit();

		}
		else if(no==1){
			prefEditor.putBoolean(CAR2, true);
			prefEditor.commit();

		}
		else if(no==2){
			prefEditor.putBoolean(CAR3, true);
			prefEditor.commit();

		}
		else if(no==3){
			prefEditor.putBoolean(CAR4, true);
			prefEditor.commit();

		}
		else if(no==4){
			prefEditor.putBoolean(CAR5, true);
			prefEditor.commit();

		}
		else if(no==5){
			prefEditor.putBoolean(CAR6, true);
			prefEditor.commit();

		}
		else if(no==6){
			prefEditor.putBoolean(CAR7, true);
			prefEditor.commit();

		}
		else if(no==7){
			prefEditor.putBoolean(CAR8, true);
			prefEditor.commit();

		}
		
		
	}
	
	public boolean isCarActive(int no){
		// This starting value is what an index outside 0 to 7 returns.
		boolean car=true;
		if(no==0){
			// Car index 0 reads as unlocked before anything is stored, while indexes 1 to 7
			// default to locked. On a fresh install, isCarActive(0) is true and isCarActive(3) is
			// false.
			car=gamePreferences.getBoolean(CAR1, true);
			
		}
		else if(no==1){
			car=gamePreferences.getBoolean(CAR2, false);
			
		}
		else if(no==2){
			car=gamePreferences.getBoolean(CAR3, false);
			
		}
		else if(no==3){
			car=gamePreferences.getBoolean(CAR4, false);
			
		}
		else if(no==4){
			car=gamePreferences.getBoolean(CAR5,false);
			
		}
		else if(no==5){
			car=gamePreferences.getBoolean(CAR6, false);
			
		}
		else if(no==6){
			car=gamePreferences.getBoolean(CAR7, false);
			
		}
		else if(no==7){
			car=gamePreferences.getBoolean(CAR8, false);
			
		}
		
		return car;
	}
}
