/*
 * A Unity host activity that sets up the SDK and the ad manager when it is created. It exposes one
 * public method per game screen or event, and each either triggers an AdManager action or only
 * logs. ADCallBackJAVA carries an ad result string back to the Unity side.
 */
package com.symera.symera;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity  {
    Activity activity;
    /**
     * Holds the last computed loseCount modulo 3. It only matters inside AD_Screen_Lose.
     */
    int remainder;
    int winCount = 1;

    int loseCount = 1;
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The SDK is initialized before the ad manager. Both receive this activity, which is also
        // saved in the field for the screen hooks below.
        SdkInitializer.getInstance().init(activity);
        AdManager.getInstance().init(activity, 80);

    }
    //主界面
    public void AD_Screen_MainUI(){
        Log.e("11111111111111111", "AD_Screen_MainUI");
    }
    //暂停
    public void AD_Screen_Pause(){
        // Pause, Setting, Store and the non-third Lose calls all show the same ad chain. Play uses
        // showAdByState instead.
        AdManager.getInstance().showAdChain(activity);
        Log.e("11111111111111111", "AD_Screen_Pause");
    }
    //继续
    public void AD_Screen_Resume(){
        Log.e("11111111111111111", "AD_Screen_Resume");
   }
    //设置界面
    public void  AD_Screen_Setting(){
        Log.e("11111111111111111", "AD_Screen_Setting");
        AdManager.getInstance().showAdChain(activity);
    }
    //游戏中界面
    public void  AD_Screen_Play(){
        AdManager.getInstance().showAdByState(activity);
        Log.e("11111111111111111", "AD_Screen_Play");
    }
    //统计
    public void  AD_Screen_Statistics(){
        Log.e("11111111111111111", "AD_Screen_Statistics");

    }
    //成就
    public void  AD_Screen_Achievement(){
        Log.e("11111111111111111", "AD_Screen_Achievement");

    }
    //商城
    public void  AD_Screen_Store(){
        AdManager.getInstance().showAdChain(activity);
        Log.e("11111111111111111", "AD_Screen_Store");
    }

    //胜利界面
    public void AD_Screen_Win() {
        Log.e("11111111111111111", "AD_Screen_Win");
    }

    //失败界面
    public void AD_Screen_Lose() {
        // With loseCount starting at 1, losses 1 and 2 show the ad chain,
        // loss 3 only preloads a video ad, then the cycle repeats.
        remainder = loseCount % 3;
        if(remainder == 0){
            // The counter advances on both branches, so every call moves one step through the
            // three-step cycle.
            loseCount++;
            AdManager.getInstance().preloadVideoAd(activity);
            Log.e("@@@@@", "AD_Screen_Lose==3");
        }else{
            loseCount++;
            AdManager.getInstance().showAdChain(activity);
            Log.d("@@@@@", "AD_Screen_Lose: !=3");
        }
        Log.e("11111111111111111", "AD_Screen_Lose");
    }
    public void AD_QuitGame() {
        AdManager.getInstance().exitGame(activity);
        Log.e("11111111111111111", "AD_QuitGame");
    }
    //激励广告
    public void  AD_Video(){
        AdManager.getInstance().showRewardVideo(activity);
        Log.e("11111111111111111", "AD_Video");
    }
    // Java 方法，供 C# 调用
    public void ADCallBackJAVA(String adState) {
        if ("0".equals(adState)){
            // The toast is posted through runOnUiThread so it is shown on the UI thread, whichever
            // thread calls in.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "没有视频广告",
                            Toast.LENGTH_SHORT).show();
                }
            });
            UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", adState);
        }else{
        UnityPlayer.UnitySendMessage("SDK", "ADCallBackCS", adState);
        Log.e("11111111111111111", "AD_Video");
        }
    }
}
