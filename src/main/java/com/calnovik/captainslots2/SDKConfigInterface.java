package com.calnovik.captainslots2;

public class SDKConfigInterface {
    /**
     * One flag shared by every subclass, so the last initConfig call to run decides for all of
     * them.
     */
    static boolean enable=false;
    static public void initConfig(boolean enable_)
    {
        enable=false;
    }

    static public boolean isSDKConfigEnabe()
    {
        return enable;
    }
}
