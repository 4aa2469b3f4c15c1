/*
 * Keeps a per-JVM Guava cache of at most 1000 entries, each dropped 10 seconds after writing, in
 * front of Redis; put writes both levels, and get falls back to Redis on a local miss.
 */
package com.pelvotra.rtb.util;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class CacheUtil {

	static Cache<String, Optional<Object>> cache = CacheBuilder.newBuilder().maximumSize(1000)
			.expireAfterWrite(10, TimeUnit.SECONDS).build();

	public static void put(String key, Object value) {
		cache.put(key, Optional.fromNullable(value));
		RedisUtils.addOrUpdate(key, JSON.toJSONString(value));
	}

	public static void clear() {
		cache.invalidateAll();
	}

	// 用一个key获取value
	public static Object get(final String key, final Class<?> clazz) {
		try {
			Optional<Object> optional = cache.get(key, new Callable<Optional<Object>>() {

				@Override
				public Optional<Object> call() throws Exception {
					System.out.println("没有命中");
					// An absent Redis value is cached too, so get returns null for that key for up
					// to 10 seconds.
					return Optional.fromNullable(RedisUtils.get(key, clazz));
				}
			});
			return optional.orNull();
		} catch (ExecutionException e) {
			LogUtil.errLog("CacheUtil get", e);
		}
		return null;
	}
}
