/*
 * Tracks a catalog of 43 achievements, fills up to three active mission slots with pending ones,
 * and checks those slots against game counters. addAllAchivements builds the catalog, and
 * loadNewMissions fills the slots from DataManager's stored completion flags.
 * checkForAchivementCompletion walks the slots with the shared static cursor, calling
 * isMissionCompleted on each one. When a slot's condition holds, achivementCompleted stores the
 * completion, adds a star, puts the next pending achievement into the same slot, and hands the
 * slot, the new description and the star count to GameScene. Each achievement is identified by its
 * position in the catalog, stored as a decimal string.
 */
package com.example.roadtrip.manager;

import com.example.roadtrip.MainActivity;
import com.example.roadtrip.scene.GameScene;

import java.util.ArrayList;

public class AchivementManager {
    /**
     * Shared cursor into the active mission slots for checkForAchivementCompletion; it is static,
     * so every instance shares it, and it is reset to 0 only after every active slot has been
     * checked.
     */
    public static int slotCursor=0;
    /**
     * Reads and writes the stored completion flag for each achievement number, the star count and
     * the total coin count; it is created in addAllAchivements.
     */
    private DataManager dataManager;
    private MainActivity mainActivity;
    private GameScene gameScene;
    /**
     * Set by a matching case in isMissionCompleted and cleared at the end of that call, so it only
     * carries a result within one call.
     */
    private boolean missionCompleted=false;
    /**
     * Descriptions in catalog order; a description's position is its achievement number.
     */
    private ArrayList<String> achivements;
    /**
     * Active mission slots, each holding an achievement number as a decimal string such as "7";
     * GameScene receives the slot order as the slot index, and checkForAchivementCompletion visits
     * the slots in that order.
     */
    private ArrayList<String> achivementIndex;

    public AchivementManager(MainActivity mainActivity, GameScene gameScene) {
        this.mainActivity = mainActivity;
        this.gameScene=gameScene;
        addAllAchivements();
    }

    public void addAllAchivements(){
        // Both lists are replaced, so a second call rebuilds the catalog and discards every active
        // slot; the slots stay empty until loadNewMissions runs.
        achivements=new ArrayList<String>();
        achivementIndex=new ArrayList<String>();
        dataManager=new DataManager(mainActivity);

        // The position of each add is the achievement number: it is the DataManager key and the
        // case label in isMissionCompleted, so inserting or reordering entries here would pair
        // stored flags and conditions with the wrong descriptions.
        achivements.add("Ten Coins in a level");         //0
        achivements.add("Ten Fuels in a level");         //1
        achivements.add("Total of one hundred Coins");   //2
        achivements.add("Ten Flips in a level");         //3
        achivements.add("Ten Boxes in a level");         //4
        achivements.add("Use a single MAGNET");          //5
        achivements.add("Activate an OverDrive");        //6
        achivements.add("Five Forward Flips");           //7
        achivements.add("Five Backward Flips");          //8
        achivements.add("Fifty Coins in a level");       //9
        achivements.add("Crash between 300m - 400m");    //10
        achivements.add("Use Single BOOST");             //11
        achivements.add("Activate Two OverDrives");      //12
        achivements.add("Fifteen Forward Flips");        //13
        achivements.add("Fifteen Backward Flips");       //14
        achivements.add("Two Perfect Landings");         //15
        achivements.add("Blast Five Mines");             //16
        achivements.add("Two Sloppy Landings");          //17
        achivements.add("Five Good Landings");           //18
        achivements.add("Five Bad Landings");            //19
        achivements.add("Crash between 1000m - 1200m");  //20


        achivements.add("500 Coins in a Level");         //21
        achivements.add("Take TEN Signboards");          //22
        achivements.add("700 Coins in a Level");         //23
        achivements.add("Take 50 Signboards");           //24
        achivements.add("Total 20 flips in a level");    //25
        achivements.add("50 Backward Flips");            //26
        achivements.add("50 Forward Flips");             //27
        achivements.add("Total 5000 Coins");             //28
        achivements.add("Activate 5 OverDrives in a Level");//29
        achivements.add("Total 50 Flips in a level");    //30
        achivements.add("TEN Perfect landings");         //31
        achivements.add("TEN Sloppy landings");          //32
        achivements.add("15 Good landings");             //33
        achivements.add("15 Bad landings");              //34
        achivements.add("Activate 10 OverDrives");       //35
        achivements.add("TEN THOUSAND Coins in Total");  //36
        achivements.add("25 Perfect landings");          //37
        achivements.add("25 Good landings");             //38
        achivements.add("One Hundred Fuel Cans in a level"); //39
        achivements.add("One Hundred Boxes in a level"); //40
        achivements.add("2000 coins in a level");        //41
        achivements.add("20000m in a level");            //42


    }

