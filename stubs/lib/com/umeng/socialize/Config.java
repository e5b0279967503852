// Stand-in for Umeng U-Share Config (not served): the SDK's debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
