/*
 * Integration tests for RedisUtils against a live Redis server. They cover strings, hashes,
 * counters, lists, sets, expiry, pattern deletes, pool handling and Java serialization. Every key
 * carries the RedisUtilsTest: prefix, and the @After method deletes them by pattern so each test
 * starts without leftovers. The ttl helper borrows a pooled Jedis and returns it in finally, so a
 * failing call still releases the connection.
 */
package com.pelvotra.rtb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.pelvotra.rtb.bean.Bid;

import redis.clients.jedis.Jedis;

public class RedisUtilsTest {

	@After
	public void removeKeys() {
		RedisUtils.deleteAll("RedisUtilsTest:*");
	}

	private static long ttl(String key) {
		Jedis jedis = RedisUtils.getJRedis();
		try {
			return jedis.ttl(key);
		} finally {
			RedisUtils.returnResource(jedis);
		}
	}

	@Test
	public void connectsWithRedisProperties() {
		Jedis jedis = RedisUtils.getJRedis();
		assertEquals("PONG", jedis.ping());
		// Expects the pool to be configured for database 0.
		assertEquals(0L, jedis.getDB().longValue());
		// Returns the connection through the overload that takes the pool explicitly.
		RedisUtils.returnResource(RedisUtils.getRedisPool(), jedis);
	}

	@Test
	public void strings() {
		assertTrue(RedisUtils.addOrUpdate("RedisUtilsTest:str:a", "hello"));
		assertEquals("hello", RedisUtils.get("RedisUtilsTest:str:a"));
		assertTrue(RedisUtils.exist("RedisUtilsTest:str:a"));
		RedisUtils.delete("RedisUtilsTest:str:a");
		assertFalse(RedisUtils.exist("RedisUtilsTest:str:a"));

		RedisUtils.addOrUpdate("RedisUtilsTest:str:bid", "{\"w\":300,\"h\":250}");
		// Reading with a class parses the stored JSON into that type, here a Bid with w=300 and
		// h=250.
		Bid bid = (Bid) RedisUtils.get("RedisUtilsTest:str:bid", Bid.class);
		assertEquals(Integer.valueOf(300), bid.getW());
		assertEquals(Integer.valueOf(250), bid.getH());

		RedisUtils.addOrUpdate("RedisUtilsTest:str:x1", "1");
		RedisUtils.addOrUpdate("RedisUtilsTest:str:x2", "2");
		// The pattern x* matches x1 and x2 but not bid, which must survive the delete.
		RedisUtils.deleteAll("RedisUtilsTest:str:x*");
		assertFalse(RedisUtils.exist("RedisUtilsTest:str:x1"));
		assertFalse(RedisUtils.exist("RedisUtilsTest:str:x2"));
		assertTrue(RedisUtils.exist("RedisUtilsTest:str:bid"));
	}

	@Test
	public void timeToLive() {
		assertTrue(RedisUtils.addOrUpdate("RedisUtilsTest:ttl:a", "v", 100));
		long ttl = ttl("RedisUtilsTest:ttl:a");
		// The TTL counts down from the 100 seconds given, so any positive value up to 100 passes.
		assertTrue(ttl > 0 && ttl <= 100);
		RedisUtils.addOrUpdate("RedisUtilsTest:ttl:b", "v");
		// Redis reports -1 for a key that exists with no expiry, so plain addOrUpdate sets none.
		assertEquals(-1L, ttl("RedisUtilsTest:ttl:b"));
		RedisUtils.expire("RedisUtilsTest:ttl:b", 50);
		ttl = ttl("RedisUtilsTest:ttl:b");
		assertTrue(ttl > 0 && ttl <= 50);
	}

