/*
 * Integer codes 0 to 8 naming why no bid was made, from unknownError at 0 to unmatchedUser at 8;
 * each value is used once, so a code maps back to one name.
 */
package com.pelvotra.rtb.code;

/**
 * API for communicating reasons for not bidding. 
 */
public interface NoBidReason {
	
	public static final Integer unknownError = 0; 
	public static final Integer technicalError = 1; 
	public static final Integer invalidRequest = 2;
	public static final Integer knownWebSpider = 3;
	public static final Integer suspectedNonHumanTraffic = 4; //无效流量(Non-Human Traffic)
	public static final Integer CloudDataCenterProxyIP = 5;
	public static final Integer unsupportedDevice = 6;
	public static final Integer blockedPublisherSite = 7;
	public static final Integer unmatchedUser = 8;
}
