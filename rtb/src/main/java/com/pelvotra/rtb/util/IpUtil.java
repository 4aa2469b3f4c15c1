/*
 * At class load reads IP_DATA_PATH from /terminal.properties, turns on IP.enableFileWatch before
 * IP.load, and getArea returns IP.find's array as a fixed-size list.
 */
package com.pelvotra.rtb.util;

import java.util.Arrays;
import java.util.List;

public class IpUtil {
	
	static String ipDataPath = PropertiesUtil.getProperties("/terminal.properties").getProperty("IP_DATA_PATH");
	
	static {
		IP.enableFileWatch = true;
        IP.load(ipDataPath);
	}

	public static List<String> getArea(String ipString){
		return Arrays.asList(IP.find(ipString));
	}
	
	public static void main(String[] args) {
		System.out.println(getArea("203.0.113.10"));
		System.out.println(getArea("100.97.142.189"));
	}
	
}