	@Test
	public void hashes() {
		assertTrue(RedisUtils.addOrUpdate("RedisUtilsTest:hash", "a", "hello"));
		assertEquals("hello", RedisUtils.get("RedisUtilsTest:hash", "a"));
		assertTrue(RedisUtils.exist("RedisUtilsTest:hash", "a"));
		RedisUtils.delete("RedisUtilsTest:hash", "a");
		assertFalse(RedisUtils.exist("RedisUtilsTest:hash", "a"));
		// A missing hash field read with a class gives null rather than an exception.
		assertNull(RedisUtils.get("RedisUtilsTest:hash", "a", Bid.class));

		RedisUtils.addOrUpdate("RedisUtilsTest:hash", "bid", "{\"w\":320}");
		assertEquals(Integer.valueOf(320), ((Bid) RedisUtils.get("RedisUtilsTest:hash", "bid", Bid.class)).getW());

		// hincrBy starts a missing field at 0: 0+2 gives 2, then 2+3 gives 5.
		assertEquals(Long.valueOf(2), RedisUtils.hincrBy("RedisUtilsTest:hash", "count", 2L));
		assertEquals(Long.valueOf(5), RedisUtils.hincrBy("RedisUtilsTest:hash", "count", 3L));
	}

	@Test
	public void countersAndLocks() throws InterruptedException {
		assertEquals(Long.valueOf(1), RedisUtils.incr("RedisUtilsTest:counter"));
		assertEquals(Long.valueOf(6), RedisUtils.incrBy("RedisUtilsTest:counter", 5L));

		// setnx returns 1 when it creates the key and 0 when the key already exists.
		assertEquals(Long.valueOf(1), RedisUtils.setnx("RedisUtilsTest:lock", "owner1"));
		// Sleeps past a second so the lock's TTL has counted down before the second setnx is
		// tried.
		Thread.sleep(1100);
		assertEquals(Long.valueOf(0), RedisUtils.setnx("RedisUtilsTest:lock", "owner2"));
		assertEquals("owner1", RedisUtils.get("RedisUtilsTest:lock"));
		long ttl = ttl("RedisUtilsTest:lock");
		// A positive TTL also shows that the first setnx gave the lock an expiry.
		assertTrue("a failed setnx must not renew the holder's expiry", ttl > 0 && ttl < 10);
	}

	@Test
	public void listsAndSets() {
		assertTrue(RedisUtils.pushList("RedisUtilsTest:list", Arrays.asList("a", "b")));
		assertTrue(RedisUtils.lpush("RedisUtilsTest:list", "c"));
		// lget lists from the head, and c was pushed there last; the order b, a after it means
		// pushList pushed a then b onto the head.
		assertEquals(Arrays.asList("c", "b", "a"), RedisUtils.lget("RedisUtilsTest:list"));

		assertTrue(RedisUtils.sAdd("RedisUtilsTest:set", "x"));
		// sAdd reports true even for a member already present, while the set still holds one
		// member.
		assertTrue(RedisUtils.sAdd("RedisUtilsTest:set", "x"));
		Jedis jedis = RedisUtils.getJRedis();
		assertEquals(Long.valueOf(1), jedis.scard("RedisUtilsTest:set"));
		RedisUtils.returnResource(jedis);
	}

	@Test
	public void clearRedisRemovesOnlyMatchingKeys() {
		RedisUtils.addOrUpdate("RedisUtilsTest:clear:1", "1");
		RedisUtils.addOrUpdate("RedisUtilsTest:clear:2", "2");
		RedisUtils.addOrUpdate("RedisUtilsTest:keep", "3");
		assertTrue(RedisUtils.clearRedis("RedisUtilsTest:clear:*"));
		assertFalse(RedisUtils.exist("RedisUtilsTest:clear:1"));
		assertFalse(RedisUtils.exist("RedisUtilsTest:clear:2"));
		assertTrue(RedisUtils.exist("RedisUtilsTest:keep"));
		// No connection may still be borrowed after clearRedis, so it must return every Jedis it
		// takes.
		assertEquals(0, RedisUtils.getRedisPool().getNumActive());
	}

	@Test
	public void serializeAndDeserialize() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("list", new ArrayList<String>(Arrays.asList("a", "b")));
		map.put("price", 1.5D);
		// The round trip must give an equal map, including the nested ArrayList and the Double
		// value.
		assertEquals(map, RedisUtils.deserialize(RedisUtils.serialize(map)));
	}

	@Test(expected = NullPointerException.class)
	public void serializeNullThrows() {
		// Serializing null is expected to throw NullPointerException rather than return empty
		// bytes.
		RedisUtils.serialize(null);
	}

}
