/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.pelvotra.rtb.bean;

public class Inventory {

}
