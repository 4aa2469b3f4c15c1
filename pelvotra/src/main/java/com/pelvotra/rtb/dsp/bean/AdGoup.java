/*
 * A plain bean for an ad group in the RTB DSP package. It holds its owning Campaign, lists of
 * category, advertiser and location entries, a price, and an ad location code. It also holds the
 * KeywordsAndPrice and Creative children, which are mapped through JPA annotations to a field
 * named adGoup on the child side. Every getter returns the stored reference itself, and every
 * setter stores the caller's object without copying it.
 */
package com.pelvotra.rtb.dsp.bean;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

public class AdGoup {
	private Long adGoupId;
	/**
	 * The link is marked optional = false, so each ad group must reference a Campaign through the
	 * campaignId join column. Only REFRESH and MERGE cascade to the campaign, so persisting a new
	 * group does not persist its campaign.
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH, CascadeType.MERGE }, optional = false)
	@JoinColumn(name = "campaignId")
	private Campaign campaign;
	/**
	 * The category and advertiser lists (cat, bcat, badv) use CharSequence, while the location
	 * lists use String.
	 */
	private List<CharSequence> cat;

	private List<String> countrys;

	private List<String> provinces;

	private List<String> citys;

	private List<String> bcountrys;

	private List<String> bprovinces;

	private List<String> bcitys;
	/**
	 * This is the inverse side: KeywordsAndPrice.adGoup owns the relation, so only that field sets
	 * the link. The list loads lazily, and MERGE and PERSIST cascade to the children.
	 */
	@OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY, mappedBy = "adGoup")
	private List<KeywordsAndPrice> keywords;

	private List<CharSequence> bcat;

	private List<CharSequence> badv;

	/**
	 * The price is boxed and has no default, so it stays null until it is set, unlike adLocation.
	 */
	private Double price;

	// -1 when no location is set
	private int adLocation=-1;

	/**
	 * This uses the same inverse, lazy mapping as keywords, with its owning field named adGoup in
	 * Creative.
	 */
	@OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY, mappedBy = "adGoup")
	private List<Creative> creative;

	public Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(Campaign campaign) {
		this.campaign = campaign;
	}

	public Long getAdGoupId() {
		return adGoupId;
	}

	public void setAdGoupId(Long adGoupId) {
		this.adGoupId = adGoupId;
	}

	/**
	 * The live list comes back, so a caller's edits change this group's state directly.
	 */
	public List<CharSequence> getCat() {
		return cat;
	}

	public void setCat(List<CharSequence> cat) {
		this.cat = cat;
	}

	public List<String> getCountrys() {
		return countrys;
	}

	public void setCountrys(List<String> countrys) {
		this.countrys = countrys;
	}

	public List<String> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<String> provinces) {
		this.provinces = provinces;
	}

	public List<String> getCitys() {
		return citys;
	}

	public void setCitys(List<String> citys) {
		this.citys = citys;
	}

	public List<String> getBcountrys() {
		return bcountrys;
	}

	public void setBcountrys(List<String> bcountrys) {
		this.bcountrys = bcountrys;
	}

	public List<String> getBprovinces() {
		return bprovinces;
	}

	public void setBprovinces(List<String> bprovinces) {
		this.bprovinces = bprovinces;
	}

	public List<String> getBcitys() {
		return bcitys;
	}

	public void setBcitys(List<String> bcitys) {
		this.bcitys = bcitys;
	}

	public List<KeywordsAndPrice> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<KeywordsAndPrice> keywords) {
		this.keywords = keywords;
	}

	public List<CharSequence> getBcat() {
		return bcat;
	}

	public void setBcat(List<CharSequence> bcat) {
		this.bcat = bcat;
	}

	public List<CharSequence> getBadv() {
		return badv;
	}

	public void setBadv(List<CharSequence> badv) {
		this.badv = badv;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public int getAdLocation() {
		return adLocation;
	}

	public void setAdLocation(int adLocation) {
		this.adLocation = adLocation;
	}

}
