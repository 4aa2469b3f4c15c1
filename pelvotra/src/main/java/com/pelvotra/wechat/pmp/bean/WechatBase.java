/*
 * JPA mapped superclass that gives every entity extending it a generated Long primary key, which
 * stays null until the persistence provider assigns it on persist.
 */
package com.pelvotra.wechat.pmp.bean;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class WechatBase {

	@Id
	@GeneratedValue
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
