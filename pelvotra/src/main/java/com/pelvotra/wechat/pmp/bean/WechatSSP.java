/*
 * A JPA entity stored in table wechatssp, extending WechatBase. It adds four string lists (bcat,
 * badv, wadv, wseat), two bid floors, and the integer fields isPmp, cpm, cpc and isAppend. The
 * accessors read and write the fields directly.
 */
package com.pelvotra.wechat.pmp.bean;

import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "wechatssp")
public class WechatSSP extends WechatBase {

	@ElementCollection
	private List<String> bcat;

	@ElementCollection
	private List<String> badv;

	@ElementCollection
	private List<String> wadv;

	@ElementCollection
	private List<String> wseat;

	public List<String> getBcat() {
		return bcat;
	}

	public void setBcat(List<String> bcat) {
		this.bcat = bcat;
	}

	public List<String> getBadv() {
		return badv;
	}

	public void setBadv(List<String> badv) {
		this.badv = badv;
	}

	public List<String> getWadv() {
		return wadv;
	}

	public void setWadv(List<String> wadv) {
		this.wadv = wadv;
	}

	public List<String> getWseat() {
		return wseat;
	}

	public void setWseat(List<String> wseat) {
		this.wseat = wseat;
	}

	/**
	 * Both floors start at 0F rather than null, so a new entity reads as zero until it is set.
	 */
	private Float cpmBidfloor = 0F;
	private Float cpcBidfloor = 0F;

	public Float getCpmBidfloor() {
		return cpmBidfloor;
	}

	public void setCpmBidfloor(Float cpmBidfloor) {
		this.cpmBidfloor = cpmBidfloor;
	}

	public Float getCpcBidfloor() {
		return cpcBidfloor;
	}

	public void setCpcBidfloor(Float cpcBidfloor) {
		this.cpcBidfloor = cpcBidfloor;
	}

	/**
	 * isPmp, cpm and cpc have no initializer and stay null until set, while isAppend starts at 0.
	 */
	private Integer isPmp;

	private Integer cpm;

	private Integer cpc;

	private Integer isAppend = 0;

	public Integer getIsPmp() {
		return isPmp;
	}

	public void setIsPmp(Integer isPmp) {
		this.isPmp = isPmp;
	}

	public Integer getCpm() {
		return cpm;
	}

	public void setCpm(Integer cpm) {
		this.cpm = cpm;
	}

	public Integer getCpc() {
		return cpc;
	}

	public void setCpc(Integer cpc) {
		this.cpc = cpc;
	}

	public Integer getIsAppend() {
		return isAppend;
	}

	public void setIsAppend(Integer isAppend) {
		this.isAppend = isAppend;
	}

}
