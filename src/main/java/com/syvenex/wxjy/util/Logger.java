/*
 * Logging entry points whose four methods have empty bodies, so every message is discarded.
 */
package com.syvenex.wxjy.util;

public class Logger {

    public static void debug(String msg) {
    }

    public static void info(String msg) {
    }

    public static void warn(String msg) {
    }

    public static void error(String msg) {
    }
}
