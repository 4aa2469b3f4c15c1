/*
 * Round-trip test for WechatSSP on an in-memory H2 database. It persists one entity with list,
 * float and integer settings in one Hibernate session. It then reloads the entity in a fresh
 * session and checks that each value comes back unchanged. It also expects isAppend to read back
 * as 0, though the test never sets it.
 */
package com.pelvotra.wechat.pmp.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.Test;

public class WechatSSPTest {

	@Test
	public void persistsSettingsAndReadsThemBack() {
		SessionFactory factory = new Configuration()
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:wechat;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop").addAnnotatedClass(WechatSSP.class)
				.buildSessionFactory();
		try {
			WechatSSP ssp = new WechatSSP();
			ssp.setBcat(Arrays.asList("IAB25", "IAB26"));
			ssp.setBadv(Arrays.asList("blocked.example"));
			ssp.setWadv(Arrays.asList("allowed.example"));
			ssp.setWseat(Arrays.asList("seat1", "seat2"));
			ssp.setCpmBidfloor(1.5F);
			ssp.setCpcBidfloor(0.25F);
			ssp.setIsPmp(1);
			ssp.setCpm(1);
			ssp.setCpc(0);
			Session session = factory.openSession();
			session.beginTransaction();
			session.persist(ssp);
			session.getTransaction().commit();
			session.close();

			// A new session has an empty first-level cache, so the get below must read the values
			// from the database.
			session = factory.openSession();
			WechatSSP read = session.get(WechatSSP.class, ssp.getId());
			// Copying into an ArrayList makes the comparison independent of the collection type
			// Hibernate returns for the mapped list.
			assertEquals(Arrays.asList("IAB25", "IAB26"), new ArrayList<String>(read.getBcat()));
			assertEquals(Arrays.asList("blocked.example"), new ArrayList<String>(read.getBadv()));
			assertEquals(Arrays.asList("allowed.example"), new ArrayList<String>(read.getWadv()));
			assertEquals(Arrays.asList("seat1", "seat2"), new ArrayList<String>(read.getWseat()));
			assertEquals(Float.valueOf(1.5F), read.getCpmBidfloor());
			assertEquals(Float.valueOf(0.25F), read.getCpcBidfloor());
			assertEquals(Integer.valueOf(1), read.getIsPmp());
			assertEquals(Integer.valueOf(1), read.getCpm());
			assertEquals(Integer.valueOf(0), read.getCpc());
			assertEquals(Integer.valueOf(0), read.getIsAppend());
			session.close();
		} finally {
			factory.close();
		}
	}

}
