/*
 * Reads a properties resource from the classpath. On any error it logs and returns whatever was
 * loaded, possibly an empty Properties object. A missing resource is one such error, since load
 * fails on a null stream.
 */
package com.pelvotra.rtb.util;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	/**
	 * 读取classpath下的配置文件, 如 /redis.properties
	 */
	public static Properties getProperties(String name) {
		Properties properties = new Properties();
		try (InputStream in = PropertiesUtil.class.getResourceAsStream(name)) {
			properties.load(in);
		} catch (Exception e) {
			LogUtil.errLog("load " + name + " error!", e);
		}
		return properties;
	}

}
