/*
 * Declares no constants or methods, so implementing it adds nothing.
 */
package com.pelvotra.rtb.code;

public interface DeviceType {

}
