/*
 * Holds the log tag that every ad class passes to Log.e.
 */
package org.cyrovan.ad.pangle;

/**
 * 全局使用常量
 */
public class Const {
    public static final String TAG = "TMe_Demo";//用于LOG
}
