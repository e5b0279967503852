// Stand-in for AndroidUtilCode 1.x RegexUtils (not served): mainland mobile number check.
package com.blankj.utilcode.util;

public final class RegexUtils {
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.toString().matches("^1[3-9]\\d{9}$");
    }
}
