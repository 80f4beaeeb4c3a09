package com.calnovik.captainslots2;

public class SDKConfigInterface {
    /**
     * Each subclass hides this flag and isSDKConfigEnabe with its own, so each SDK keeps its own
     * switch.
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
