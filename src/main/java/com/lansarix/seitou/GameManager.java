/*
 * Holds the game's static state and saves the player's UserManager fields to the "IWANTCAR"
 * preferences. userInit resets every field to a new-game value and saves at once. readUserInfo
 * loads the fields back with per-key defaults, and saveUserInfo writes them all and flushes. The
 * key strings in read and save must match, or that value silently falls back to its default.
 */
package com.lansarix.seitou;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

public class GameManager {
   /**
    * Main screen kept here so that the back handler of any other screen can return to it.
    */
   public static Screen mainScreen;
   public static boolean adReceived=false;
   /**
    * Id of the current stage of play; EventManager sets it to STAGE_YAOHAO before opening the
    * yaohao screen.
    */
   public static int currentStage=TeiSuu.STAGE_POST;
   public static void userInit(){
       UserManager.dollar = 250000;
       UserManager.blood = 1000;
       UserManager.soul = 1000;
       UserManager.yaohaoCishu = 60;
       UserManager.yaohaoBeishu = 10;
       UserManager.currentDays = 1;
       UserManager.baseCode = MathUtils.random(1,2500);
       UserManager.car = -1;
       UserManager.jobId = -1;
       UserManager.code = createCode();
       UserManager.secondPerDay = 3;
       UserManager.needTraining = false;
       UserManager.jobDollar = 0;
       UserManager.jobBlood = 0;
       UserManager.jobSoul = 0;
       // The new game is saved right away, so a restart reads these values instead of
       // readUserInfo's defaults.
       saveUserInfo();
   }
    public static void readUserInfo(){
        Preferences preferences = Gdx.app.getPreferences("IWANTCAR");
        UserManager.dollar = preferences.getInteger("dollar",200000);
        UserManager.blood = preferences.getInteger("blood",1000);
        UserManager.soul = preferences.getInteger("soul",1000);
        UserManager.yaohaoCishu = preferences.getInteger("yaohaoCishu",60);
        UserManager.yaohaoBeishu = preferences.getInteger("yaohaoBeishu",10);
        UserManager.currentDays = preferences.getInteger("currentDays",1);
        UserManager.baseCode = preferences.getInteger("baseCode",MathUtils.random(1,2500));
        UserManager.car = preferences.getInteger("car",-1);
        UserManager.jobId = preferences.getInteger("jobId",-1);
        // Keys that are absent take the given defaults; baseCode and code get fresh random values
        // when nothing was saved.
        UserManager.code = preferences.getLong("code",createCode());
        UserManager.secondPerDay = preferences.getFloat("secondPerDay",3);
        UserManager.needTraining = preferences.getBoolean("needTraining",true);
        UserManager.jobDollar = preferences.getInteger("jobDollar",0);
        UserManager.jobBlood = preferences.getInteger("jobBlood",0);
        UserManager.jobSoul = preferences.getInteger("jobSoul",0);
    }
    /**
     * Builds 14 random digits from 1 to 9, so there is no zero and no leading zero. The result
     * lies between 11111111111111 and 99999999999999, well inside the range of a long.
     */
    public static long createCode() {
        String s = "";
        for (int i = 0; i < 14; i ++) {
            s += String.valueOf(MathUtils.random(1, 9));
        }
        return Long.valueOf(s);
    }
    public static void saveUserInfo(){
        Preferences preferences = Gdx.app.getPreferences("IWANTCAR");
       preferences.putInteger("dollar", UserManager.dollar);
       preferences.putInteger("blood",UserManager.blood);
       preferences.putInteger("soul",UserManager.soul);
       preferences.putInteger("yaohaoCishu",UserManager.yaohaoCishu);
       preferences.putInteger("yaohaoBeishu",UserManager.yaohaoBeishu);
       preferences.putInteger("currentDays",UserManager.currentDays);
       preferences.putInteger("baseCode",UserManager.baseCode);
       preferences.putInteger("car", UserManager.car);
       preferences.putInteger("jobId", UserManager.jobId);
       preferences.putLong("code", UserManager.code);
        preferences.putFloat("secondPerDay",UserManager.secondPerDay);
        preferences.putBoolean("needTraining",UserManager.needTraining);

        preferences.putInteger("jobDollar",UserManager.jobDollar);
        preferences.putInteger("jobBlood",UserManager.jobBlood);
        preferences.putInteger("jobSoul",UserManager.jobSoul);
       // The put calls only stage changes in memory; flush writes them to storage.
       preferences.flush();
       System.out.println("保存了用户信息");
   }
    private static String serObject (UserManager userManager) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//关联到内存的数据输出流
        ObjectOutputStream oos = new ObjectOutputStream(baos);//关联到内存的对象输出流
        oos.writeObject(userManager );//向对象输出流中写入用户数据
        oos.flush();
        String serStr = baos.toString("ISO-8859-1");  //获取数据输出的缓冲区字符串
        serStr = URLEncoder.encode(serStr, "UTF-8");  //URLEncode编码
        oos.close();
        baos.close();
        return serStr ;
    }

}