    /**
     * Fills the active slots with the lowest-indexed achievements not yet completed, stopping at
     * three; fewer than three are active when fewer are pending.
     */
    public void loadNewMissions(){


        for(int i=0;i<achivements.size();i++){

            // The stored flag is looked up by the number as a string, so achievement 5 uses the
            // key "5".
            if((dataManager.getAchivement(""+i))==false){

                achivementIndex.add(""+i);

            }
            // Tested after each add, so the scan stops on the third pending achievement; with 0
            // and 1 already done, the slots become 2, 3 and 4.
            if(achivementIndex.size()==3)
            {
                break;
            }

        }

    }

    /**
     * Finds the lowest-numbered achievement that is neither completed nor active, inserts it into
     * the slot list at index and returns its description, or returns null and inserts nothing when
     * no such achievement remains. Index must be between 0 and the list size, since List.add
     * shifts later slots up rather than overwriting one.
     */
    private String getSingleNewMission(int index){
         int i=0;
        for(i=0;i<achivements.size();i++){



            // The contains check keeps an achievement that is still active in another slot from
            // being offered twice.
            if((dataManager.getAchivement(""+i))==false &&  !achivementIndex.contains(""+i)){

                achivementIndex.add(index, ""+i);
                return achivements.get(i);

            }
        }
        return null;
    }

    /**
     * Index is the achievement number, not a slot. The flag is stored before the replacement is
     * chosen, so getSingleNewMission skips this achievement, and the slot is removed first so the
     * replacement goes back into the same position. Example: with slots "0","3","5", completing 3
     * gives ind 1 and slots "0","5"; the lowest free pending number, say 6, is then inserted to
     * give "0","6","5".
     */
    private void achivementCompleted(int index){

        dataManager.setAchivement(""+index, true);
        int ind=achivementIndex.indexOf(""+index);
        // The argument is a String, so this is List.remove(Object): it removes the first equal
        // entry, not the element at a position.
        achivementIndex.remove(""+index);
        // Each completion adds one star; checkForAchivementCompletion shows the five-star box and
        // resets the count when it reaches 5.
        dataManager.setStarValue(dataManager.getStarValue()+1);
        // ind was read before the removal, so it is the slot that just finished; when no
        // replacement exists, the description passed is null and the slot list stays one shorter.
        gameScene.missionCompleteAnimation(ind,getSingleNewMission(ind),dataManager.getStarValue());
    }

    /**
     * One step of the check cycle: it handles five stars first, otherwise checks the slot at the
     * cursor, and after the last active slot it resets the cursor and reports that the check is
     * done.
     */
    public void checkForAchivementCompletion(){

        // The star check comes before any slot check, so a call that finds five stars only shows
        // the box and resets the count, leaving the cursor where it is.
        if(dataManager.getStarValue()==5){

            gameScene.showFiveStarAchivedBox();

            dataManager.setStarValue(0);
        } else {

            // A cursor value below the number of active slots checks that slot; with no active
            // slots, this branch is skipped at once.
            if (slotCursor < achivementIndex.size()) {

                isMissionCompleted(slotCursor);

            } else {
                // Reached once the cursor has passed the last slot; the reset lets the next cycle
                // start at slot 0.
                slotCursor=0;
                gameScene.setAchivementsChecked(true);
            }
        }
    }
    /**
     * Checks the condition for the achievement in slot i, which must be below the slot count. With
     * no match, it moves the cursor on and continues the cycle by calling
     * checkForAchivementCompletion again, so one call can walk all remaining slots. With a match,
     * it returns without moving the cursor, and the next check call revisits the same slot, which
     * now holds the replacement.
     */
    public void isMissionCompleted(int i){
        int missionIndex=Integer.parseInt(achivementIndex.get(i));
        System.out.println("here to check mission index "+ missionIndex);
        // Case labels are achievement numbers from the catalog. Counters come from the GameManager
        // singleton, except in cases 2, 28 and 36, which read DataManager's total coin count; a
        // number with no case completes nothing.
        switch (missionIndex){
            case 0:
                if(GameManager.getInstance().getCoin()>=10) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                        break;

            case 1:
                if(GameManager.getInstance().getFuel()>=10) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 2:
                if(dataManager.getTotalCoin()>=100) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;

                }
                break;

            case 3:

                System.out.println("back flips "+GameManager.getInstance().getFlip_b()+" front flip "+GameManager.getInstance().getFlip_f());
                // Flips in both directions count together, so 6 back flips and 4 forward flips
                // meet the target of 10; cases 25 and 30 use the same sum.
                if(((GameManager.getInstance().getFlip_b()+GameManager.getInstance().getFlip_f())>=10)) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 4:

                System.out.println("Box= "+GameManager.getInstance().getBox());
                if((GameManager.getInstance().getBox())>=10) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;


            case  5:

                if(GameManager.getInstance().isMagnetUsed ()) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 6:
                if(GameManager.getInstance().getOverdrives()>=1) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 7:
                if((GameManager.getInstance().getFlip_f())>=5) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 8:
                if((GameManager.getInstance().getFlip_b())>=5) {
                    // achivementCompleted does not read missionCompleted, so setting the flag
                    // before or after the call, as the cases here do both ways, gives the same
                    // result.
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }

                break;

            case 9:
                if(GameManager.getInstance().getCoin()>=50) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }

                break;

            case 10:
                // Both ends are inclusive: 300 and 400 meters qualify, but 401 does not; case 20
                // uses the same test with 1000 and 1200.
                if(GameManager.getInstance().getMetersTraveled()>=300 && GameManager.getInstance().getMetersTraveled()<=400){
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 11:
                if(GameManager.getInstance().isSpeedBoostUsed()){
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 12:
                if(GameManager.getInstance().getOverdrives()>=2) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 13:
                if((GameManager.getInstance().getFlip_f())>=15) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 14:
                if((GameManager.getInstance().getFlip_b())>=15) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;
            case 15:
                if(GameManager.getInstance().getPerfectLanding()>=2) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 16:
                if(GameManager.getInstance().getMines()>=5) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 17:
                if(GameManager.getInstance().getSloppyLanding()>=2) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 18:
                if(GameManager.getInstance().getGoodLanding()>=5) {
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 19:
                if (GameManager.getInstance().getCrapLand() >= 5) {
                    missionCompleted = true;
                    achivementCompleted(missionIndex);
                }
                break;

            case 20:

                if(GameManager.getInstance().getMetersTraveled()>=1000 && GameManager.getInstance().getMetersTraveled()<=1200){
                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }

                break;

            case 21:

                if(GameManager.getInstance().getCoin()>=500) {

                    missionCompleted=true;
                    achivementCompleted(missionIndex);
                }

                break;

            case 22:
                if (GameManager.getInstance().getSignBoards() >= 10) {
                    missionCompleted = true;
                    achivementCompleted(missionIndex);
                }
                break;
            case 23:
                if(GameManager.getInstance().getCoin()>=700) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 24:
                if(GameManager.getInstance().getSignBoards()>=50) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 25:
                 if((GameManager.getInstance().getFlip_b()+GameManager.getInstance().getFlip_f()>=20)){
                     achivementCompleted(missionIndex);
                     missionCompleted=true;
                 }
                break;

            case 26:
                if(GameManager.getInstance().getFlip_b()>=50){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;


            case 27:
                if(GameManager.getInstance().getFlip_f()>=50){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 28:
                if(dataManager.getTotalCoin()>=5000){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 29:
                if(GameManager.getInstance().getOverdrives()>=5){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 30:
                if(GameManager.getInstance().getFlip_b()+GameManager.getInstance().getFlip_f()>=50){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
            break;

            case 31:
                if(GameManager.getInstance().getPerfectLanding()>=10){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 32:
                if(GameManager.getInstance().getSloppyLanding()>=10){
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 33:
                if(GameManager.getInstance().getGoodLanding()>=15){
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 34:
                if(GameManager.getInstance().getCrapLand()>=15){
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 35:
                if(GameManager.getInstance().getOverdrives()>=10){
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 36:
                if(dataManager.getTotalCoin()>=10000){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 37:
                if(GameManager.getInstance().getPerfectLanding()>=25){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 38:
                if(GameManager.getInstance().getGoodLanding()>=25){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 39:
                if(GameManager.getInstance().getFuel()>=100) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 40:

                if(GameManager.getInstance().getBox()>=100){

                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }
                break;

            case 41:
                if(GameManager.getInstance().getCoin()>=2000) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

            case 42:
                // Only a lower bound here, unlike cases 10 and 20.
                if(GameManager.getInstance().getMetersTraveled()>=20000) {
                    achivementCompleted(missionIndex);
                    missionCompleted=true;
                }

                break;

        }

        // Trace with three slots and no matches: cursor 0, 1 and 2 each fail and recurse, then the
        // check at cursor 3 resets it to 0 and marks the check done.
        if(missionCompleted==false){
            AchivementManager.slotCursor++;
            checkForAchivementCompletion();

        } else {
            // Cleared here so the next call starts from false.
            missionCompleted=false;
        }



    }

    /**
     * Maps each active slot to its description in slot order; the returned list is new on each
     * call, so changing it leaves the slots untouched.
     */
    public ArrayList<String> getCurrentMissions(){
        ArrayList<String> currentAchivements=new ArrayList<String>();
        for(int i=0;i<achivementIndex.size();i++){

            currentAchivements.add(achivements.get(Integer.parseInt(achivementIndex.get(i))));
        }

        return currentAchivements;
    }


}
