/*
 * Runs Google Play in-app billing through IabHelper and reports results to native code. init
 * builds the helper from the concatenated public key and starts setup; when setup succeeds, it
 * queries the inventory and consumes every owned purchase. purchaseConsumption starts a purchase
 * flow whose result returns through the host activity's onActivityResult, which must be forwarded
 * here before mPurchaseFinishedListener can run. A successful purchase is sent to native code with
 * its JSON and signature, announced through nativeCallback on the UI thread, and then consumed so
 * it can be bought again. All state is static and depends on init having stored the activity.
 */
package com.calnovik.captainslots2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.google.play.util.IabHelper;
import com.android.google.play.util.IabResult;
import com.android.google.play.util.Inventory;
import com.android.google.play.util.Purchase;

import java.util.List;

public class googlePlaySDK extends SDKConfigInterface {
     /**
      * Stored by init and used for the billing helper, the UI-thread callback, preferences and the
      * market intent.
      */
     static Activity activity;
	 // Debug tag, for logging
	 static final String TAG = "GooglePlay";
	 // Does the user have the infinite gas plan?
	 static boolean mSubscribedToInfiniteGas = false;
	 // Does the user have the premium upgrade?
	 static boolean mIsPremium = false;
	 /**
	  * Stays null unless init ran with the switch on; the listeners return early when it is null.
	  */
	 public static IabHelper mHelper;
	 /**
	  * Passed to launchPurchaseFlow, so the purchase result reaches onActivityResult under this
	  * request code.
	  */
	 static final int RC_REQUEST = 10001; // (arbitrary) request code for the purchase flow
	 
	 private static String logTag="GooglePlay";
	 
	 //Your Android Public Key
	 static String base64EncodedPublicKey01="YOUR_PUBLIC_KEY_PART_1"; 
	 static String base64EncodedPublicKey02="YOUR_PUBLIC_KEY_PART_2"; 
	 static String base64EncodedPublicKey03="YOUR_PUBLIC_KEY_PART_3"; 
	 static String base64EncodedPublicKeyWrong="YOUR_UNUSED_KEY_PART"; 
	 static String base64EncodedPublicKeyEnd="YOUR_PUBLIC_KEY_END";
	
	 /**
	  * Implemented in native code; it receives the purchase's original JSON and its signature.
	  */
	 public static native void puchaseSuccess(String base64Data, String sigature);
	 /**
	  * The parts are joined in the order 01, 02, 03, End, and the result is the key given to
	  * IabHelper.
	  */
	 static String base64EncodedPublicKey =  new StringBuffer().append(base64EncodedPublicKey01).append(base64EncodedPublicKey02).append(
			 base64EncodedPublicKey03).append(base64EncodedPublicKeyEnd).toString();
	 /**
	  * Action code passed to nativeCallback after a purchase succeeds.
	  */
	 static int GPACTION_PURCHASE_SUCCESS =     0;
	 
	  private static int GPACTION_PURCHASE_FAILED =     1;			    
	 
	 /**
	  * Implemented in native code; it is called on the UI thread with an action code and, here,
	  * null data.
	  */
	 public static native void nativeCallback(int action, String base64Data);
	 
