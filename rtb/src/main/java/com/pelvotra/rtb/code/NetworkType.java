/*
 * Integer constants for network kinds numbered 0 to 6 in declared order, unkown being 0 and G4
 * being 6.
 */
package com.pelvotra.rtb.code;

public interface NetworkType {
	public static final Integer unkown = 0; //(默认网络未知)
	public static final Integer ethernet = 1;
	public static final Integer wifi = 2;
	
	public static final Integer unkonwGeneration = 3; //(未知代际的移动网络)

	public static final Integer G2 = 4; 
	public static final Integer G3 = 5; 

	public static final Integer G4 = 6; 
}
