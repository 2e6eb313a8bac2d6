/*
 * Holds two shared currency symbol strings for text display.
 */
package com.welrerio.iteacher.utils;

/**
 * 货币符号
 */
public class M {
    public static final String Y = "元";
    public static final String M = "¥";
}
