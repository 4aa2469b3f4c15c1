/*
 * Empty bean class with no fields or methods, so instances carry no data.
 */
package com.pelvotra.rtb.dsp.bean;

public class Campaign {

}