	 public static void init(Activity activity_) {
		 activity=activity_;
		 // Must follow the assignment above, because initConfig reads the resource through the
		 // activity.
		 initConfig(false);
		 if(isSDKConfigEnabe()){
			   Log.d(TAG, "Creating IAB helper.");
		       mHelper = new IabHelper(activity, base64EncodedPublicKey);
		        mHelper.enableDebugLogging(true);
		        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		            public void onIabSetupFinished(IabResult result) {
		                // On setup failure, nothing is queried, so earlier unconsumed purchases
		                // stay unconsumed until a later successful setup.
		                if (!result.isSuccess()) {
		                    degugLog("Problem setting up in-app billing: " + result);
		                    return;	
		                }
		                if (mHelper == null) return;

		                // The inventory result arrives in mGotInventoryListener.
		                mHelper.queryInventoryAsync(mGotInventoryListener);
		            }
		        }); 
		 }
     }
	 
   //Consum Buy
	 public static void purchaseConsumption(String inappid)
     {
		 // When the switch is on, init has already created mHelper, so it is not null here.
		 if(isSDKConfigEnabe()){
			setWaitScreen(true); 
			Log.i (logTag, "purchaseConsumption:"+inappid);
			String inAppItemId = inappid; 
			String payload = "";
			mHelper.launchPurchaseFlow(activity,inAppItemId, RC_REQUEST,
			mPurchaseFinishedListener, payload);
		 }
        }  
	
	static void purchaseSuccessful(String base64Data, String sigature)
     {
      if(isSDKConfigEnabe()){
          // Runs only when the switch is on; otherwise the native side never receives the purchase
          // data.
          puchaseSuccess(base64Data,sigature); 
      }
	 }
	
    public static void degugLog(String degug)
    {
    	 Log.e(TAG,"**** captian Slots Error: " + degug);
         alert("Error: " + degug);
    }
   
    // Listener that's called when we finish querying the items and subscriptions we own
    private static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
         // Consumes each purchase still owned at startup, for example one bought before the app
         // closed before its consume finished. Unlike a new purchase, this path does not call
         // puchaseSuccess or nativeCallback.
         public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        	 if (mHelper == null) return;

             if (result.isFailure()) 
             {
            	  degugLog("Failed to query inventory: " + result);
                  return;
             }
             Log.d(logTag, "Query successful."); 
             // The loop skips null entries.
             List<Purchase> allPurchases = inventory.getAllPurchases(); 
             for (Purchase purchase : allPurchases){
            	 if(purchase != null && verifyDeveloperPayload(purchase)){
            		 Log.d(logTag, "We have comsumption. Consuming it.");
    			     mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            	 }
                 
             }
           
             updateUi();
             setWaitScreen(false);
       	   	 Log.d(logTag, "Initial inventory query finished; enabling main UI.");
        }
    };
    
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    	public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
    	{
    		// Once this listener has passed both checks, the purchase is reported to native code
    		// before it is consumed, so the report happens even if the consume fails later.
    		if (mHelper == null) return;
	        	
	        // A failed or cancelled flow only hides the wait screen, and native code is not
	        // notified.
	        if (result.isFailure()) 
	        {
	            setWaitScreen(false);
	            return;
	        }
	            
	        if (!verifyDeveloperPayload(purchase)) 
	        { 
	        	setWaitScreen(false);
	            return;
	        }
	        
	        Log.d(logTag, "Purchase mOriginalJson:"+  purchase.getOriginalJson());
	        Log.d(logTag, "Purchase getSignature:"+  purchase.getSignature()); 
	        
	        purchaseSuccessful(purchase.getOriginalJson(), purchase.getSignature());
	        // The native callback is posted to the UI thread, while puchaseSuccess above runs on
	        // whichever thread delivered this result.
	        activity.runOnUiThread(new Runnable(){
	        	public void run(){
	        	    nativeCallback(GPACTION_PURCHASE_SUCCESS,null);
	        	}
        	});
	        
	        // Only a purchase with a non-empty SKU is consumed; consuming is what lets the same
	        // item be bought again.
	        if (!purchase.getSku().equals("")) 
	        {
	        	Log.d(logTag, "Purchase is over. Starting gas consumption.");
	        	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        } 
	    }
    };
    
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Whether the consume succeeds or fails, the UI is updated and the wait screen is cleared.
        public void onConsumeFinished(Purchase purchase, IabResult result) 
        {
	        if (mHelper == null) return;
	        if (result.isSuccess()) 
	        {
	            saveData();
	        } 
	        else 
	        {
	            degugLog("Error while consuming: " + result);
	        }
	        
	        Log.d(logTag, "End consumption flow.");
	        updateUi();
	        setWaitScreen(false);
        }
    };
    
    protected static void updateUi() 
    {
    	if(isSDKConfigEnabe()){
    		
    	}
    }
    
    protected static void  setWaitScreen(boolean set)
    {
    }
    
    /** Verifies the developer payload of a purchase.*/
    static boolean verifyDeveloperPayload(Purchase p) { 
        String payload = p.getDeveloperPayload(); 
        //TODO: 如果有后台下单功能的话，需要在这里实现验证
        return true; 
    } 
   
    public static void alert(String message)
    {
    }

    public static void saveData() 
    {  
		SharedPreferences.Editor spe = activity.getPreferences(activity.MODE_PRIVATE).edit();
        spe.commit();
    }

    public static void loadData() 
    {
    	if(isSDKConfigEnabe()){
    		SharedPreferences sp = activity.getPreferences(activity.MODE_PRIVATE);
    	}
    }

 

	// This SDK's own switch, so another SDK's initConfig does not turn it on or off.
	private static boolean enable=false;

	public static boolean isSDKConfigEnabe()
	{
		return enable;
	}

	public static void initConfig(boolean enabe) {
		// The argument is ignored; the switch comes from R.bool.GooglePlay.
		enable=activity.getResources().getBoolean(R.bool.GooglePlay);
	}
	
	public static void launchMarketForRate() { 
	    // Builds a market URI for this app's package, opened by any activity that handles
	    // ACTION_VIEW for it.
	    Uri uri = Uri.parse("market://details?id=" +  activity.getPackageName());
	    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);  
	    try {
	        activity.startActivity(myAppLinkToMarket); 
	      } catch (ActivityNotFoundException e) {
	        // Shown when no installed app can open the market URI.
	        Toast.makeText(activity, " Sorry, Not able to open!",  Toast.LENGTH_SHORT).show(); 
	    }
	    
	}
	
	/**
	 * Returns true only when the helper handled the result, so the host activity skips its default
	 * handling; returns false when the switch is off or there is no helper.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if(isSDKConfigEnabe()){
			if (mHelper == null) return false;
		   return mHelper.handleActivityResult(requestCode, resultCode, data);
		}else{
			return false;
		}
       
	}
	
}
