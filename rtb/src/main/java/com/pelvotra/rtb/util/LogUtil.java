/*
 * Writes an error message and its exception at SEVERE level to the java.util.logging logger named
 * by IConstants.errorLogName.
 */
package com.pelvotra.rtb.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {

	private static final Logger errorLog = Logger.getLogger(IConstants.errorLogName);

	public static void errLog(String message, Throwable e) {
		errorLog.log(Level.SEVERE, message, e);
	}

}
