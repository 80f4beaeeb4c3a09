/*
 * Sends install, login, level, tutorial and checkout events to AppsFlyer, each gated by a switch
 * read from the R.bool.AppsFlyer resource. init must run first: it stores the Context that
 * initConfig and every tracking call use, and until it runs the switch stays false, so every other
 * method does nothing. login records a combined customer id, and checkout turns a purchase into a
 * revenue event in USD.
 */
package com.calnovik.captainslots2;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class appsFlyerSDK extends SDKConfigInterface {

	private static String logTag="AppsFlyer";
	
	/**
	 * Set only by init and passed to every trackEvent and sendTracking call.
	 */
	private static Context context;
	
	/** AppsFlyer key*/
	public static String dev_key = "YOUR_APPSFLYER_DEV_KEY";
	
	/**
	 * Filled only by a login whose two ids are both non-blank.
	 */
	private static String user_id;
	private static String server_id;
	 
	
	public static void init(Context context_) {
		try{
			// Must come before initConfig, which reads the resource through this context.
			context=context_;
			// The argument is ignored; the switch comes only from the boolean resource.
			initConfig(false);
			if(isSDKConfigEnabe()){
				AppsFlyerLib.setAppsFlyerKey(dev_key);
				AppsFlyerLib.setCurrencyCode("USD");
				AppsFlyerLib.setUseHTTPFalback(true);
		        Log.d(logTag, "init");   
			}
	        
		}catch(Exception e){
			// Any exception, including a missing resource, is only logged, so the switch keeps its
			// earlier value and later calls may stay no-ops.
			Log.d(logTag, "init error="+e.getMessage());
		}
		
     }
	
	public static void login(String server_id_, String user_id_, String fbemail, String gmail) {
		if(isSDKConfigEnabe()){
			 Log.i (logTag, "login : server_id_ =" + server_id_ + "user_id_ "+ user_id_);
			try {
				// Null, empty or whitespace-only ids jump to the catch below, so no event is sent
				// and the previously stored ids are kept.
				if (isEmpty(server_id_) || isEmpty(user_id_)) {
					throw new Exception("AppsFlyer.login Exception server_id_  or user_id_ is null");
				}
			
				user_id = user_id_;
				server_id = server_id_;
			    // For example, server "s1" and user "42" give the customer id "s1_42".
			    String uid = server_id+"_"+user_id;
			    AppsFlyerLib.setCustomerUserId(uid);
			    
			    /**类似购物车机会成为转换跟踪或可能成为参与扶持者的任何内部参数。*/
			    Map<String, Object> eventValue = new HashMap<String, Object>();
			    // Both addresses go into one comma-joined value; a null one becomes the text
			    // "null" through string concatenation.
			    eventValue.put("email", fbemail+","+gmail);
			    AppsFlyerLib.trackEvent(context, "login", eventValue);
			    Log.d(logTag, "login uid="+uid); 
				
			} catch (Exception e) {
				Log.d(logTag, "login error="+e.getMessage());
			}
		}
		
	}
	
	public static void install() {
		if(isSDKConfigEnabe()){
			// Nothing here stops repeated sends; journeygame calls this only when isfirstLaunch
			// returns true.
			AppsFlyerLib.sendTracking(context);
			Log.d(logTag, "install");
		}
	}
	
	/** 玩家升级时的回调函数 */
	public static void level(int level)
	{
		if(isSDKConfigEnabe()){
			Log.i (logTag, "level ,level="+level);
			// The level number is part of the event name, so level 5 is sent as "level5" with no
			// event values.
			AppsFlyerLib.trackEvent(context, "level"+level, null);
		}
	}
	
	/** 玩家播放完第一次的教程后的回调函数 */
	public static void tutorial() {
		if(isSDKConfigEnabe()){
			AppsFlyerLib.trackEvent(context, "tutorial", null);
			Log.d(logTag, "tutorial");
		}
	}
	
	
	/**
	 *   玩家购买结束后的回调函数
	 */
	public static void checkout (String order_id,String content_type,String content_id,String chargeVal)
	{
		if(isSDKConfigEnabe()){
			Log.i (logTag, "checkout  order_id" + order_id +" content_type = "+content_type + "content_id = " +
					content_id + "chargeVal"+ chargeVal );
			try 
			{
		
				// shorten overly long order ids before sending them
				String order_id_ = order_id;
				// For example, a 150-character order id is cut to its first 100 characters; null
				// passes through unchanged.
				if (order_id_!= null && order_id_.length() > 100) {
					order_id_ = order_id_.substring(0, 100);
				}
				  
				/**类似购物车机会成为转换跟踪或可能成为参与扶持者的任何内部参数。*/		
				Map<String, Object> eventValue = new HashMap<String, Object>();
				// "4.99" becomes 4.99f; a null or non-numeric chargeVal throws into the catch
				// below, so no checkout event is sent.
				float val = Float.parseFloat(chargeVal);
		        eventValue.put("af_revenue",val );
		        eventValue.put("af_content_type", content_type); 
		        eventValue.put("af_content_id", content_id);
		        eventValue.put("af_currency", "USD");
		        eventValue.put("order_id", order_id_);	
		        
		        AppsFlyerLib.trackEvent(context, "checkout", eventValue);
		        
		        Log.d(logTag, "purchase,val="+val+" success");
			}
			catch(Exception ex)
			{
				Log.d(logTag, "purchase error "+ex.getMessage());
			}
		}
	}
	
	
	/**
	 * Whitespace-only strings count as empty because of the trim.
	 */
	private static boolean isEmpty(String str) {
		return str == null || "".equals(str.trim());
	}

	// This SDK's own switch, so another SDK's initConfig does not turn it on or off.
	private static boolean enable=false;

	public static boolean isSDKConfigEnabe()
	{
		return enable;
	}

	public static void initConfig(boolean enabe) {
		enable=context.getResources().getBoolean(R.bool.AppsFlyer);
	}
}
