// Stand-in for Umeng U-App MobclickAgent (the served common:9.5.6 AAR fails JVM verification under Robolectric): analytics settings.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    static boolean debugMode;
    static boolean encrypt;
    static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
