/*
 * Static helpers that log info and warning messages to an SLF4J logger, with a fixed mod prefix
 * before each message.
 */
package com.valtabex.fpsboostpvp.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FPSBoostPVPLogger {
    private static final Logger LOG = LoggerFactory.getLogger("FPSBoostPVP");
    public static void info(String msg) { LOG.info("[FPSBoostPVP] " + msg); }
    public static void warn(String msg) { LOG.warn("[FPSBoostPVP] " + msg); }
}
