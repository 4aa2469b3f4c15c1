/*
 * Mutable bean for one bid: string ids tying it to an impression, ad and creative, a BigDecimal
 * price, markup and URLs, category and attribute lists, a deal id, two Integers h and w, and an
 * Ext. Nothing is checked or defaulted, so each getter returns exactly what its setter last
 * stored, or null before any set.
 */
package com.pelvotra.rtb.bean;

import java.math.BigDecimal;
import java.util.List;

public class Bid {

	/** ID of the bid */
	private CharSequence id;

	/** ID of the impression in the bid request */
	private CharSequence impid;

	/** bid price */
	private BigDecimal price;

	/** ID to the ad from advertiser database */
	private CharSequence adid;

	private CharSequence nurl;

	/** ad markup */
	private CharSequence adm;

	/** landing page */
	private List<CharSequence> adomain;

	private CharSequence bundle;

	/** url */
	private CharSequence iurl;

	/** creative (from advertiser database) id */
	private CharSequence crid;

	/** content categories of the creative */
	private List<CharSequence> cat;

	/** creative attributes */
	private List<Integer> attr;

	private CharSequence dealid;

	/**
	 * Boxed, like w, so null can mark a value never set apart from 0.
	 */
	private Integer h;

	private Integer w;

	/**
	 * Ext declares no members, so this carries an empty object or null.
	 */
	private Ext ext;

	public CharSequence getId() {
		return id;
	}

	public void setId(CharSequence id) {
		this.id = id;
	}

	public CharSequence getImpid() {
		return impid;
	}

	public void setImpid(CharSequence impid) {
		this.impid = impid;
	}

	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * Stored as given with no rounding or scale change, so 1.5 and 1.50 stay distinct under
	 * equals.
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public CharSequence getAdid() {
		return adid;
	}

	public void setAdid(CharSequence adid) {
		this.adid = adid;
	}

	public CharSequence getNurl() {
		return nurl;
	}

	public void setNurl(CharSequence nurl) {
		this.nurl = nurl;
	}

	public CharSequence getAdm() {
		return adm;
	}

	public void setAdm(CharSequence adm) {
		this.adm = adm;
	}

	public List<CharSequence> getAdomain() {
		return adomain;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show through getAdomain;
	 * setCat and setAttr behave the same.
	 */
	public void setAdomain(List<CharSequence> adomain) {
		this.adomain = adomain;
	}

	public CharSequence getBundle() {
		return bundle;
	}

	public void setBundle(CharSequence bundle) {
		this.bundle = bundle;
	}

	public CharSequence getIurl() {
		return iurl;
	}

	public void setIurl(CharSequence iurl) {
		this.iurl = iurl;
	}

	public CharSequence getCrid() {
		return crid;
	}

	public void setCrid(CharSequence crid) {
		this.crid = crid;
	}

	public List<CharSequence> getCat() {
		return cat;
	}

	public void setCat(List<CharSequence> cat) {
		this.cat = cat;
	}

	public List<Integer> getAttr() {
		return attr;
	}

	public void setAttr(List<Integer> attr) {
		this.attr = attr;
	}

	public CharSequence getDealid() {
		return dealid;
	}

	public void setDealid(CharSequence dealid) {
		this.dealid = dealid;
	}

	public Integer getH() {
		return h;
	}

	public void setH(Integer h) {
		this.h = h;
	}

	public Integer getW() {
		return w;
	}

	public void setW(Integer w) {
		this.w = w;
	}

	public Ext getExt() {
		return ext;
	}

	public void setExt(Ext ext) {
		this.ext = ext;
	}

}
