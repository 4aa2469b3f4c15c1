/*
 * Checks IpUtil area lookups against the default data file. It also checks that IP reloads a
 * changed data file when file watching is on.
 */
package com.pelvotra.rtb.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IpUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void getArea() {
		assertEquals(Arrays.asList("Reserved", "Documentation", "TEST-NET-3"), IpUtil.getArea("203.0.113.10"));
		assertEquals(Arrays.asList("Reserved", "Shared address space", "Carrier-grade NAT"),
				IpUtil.getArea("100.127.255.255"));
		// An address in no range gives an empty list rather than null.
		assertTrue(IpUtil.getArea("192.0.2.1").isEmpty());
	}

	@Test
	public void reloadsTheDataFileWhenItChanges() throws Exception {
		File data = folder.newFile("ip.txt");
		// One range with fields A, B and C; find returns the fields that follow the two addresses.
		Files.write(data.toPath(), "198.51.100.0\t198.51.100.255\tA\tB\tC\n".getBytes(StandardCharsets.UTF_8));
		// Set before load, because load only starts the watcher when this flag is true.
		IP.enableFileWatch = true;
		IP.load(data.getPath());
		try {
			assertArrayEquals(new String[] { "A", "B", "C" }, IP.find("198.51.100.7"));

			Files.write(data.toPath(), "198.51.100.0\t198.51.100.255\tX\tY\tZ\n".getBytes(StandardCharsets.UTF_8));
			// 两次写入可能落在文件系统时间精度的同一格内
			data.setLastModified(data.lastModified() + 10000);
			// Polls for up to 15 seconds, which covers the watcher's 3-second delay and period
			// several times over.
			long end = System.currentTimeMillis() + 15000;
			while (!"X".equals(IP.find("198.51.100.7")[0]) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertArrayEquals(new String[] { "X", "Y", "Z" }, IP.find("198.51.100.7"));
		} finally {
			// Restores the default data for later tests; the still-running watcher now follows
			// that file.
			IP.load(IpUtil.ipDataPath);
		}
	}

}
