/*
 * Shared strings: five log names and the value ssp:, all implicitly public static final.
 */
package com.pelvotra.rtb.util;

public interface IConstants {

	String requestLogName = "REQUEST_LOG";
	
	String bidRequestLogName = "BID_REQUEST_LOG";

	String bidResponseLogName = "BID_RESPONSE_LOG";

	String responseLogName = "RESPONSE_LOG";
	
	String errorLogName = "SYSTEMERROR_LOG";

	String ssp = "ssp:";
	
}
