/*
 * Holds one shared, in-memory record of the current run and of the physics tuning values, reached
 * through getInstance() from anywhere in the process. The add methods raise per-run counters for
 * coins, fuel, flips, landings, mines, sign boards and overdrives during play, and resetAllData()
 * clears them before a new run. The flip, landing and mine adders also raise stunts, so stunts
 * counts those calls. Nothing here is saved to storage, and the values last only as long as the
 * process.
 */
package com.example.roadtrip.manager;

import com.example.roadtrip.objects.Car;

public class GameManager {
	/**
	 * Created eagerly when the class loads, so getInstance() never returns null and needs no
	 * locking.
	 */
	private static final GameManager INSTANCE=new GameManager();
	private float terrainX=0;
	private float massMult=4;
	private float speedMult=25;
	/**
	 * Computed once from massMult's starting value of 4, giving 4. A later setMassMult does not
	 * change it, so a caller that wants the two to match must also call setSpinMult.
	 */
	private float spinMult=1*massMult ;
	private float leanForce=0;
	private boolean isLeanForce=false;
	private boolean enableSound=true;
	/**
	 * Kept apart from coin: coin is the per-run count that resetAllData clears, while this total
	 * is left alone by it and changes only through setNoOfCoins.
	 */
	private int totalNoOfCoins=0;
	/**
	 * The car is held only as a reference; nothing here creates or disposes it.
	 */
	private Car car;
	private int coin=0;
	private int fuel=0;
	private int flip_b=0;
	private int stunts=0;
	private int flip_f=0;
	private int metersTraveled=0;
	private int box=0;
	private int perfectLanding=0;
	private int sloppyLanding=0;
	private int slamLanding=0;
	private int crapLanding=0;
	private int goodLanding=0;
	private int mines=0;
	private int signBoards=0;
	private int overdrives=0;
	private boolean speedBoostUsed=false;
	private boolean magnetUsed=false;
	private GameManager(){}
	
	public static GameManager getInstance(){
		return INSTANCE;
	}
	
	public float getTerrainX() {
		return terrainX;
	}
	public void setTerrainX(float terrainX) {
		this.terrainX = terrainX;
	}
	
	
	public float getMassMult() {
		return massMult;
	}


	public void setMassMult(float massMult) {
		this.massMult = massMult;
	}


	public float getSpinMult() {
		return spinMult;
	}


	public void setSpinMult(float spinMult) {
		this.spinMult = spinMult;
	}


	public float getSpeedMult() {
		return speedMult;
	}


	public void setSpeedMult(float speedMult) {
		this.speedMult = speedMult;
	}


	public float getLeanForce() {
		return leanForce;
	}
	/**
	 * This overload sets the float magnitude, while the boolean overload below sets the
	 * isLeanForce flag; the two values are stored independently.
	 */
	public void setLeanForce(float leanForce) {
		this.leanForce = leanForce;
	}
	
	public boolean isLeanForce() {
		return isLeanForce;
	}
	public void setLeanForce(boolean isLeanForce) {
		this.isLeanForce = isLeanForce;
	}

	
	public int getNoOfCoins() {
		return totalNoOfCoins;
	}

	public void setNoOfCoins(int noOfCoins) {
		this.totalNoOfCoins = noOfCoins;
	}
	
	public Car getCar() {
		return car;
	}
	
	public void setCar(Car car) {
		this.car=null;
		this.car = car;
	}
	
