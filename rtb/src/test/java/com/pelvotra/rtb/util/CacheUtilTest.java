/*
 * Tests that CacheUtil answers from its local cache ahead of Redis. After clear, it reads values
 * back from Redis as JSON and returns null for keys that are absent.
 */
package com.pelvotra.rtb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class CacheUtilTest {

	@After
	public void removeKeys() {
		CacheUtil.clear();
		RedisUtils.deleteAll("CacheUtilTest:*");
	}

	@Test
	public void localCacheWritesThroughToRedis() {
		CacheUtil.put("CacheUtilTest:str", "hello");
		CacheUtil.put("CacheUtilTest:list", Arrays.asList("a", "b"));
		// Changes only the Redis copy, stored as a JSON string literal; the cached "hello" must
		// still win until clear.
		RedisUtils.addOrUpdate("CacheUtilTest:str", "\"changed in redis\"");
		assertEquals("hello", CacheUtil.get("CacheUtilTest:str", String.class));

		CacheUtil.clear();
		// After clear the value comes from Redis, with the JSON quotes decoded away.
		assertEquals("changed in redis", CacheUtil.get("CacheUtilTest:str", String.class));
		assertEquals(Arrays.asList("a", "b"), (List<?>) CacheUtil.get("CacheUtilTest:list", List.class));
		assertNull(CacheUtil.get("CacheUtilTest:none", String.class));
	}

}
