/*
 * Wraps one Jedis pool, built at class load from /redis.properties, in static helpers for strings,
 * hashes, lists, sets, counters and expiry. Nearly every helper borrows a connection from
 * redisPool, runs one command and hands it back in finally through returnResource, so a failed
 * command never holds a pooled connection. Exceptions are caught, mostly logged through LogUtil,
 * and turned into 0, false or null, so such a result can mean either an error or an empty answer.
 * clearRedis instead builds and destroys its own pool and lets errors propagate; serialize and
 * deserialize only handle Java object streams.
 */
package com.pelvotra.rtb.util;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class RedisUtils {

	/**
	 * Built during class initialization; if redisPort, maxIdle, maxWait or timeout is missing,
	 * Integer.parseInt throws and the class fails to load, so every later use of RedisUtils fails
	 * too.
	 */
	private static JedisPool redisPool = buildJedisPool();

	/**
	 * 根据 /redis.properties 创建JedisPool
	 */
	public static JedisPool buildJedisPool() {
		Properties properties = PropertiesUtil.getProperties("/redis.properties");
		String url = properties.getProperty("redisIp");
		String sport = properties.getProperty("redisPort");
		String smaxIdle = properties.getProperty("maxIdle");
		String smaxWait = properties.getProperty("maxWait");
		String stimeout = properties.getProperty("timeout");
		String smaxTotal = properties.getProperty("maxTotal");
		String dbString = properties.getProperty("db");
		String sredisPWD = properties.getProperty("redisPWD");

		// db, redisPWD and maxTotal are optional: blank or missing values leave database 0, a null
		// password and 1000 connections; e.g. db=3 selects database 3.
		Integer db = 0;
		if (!StringUtils.isEmpty(dbString)) {
			db = Integer.parseInt(dbString);
		}
		String redisPWD = null;
		if (!StringUtils.isEmpty(sredisPWD)) {
			redisPWD = sredisPWD;
		}
		Integer maxTotal = 1000;
		if (!StringUtils.isEmpty(smaxTotal)) {
			maxTotal = Integer.parseInt(smaxTotal);
		}

		// These four keys have no default; a missing or non-numeric value throws
		// NumberFormatException here before any pool exists.
		Integer iport = Integer.parseInt(sport);
		Integer imaxIdle = Integer.parseInt(smaxIdle);
		Integer imaxWait = Integer.parseInt(smaxWait);
		Integer timeout = Integer.parseInt(stimeout);

		// 设置链接池属性
		JedisPoolConfig config = new JedisPoolConfig();
		// 控制一个链接池最多有多少个状态为idle(空闲)的jedis实例。

		config.setMaxIdle(imaxIdle);
		// 等待可用链接的最大时间，单位为毫秒
		config.setMaxWaitMillis(imaxWait);

		// Once maxTotal connections are out, getResource blocks up to maxWait and then throws,
		// which the helpers below catch.
		config.setMaxTotal(maxTotal);
		// 赋值:true，则得到的jedis实例均是可用的
		config.setTestOnBorrow(false);
		// 调用returnObject方法时，是否保证链接池中的jedis实例可用:
		// true:则链接池中的实例均为可获得的
		config.setTestOnReturn(false);

		// Argument order is config, host, port, timeout in milliseconds, password, database; a
		// null password sends no AUTH.
		return new JedisPool(config, url, iport, timeout, redisPWD, db);

	}

	/**
	 * 获取Jredis实例
	 * 
	 * @return
	 */
	public static Jedis getJRedis() {
		// The caller owns the returned connection and must give it back through returnResource, as
		// the helpers here do in finally.
		return redisPool.getResource();
	}

	/**
	 * 释放jedis资源
	 * 
	 * @param pool
	 * @param redis
	 */
	public static void returnResource(JedisPool pool, Jedis redis) {
		// Null-safe because the helpers' finally blocks run even when getResource threw and redis
		// is still null.
		if (redis != null) {
			pool.returnResource(redis);
		}
	}

	/**
	 * Pass only connections borrowed from the shared redisPool.
	 */
	public static void returnResource(Jedis redis) {
		if (redis != null) {
			redisPool.returnResource(redis);
		}
	}

	public static void close(final Closeable c) {
		// Null is skipped so finally blocks can pass a stream that was never opened; close errors
		// are logged, not thrown.
		if (null != c) {
			try {
				c.close();
			} catch (Exception e) {
				LogUtil.errLog("Unable to close %s" + c, e);
			}
		}
	}

	// 清空redis
	public static boolean clearRedis(String key) {
		// Uses a fresh pool instead of redisPool and destroys it in finally, leaving the shared
		// pool untouched; key is a KEYS pattern, e.g. ssp:* matches every key starting with ssp:.
		JedisPool pool = RedisUtils.buildJedisPool();
		Jedis jedis = pool.getResource();
		try {
			Set<String> set = jedis.keys(key);
			for (String k : set) {
				// Matches are deleted one at a time; an empty match set deletes nothing and the
				// method still returns true.
				jedis.del(k.getBytes());
			}
		} finally {
			returnResource(pool, jedis);
			pool.destroy();
		}
		return true;
	}

	/**
	 * Serialize the given object to a byte array.
	 * 
	 * @param o
	 *            the object to serialize
	 * @return the byte array (null if the object is not serializable)
	 */
	public static byte[] serialize(Object o) {
		// Null is refused with an exception, while every other failure here is logged and yields
		// null.
		if (o == null) {
			throw new NullPointerException("Can't serialize null");
		}
		byte[] rv = null;
		ByteArrayOutputStream bos = null;
		ObjectOutputStream os = null;
		try {
			bos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(bos);
			os.writeObject(o);
			// The object stream is closed before toByteArray so its buffered bytes reach bos;
			// reading earlier could give a shorter array.
			os.close();
			bos.close();
			rv = bos.toByteArray();
		} catch (Exception e) {
			LogUtil.errLog("", e);
		} finally {
			// Closes again in case writeObject threw before the earlier close calls were reached.
			close(os);
			close(bos);
		}
		return rv;
	}

	/**
	 * Deserialize an object from the given byte array.
	 * 
	 * @param in
	 *            the bytes to deserialize
	 * @return the deserialized object
	 */
	public static Object deserialize(byte[] in) {
		Object rv = null;
		ByteArrayInputStream bis = null;
		ObjectInputStream is = null;
		try {
			// Null input skips reading and returns null; an IOException or an unknown class is
			// logged and also yields null.
			if (in != null) {
				bis = new ByteArrayInputStream(in);
				is = new ObjectInputStream(bis);
				rv = is.readObject();
				is.close();
				bis.close();
			}
		} catch (IOException e) {
			LogUtil.errLog("Caught IOException decoding %d bytes of data:" + (in == null ? 0 : in.length), e);
		} catch (ClassNotFoundException e) {
			LogUtil.errLog("Caught CNFE decoding %d bytes of data:" + (in == null ? 0 : in.length), e);
		} finally {
			close(is);
			close(bis);
		}
		return rv;
	}

	/**
	 * Adds value to the integer at key, starting from 0 when missing, and returns the new total;
	 * e.g. a key holding 5 with value 3 gives 8. A non-integer value at key or any other failure
	 * is logged and returns 0.
	 */
	public static Long incrBy(String key, Long value) {
		Jedis redis = null;
		Long result = 0l;
		try {
			redis = redisPool.getResource();
			result = redis.incrBy(key, value);
		} catch (Exception e) {
			LogUtil.errLog("redis incrBy error!", e);
			return 0l;
		} finally {
			returnResource(redisPool, redis);
		}
		return result;
	}

	/**
	 * Same as incrBy for one field of the hash at key; a missing field starts from 0.
	 */
	public static Long hincrBy(String key, String hashKey, Long value) {
		Jedis redis = null;
		Long result = 0l;
		try {
			redis = redisPool.getResource();
			result = redis.hincrBy(key, hashKey, value);
		} catch (Exception e) {
			LogUtil.errLog("redis incrBy error!", e);
			return 0l;
		} finally {
			returnResource(redisPool, redis);
		}
		return result;
	}
	
	/**
	 * Adds 1 and returns the new value, so the first call on a missing key returns 1; failure
	 * returns 0.
	 */
	public static Long incr(String key) {
		Jedis redis = null;
		Long result = 0l;
		try {
			redis = redisPool.getResource();
			result = redis.incr(key);
		} catch (Exception e) {
			LogUtil.errLog("redis incr error!", e);
			return 0l;
		} finally {
			returnResource(redisPool, redis);
		}
		return result;
	}
	
	/**
	 * Sets key only if absent and returns 1, else 0; the 10-second expiry is applied only to a key
	 * this call created, so an existing key keeps its TTL.
	 */
	public static Long setnx(String key, String value) {
		Jedis redis = null;
		Long result = 0l;
		try {
			redis = redisPool.getResource();
			result = redis.setnx(key, value);
			if (result == 1) {
				redis.expire(key, 10);
			}
		} catch (Exception e) {
			LogUtil.errLog("redis setnx error!", e);
			return 0l;
		} finally {
			returnResource(redisPool, redis);
		}
		return result;
	}
	
	/**
	 * Failures are logged, not reported; expiring a missing key changes nothing.
	 */
	public static void expire(String key, int seconds) {
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.expire(key, seconds);
		} catch (Exception e) {
			LogUtil.errLog("redis expire error!", e);
		} finally {
			returnResource(redisPool, redis);
		}
	}
	
	/**
	 * LPUSH inserts each element at the head in turn, so a list of a then b leaves b before a at
	 * the front.
	 */
	public static boolean pushList(String key,List<String> l){
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.lpush(key,l.toArray(new String[l.size()]));
		} catch (Exception e) {
			LogUtil.errLog("redis addOrUpdate error!", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}
	
	/**
	 * Adding a member already present leaves the set unchanged and still returns true; only an
	 * exception returns false.
	 */
	public static boolean sAdd(String key,String s){
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.sadd(key,s);
		} catch (Exception e) {
			LogUtil.errLog("redis addOrUpdate error!", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}
	
	public static boolean lpush(String key,String s){
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.lpush(key,s);
		} catch (Exception e) {
			LogUtil.errLog("redis addOrUpdate error!", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}
	
	/**
	 * Range 0 to -1 returns the whole list head to tail; a missing key gives an empty list, while
	 * failure gives null.
	 */
	public static List<String> lget(String key){
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			return redis.lrange(key, 0, -1);
		} catch (Exception e) {
			LogUtil.errLog("redis addOrUpdate error!", e);
			return null;
		} finally {
			returnResource(redisPool, redis);
		}
	}

	/**
	 * Overwrites the field if present; returns false only on exception.
	 */
	public static boolean addOrUpdate(String hashTable, String key, String value) {
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.hset(hashTable, key, value);
		} catch (Exception e) {
			LogUtil.errLog("redis addOrUpdate error!", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}

	public static boolean delete(String hashTable, String key) {
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.hdel(hashTable, key);
		} catch (Exception e) {
			LogUtil.errLog("redis delete error!", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}

	/**
	 * Returns the field's raw string, or null when the field or hash is missing or the call fails.
	 */
	public static Object get(String hashTable, String key) {
		Jedis redis = null;
		Object obj = null;
		try {
			redis = redisPool.getResource();
			obj = redis.hget(hashTable, key);
		} catch (Exception e) {
			LogUtil.errLog("redis get error!", e);
		} finally {
			returnResource(redisPool, redis);
		}
		return obj;
	}

	public static boolean exist(String hashTable, String key) {
		Jedis redis = null;
		boolean ret = false;
		try {
			redis = redisPool.getResource();
			ret = redis.hexists(hashTable, key);
		} catch (Exception e) {
			LogUtil.errLog("redis get error!", e);
		} finally {
			returnResource(redisPool, redis);
		}
		return ret;
	}

	/**
	 * Checks the key itself, whatever its type, not a field inside it.
	 */
	public static boolean exist(String hashTable) {
		Jedis redis = null;
		boolean ret = false;
		try {
			redis = redisPool.getResource();
			ret = redis.exists(hashTable);
		} catch (Exception e) {
			LogUtil.errLog("redis get error!", e);
		} finally {
			returnResource(redisPool, redis);
		}
		return ret;
	}

	/**
	 * An empty or missing field returns null before parsing; otherwise fastjson maps the JSON onto
	 * clazz, and a parse error is logged and returns null.
	 */
	public static Object get(String hashTable, String key, Class clazz) {
		Jedis redis = null;
		String obj = null;
		try {
			redis = redisPool.getResource();
			obj = redis.hget(hashTable, key);
			if (StringUtils.isEmpty(obj)) {
				return null;
			}
			return JSON.parseObject(obj, clazz);
		} catch (Exception e) {
			LogUtil.errLog("redis get error!", e);
			return null;
		} finally {
			returnResource(redisPool, redis);
		}
	}

	/**
	 * Plain SET with no expiry, used by CacheUtil.put; true only when the reply is OK in any case,
	 * and exceptions return false without logging.
	 */
	public static boolean addOrUpdate(String key, String value) {
		Jedis redis = null;
		String isSuccess = "";
		try {
			redis = redisPool.getResource();
			isSuccess = redis.set(key, value);
		} catch (Exception e) {
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return "ok".equalsIgnoreCase(isSuccess);
	}

	/**
	 * SETEX replaces any earlier value and TTL; e.g. seconds 60 keeps the key for one minute.
	 */
	public static boolean addOrUpdate(String key, String value, int seconds) {
		Jedis redis = null;
		String isSuccess = "";
		try {
			redis = redisPool.getResource();
			isSuccess = redis.setex(key, seconds, value);
		} catch (Exception e) {
			LogUtil.errLog("", e);
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return "ok".equalsIgnoreCase(isSuccess);
	}

	/**
	 * Returns the raw string value or null, with no type conversion.
	 */
	public static Object get(String key) {
		Jedis redis = null;
		Object obj = null;
		try {
			redis = redisPool.getResource();
			obj = redis.get(key);
		} catch (Exception e) {
			LogUtil.errLog("", e);
		} finally {
			returnResource(redisPool, redis);
		}
		return obj;
	}

	/**
	 * Plain GET followed by a fastjson parse into clazz; CacheUtil.get uses this as its loader on
	 * a local miss.
	 */
	public static Object get(String key, Class clazz) {
		Jedis redis = null;
		String obj = null;
		try {
			redis = redisPool.getResource();
			obj = redis.get(key);
			return JSON.parseObject(obj, clazz);
		} catch (Exception e) {
			LogUtil.errLog("", e);
			return null;
		} finally {
			returnResource(redisPool, redis);
		}

	}

	/**
	 * Deletes a key of any type; true even when nothing was there, false only on exception.
	 */
	public static boolean delete(String key) {
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			redis.del(key);
		} catch (Exception e) {
			return false;
		} finally {
			returnResource(redisPool, redis);
		}
		return true;
	}

	/**
	 * key is a KEYS pattern; each matching key is removed in its own DEL call through the shared
	 * pool.
	 */
	public static void deleteAll(String key) {
		Jedis redis = null;
		try {
			redis = redisPool.getResource();
			Set<String> keys = redis.keys(key);
			for (String k : keys) {
				redis.del(k);
			}
		} catch (Exception e) {
			// 出错时忽略，仅归还连接
		} finally {
			returnResource(redisPool, redis);
		}
	}
	
	
	/**
	 * Connections taken from this pool directly must be handed back through returnResource.
	 */
	public static JedisPool getRedisPool() {
		return redisPool;
	}

}