	public int getCoin() {
		return coin;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	
	/**
	 * Raises only the per-run coin count and leaves totalNoOfCoins and stunts unchanged.
	 */
	public void addCoin() {
		coin++;
	}
	
	
	

	public int getFuel() {
		return fuel;
	}

	public void setFuel(int fuel) {
		this.fuel = fuel;
	}
	
	public void addFuel(){
		fuel++;
	}

	public int getFlip_b() {
		return flip_b;
	}

	public void setFlip_b(int flip_b) {
		this.flip_b = flip_b;
	}
	
	/**
	 * Besides its own counter, each flip also adds one to stunts; the println lines only go to
	 * standard output.
	 */
	public void addFlip_b(){
		System.out.println("in add forward flip ");
		flip_b++;
		System.out.println("flip_b="+flip_b);
		stunts++;
		
		
	}

	public int getStunts() {
		return stunts;
	}

	public void setStunts(int stunts) {
		this.stunts = stunts;
	}

	public int getFlip_f() {
		return flip_f;
	}

	public void setFlip_f(int flip_f) {
		this.flip_f = flip_f;
	}
	
	public void addFlip_f(){
		System.out.println("in add forward flip ");
		flip_f++;
		System.out.println("flip_f="+flip_f);
		stunts++;
		
	}

	public int getBox() {
		return box;
	}

	public void setBox(int box) {
		this.box = box;
	}
	
	
	public boolean isSpeedBoostUsed() {
		return speedBoostUsed;
	}

	public void setSpeedBoostUsed(boolean speedBoostUsed) {
		this.speedBoostUsed = speedBoostUsed;
	}

	public boolean isMagnetUsed() {
		return magnetUsed;
	}

	public void setMagnetUsed(boolean magnetUsed) {
		this.magnetUsed = magnetUsed;
	}

	public int getMetersTraveled() {
		return metersTraveled;
	}

	public void setMetersTraveled(int metersTraveled) {
		this.metersTraveled = metersTraveled;
	}

	/**
	 * Clears the per-run counters and the two boost-used flags. stunts, box, totalNoOfCoins, car,
	 * terrainX and the multiplier and lean values keep their current values, so a caller that
	 * wants them cleared must set them separately.
	 */
	public void resetAllData(){
		
		
		 coin=0;
		
		 fuel=0;
		
		 flip_b=0;
		
		 flip_f=0;
		 
		 metersTraveled=0;
		 
		 signBoards=0;
		 
		 perfectLanding=0;
		
		 sloppyLanding=0;
		
		 slamLanding=0;
		 
		 crapLanding=0;
		 
		 goodLanding=0;
		 
		 mines=0;
		
		 overdrives=0;
		 
		 speedBoostUsed=false;
		 
		 magnetUsed=false;
		 
	}

	public int getPerfectLanding() {
		return perfectLanding;
	}

	public void setPerfectLanding(int perfectLanding) {
		this.perfectLanding = perfectLanding;
	}
	
	/**
	 * Each landing grade raises its own counter and stunts. For example, one perfect and one
	 * sloppy landing after a reset leave perfectLanding at 1, sloppyLanding at 1 and stunts 2
	 * higher.
	 */
	public void addPerfectLanding(){
		perfectLanding++;
		stunts++;
	}

	public int getSloppyLanding() {
		return sloppyLanding;
	}

	public void setSloppyLanding(int sloppyLanding) {
		this.sloppyLanding = sloppyLanding;
	}
	
	public void addSloppyLanding(){
		sloppyLanding++;
		stunts++;
	}

	public int getSlamLanding() {
		return slamLanding;
	}

	public void setSlamLanding(int slamLanding) {
		this.slamLanding = slamLanding;
	}
	
	public void addSlamLanding(){
		slamLanding++;
		stunts++;
	}

	public int getCrapLand() {
		return crapLanding;
	}

	public void setCrapLand(int crapLand) {
		this.crapLanding = crapLand;
	}
	
	public void addCrapLand(){
		crapLanding++;
		stunts++;
	}

	public int getGoodLanding() {
		return goodLanding;
	}

	public void setGoodLanding(int goodLanding) {
		this.goodLanding = goodLanding;
	}

	
	public void addGoodLanding(){
		goodLanding++;
		stunts++;
	}

	public int getMines() {
		return mines;
	}

	public void setMines(int mines) {
		this.mines = mines;
	}
	
	/**
	 * Mines also add to stunts, unlike sign boards and overdrives below, which raise only their
	 * own counters.
	 */
	public void addMines(){
		mines++;
		stunts++;
	}

	public int getSignBoards() {
		return signBoards;
	}

	public void setSignBoards(int signBoards) {
		this.signBoards = signBoards;
	}
	
	public void addSignboard(){
		signBoards++;
	}

	public int getOverdrives() {
		return overdrives;
	}

	public void setOverdrives(int overdrives) {
		this.overdrives = overdrives;
	}
	
	public void addOverDrive(){
		overdrives++;
	}

	public boolean isEnableSound() {
		return enableSound;
	}

	public void setEnableSound(boolean enableSound) {
		this.enableSound = enableSound;
	}

}
