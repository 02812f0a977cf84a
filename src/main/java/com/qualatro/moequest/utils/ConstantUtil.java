/*
 * Holds one mutable static int flag, 1 by default, that any code in the app can read or change.
 */
package com.qualatro.moequest.utils;

public class ConstantUtil {

    /**
     * 版本信息含指定说明时置0
     */
    public static int xiaomiflag = 1;
}
