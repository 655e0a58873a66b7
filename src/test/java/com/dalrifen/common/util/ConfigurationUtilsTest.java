/*
 * Tests ConfigurationUtils against files written under a temporary folder. The tests read the
 * platform key from a properties file and locate log4j and service properties in a configuration
 * folder. QINGBAO_CFG_DIR, PLATFORM and the log4j setup are static, so reset clears them after
 * each test; this keeps one test's folder or level from leaking into the next.
 */
package com.dalrifen.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void reset() {
		ConfigurationUtils.QINGBAO_CFG_DIR = "";
		ConfigurationUtils.PLATFORM = "";
		LogManager.resetConfiguration();
	}

	/**
	 * Missing parent folders are created first, so a file can be written deep inside the temporary
	 * folder.
	 */
	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	@Test
	public void getPlatformReadsPropertiesFile() throws Exception {
		File file = new File(folder.getRoot(), "qingbao.properties");
		write(file, "platform=linux\n");
		assertEquals("linux", ConfigurationUtils.getPlatform(file.getPath()));
		// A missing file yields an empty string rather than an exception.
		assertEquals("", ConfigurationUtils.getPlatform(new File(folder.getRoot(), "missing").getPath()));
	}

	@Test
	public void configFolderGivesLog4jAndServiceProperties() throws Exception {
		// The files go in a subfolder named by APP_CFG_FILE_NAME_SEARCHER under the folder later
		// set as QINGBAO_CFG_DIR.
		File app = new File(folder.getRoot(), ConfigurationUtils.APP_CFG_FILE_NAME_SEARCHER);
		// NullAppender keeps the configured root logger from printing while its WARN level is
		// checked.
		write(new File(app, "log4j.properties"),
				"log4j.rootLogger=WARN, A\nlog4j.appender.A=org.apache.log4j.varia.NullAppender\n");
		write(new File(app, "hibernate.properties"), "hibernate.dialect=Oracle\n");
		ConfigurationUtils.QINGBAO_CFG_DIR = folder.getRoot().getPath();
		// Called with QINGBAO_CFG_DIR already set and before setLog4jFilePath; the returned path
		// is not checked.
		ConfigurationUtils.getConfigResourcePath();
		ConfigurationUtils.setLog4jFilePath(ConfigurationUtils.APP_CFG_FILE_NAME_SEARCHER);
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
		assertEquals("Oracle", ConfigurationUtils.getServicePlatformProperties().getProperty("hibernate.dialect"));
	}

	@Test
	public void missingLog4jFileIsReported() {
		// An empty and an unknown platform must fail the same way when no log4j.properties can be
		// found.
		for (String platform : new String[] { "", "nowhere" }) {
			ConfigurationUtils.PLATFORM = platform;
			try {
				ConfigurationUtils.setLog4jFilePath(ConfigurationUtils.APP_CFG_FILE_NAME_ZDRY);
				fail();
			} catch (RuntimeException e) {
				assertEquals("log4j.properties file can not find!", e.getMessage());
			}
		}
		// With no configuration folder found, the service properties are null.
		assertNull(ConfigurationUtils.getServicePlatformProperties());
	}
}
