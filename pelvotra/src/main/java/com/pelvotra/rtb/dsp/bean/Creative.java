/*
 * Bean holding a single AdGoup reference, set and read through a plain setter and getter.
 */
package com.pelvotra.rtb.dsp.bean;

public class Creative {
	private AdGoup adGoup;

	public AdGoup getAdGoup() {
		return adGoup;
	}

	public void setAdGoup(AdGoup adGoup) {
		this.adGoup = adGoup;
	}

}
