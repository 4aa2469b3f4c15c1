/*
 * Loads a tab-separated file of IP ranges into a TreeMap keyed by each range's numeric start
 * address. A lookup takes the nearest start at or below the address and checks the address against
 * that range's end. load builds a new map and swaps it in only after every line has parsed, so on
 * any error find keeps the previous data. When enableFileWatch is set, load also starts one daemon
 * timer that calls load again whenever the file's modification time changes.
 */
package com.pelvotra.rtb.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * IP数据文件: 每行一个地址段, 起始地址、结束地址、国家、省份、城市, 以tab分隔
 */
public class IP {

	public static boolean enableFileWatch = false;

	// 起始地址 -> 该行的各字段
	private static volatile TreeMap<Long, String[]> ranges = new TreeMap<Long, String[]>();

	private static volatile File file;

	private static volatile long lastModified;

	private static Timer watcher;

	public static synchronized void load(String path) {
		try {
			file = new File(path);
			lastModified = file.lastModified();
			TreeMap<Long, String[]> loaded = new TreeMap<Long, String[]>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					String[] fields = line.split("\t");
					// A repeated start address keeps the fields of the last line that uses it.
					loaded.put(toLong(fields[0]), fields);
				}
			}
			ranges = loaded;
			// The watcher is created only once; later loads, including those run by the timer,
			// reuse it and it follows whatever file was loaded last.
			if (enableFileWatch && watcher == null) {
				// 每3秒检查一次文件的修改时间, 变了就重新加载
				watcher = new Timer("IP data file watch", true);
				watcher.schedule(new TimerTask() {

					@Override
					public void run() {
						if (file.lastModified() != lastModified) {
							load(file.getPath());
						}
					}
				}, 3000, 3000);
			}
		} catch (Exception e) {
			LogUtil.errLog("IP load " + path + " error!", e);
		}
	}

	/**
	 * @return 国家、省份、城市; 不在任何地址段内时为空数组
	 */
	public static String[] find(String ip) {
		long address = toLong(ip);
		Map.Entry<Long, String[]> entry = ranges.floorEntry(address);
		// A null entry means the address is below every start; an address past the floor range's
		// end falls in a gap between ranges.
		if (entry == null || address > toLong(entry.getValue()[1])) {
			return new String[0];
		}
		return Arrays.copyOfRange(entry.getValue(), 2, entry.getValue().length);
	}

	private static long toLong(String ip) {
		long address = 0;
		for (String part : ip.trim().split("\\.")) {
			address = address << 8 | Long.parseLong(part);
		}
		return address;
	}

}
