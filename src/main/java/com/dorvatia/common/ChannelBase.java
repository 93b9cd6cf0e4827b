/*
 * Holds default no-op hooks for lifecycle, account, payment and sharing, which a channel subclass
 * overrides as needed. It also provides helpers that pass results to Unity through
 * UnitySendMessage, mostly to the ChannelManager object.
 */
package com.dorvatia.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class ChannelBase {

    public void onCreate(Bundle savedInstanceState){
    }

    public void onStart(){
    }

    public void onRestart(){
    }

    public void onResume(){
    }

    public void onPause(){
    }

    public void onStop(){
    }

    public void onDestroy(){
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    public void onNewIntent(Intent intent){
    }

    public void showFAQs(){
    }

    public void showConversation(){
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        ;
    }

    public boolean onBackPressed()
    {
        // Returning false by default means the channel does not claim the back press.
        return false;
    }

    //活动退出
    public void startExit()
    {
    }

    //活动注销
    public void startLogout()
    {
    }

    //活动登录
    public void startLogin(String extension)
    {
    }

    //活动分享
    public void startShare()
    {
    }

    //活动支付
    public void startPay(String jsonMsg)
    {
    }

    //初始化sdk
    public void initSdk(String objName, String callback){
    }

    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){

    }

    //上传玩家信息
    public void uploadPlayerInfo(String jsonMsg)
    {
    }

    protected void UnitySendMessageLogout(final String msg) {
        UnityPlayer.UnitySendMessage("ChannelManager", "LogoutFromChannel", msg);
    }

    protected void UnitySendMessageChangeAccount(final String msg) {
        UnityPlayer.UnitySendMessage("ChannelManager", "ChangeAccountFromChannel", msg);
    }

    /**
     * The only helper whose target object and method come from the caller, letting initSdk's
     * registered receiver get the init result.
     */
    protected void UnitySendMessageChangeInit(final String objName, final String callback, final String msg) {
        UnityPlayer.UnitySendMessage(objName, callback, msg);
    }

    protected void UnitySendMessageLogin(final String msg) {
        UnityPlayer.UnitySendMessage("ChannelManager", "Login", msg);
    }

    protected void UnitySendMessageRequestProducts(final String msg) {
        UnityPlayer.UnitySendMessage("ChannelManager", "RequestProducts", msg);
    }

    /**
     * Subclasses send "1" or "0" here, so Unity's Pay handler sees a bare status string.
     */
    protected void UnitySendMessagePay(final String msg) {
        UnityPlayer.UnitySendMessage("ChannelManager", "Pay", msg);
    }
}
