/*
 * Locates and loads per-application log4j and Hibernate settings from an external directory or the
 * classpath. Shared state sits in public statics: QINGBAO_CFG_DIR and PLATFORM pick the source,
 * FILE_SEPARATOR joins path parts, and APP_TYPE names the application subdirectory.
 * setLog4jFilePath records APP_TYPE, so getServicePlatformProperties should run after it.
 */
package com.dalrifen.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

public class ConfigurationUtils {

	//平台类型
	public static String PLATFORM = "";
	
	//系统配置文件所在路径
	public static String QINGBAO_CFG_DIR = "";
	
	//文件路径分隔符
	public static String FILE_SEPARATOR = "";
	
	//调用程序的应用类型
	public static String APP_TYPE = "";
	
	//查询器的调用
	public static String APP_CFG_FILE_NAME_SEARCHER = "searcher";
	//重点人员的调用
	public static String APP_CFG_FILE_NAME_ZDRY = "zdry";
	//重点车辆的调用
	public static String APP_CFG_FILE_NAME_ZDCL = "zdcl";
	//重点事件的调用
	public static String APP_CFG_FILE_NAME_ZDSJ = "zdsj";
	//公共门户跳转的调用
	public static String APP_CFG_FILE_NAME_PORTAL = "portal";
	//警用复合终端定义的调用类型
	public static String APP_CFG_FILE_NAME_COMPLEX = "complex";
	//重庆公共门户所使用的类型
	public static String APP_CFG_FILE_NAME_CQPORTAL = "cqportal";
	public static String APP_CFG_FILE_NAME_FBSCX = "fbscx";
	//视频监控的调用类型
	public static String APP_CFG_FILE_NAME_SP = "sp";
	//情报信息管理平台的调用类型
	public static String APP_CFG_FILE_NAME_QBXXGL = "qbxxgl";
	public static String APP_CFG_FILE_NAME_BAOANSI = "baoansi";
	public static String APP_CFG_FILE_NAME_QWBK = "qwbk";
	public static String APP_CFG_FILE_NAME_ZNGJFX = "zngjfx";
	public static String APP_CFG_FILE_NAME_SZWW = "szww";
	//便捷巡视-api 的调用类型
	public static String APP_CFG_FILE_NAME_BJXS_API = "bjxsapi";
	//便捷巡视-app 的调用类型
	public static String APP_CFG_FILE_NAME_BJXS_APP = "bjxsapp";
	public static String APP_CFG_FILE_NAME_GWRQ_APP = "gwrqapp";
	public static String APP_CFG_FILE_NAME_QBMH = "qbmh";
	//cba部分所使用的调用类型
	public static String APP_CFG_FILE_NAME_CBA = "cba";
	//互动分析所使用的调用类型
	public static String APP_CFG_FILE_NAME_HDFX = "hdfx";
	
	
	/**
	 * Returns the qingbao.cfg.dir system property, or null when it is unset, and fills
	 * FILE_SEPARATOR as a side effect. The loaders below join path parts with that separator, so
	 * if this is never called the parts run together with nothing between them.
	 */
	public static String getConfigResourcePath(){
		FILE_SEPARATOR = ConfigurationUtils.getFileSeparator();
    	return System.getProperty("qingbao.cfg.dir");
    }
	
	/**
	 * Returns "" when the file does not exist, and null when it exists but has no platform key. A
	 * load error is only printed, so the lookup runs on whatever was read before it.
	 */
	public static String getPlatform(String path){
		
		String platform = "";
		Properties properties = null;
		File file = new File(path);
		if(file.exists()){
			InputStream in = null;
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e1) {
				throw new RuntimeException(e1);
			}
			if(in != null){
				properties = new Properties();
				try {
					properties.load(in);
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		if (properties != null) {
			platform = properties.getProperty("platform");
		}
		
		return platform;
		
	}
	
	//取得平台配置文件的路径
	public static String getQingbaoPlatformFilePath(){
		// Any separator other than a backslash or a forward slash leaves the result null.
		String rsPath = null;
		String separator = ConfigurationUtils.getFileSeparator();
		if("\\".equals(separator)){
			rsPath = "C:\\qingbao.properties";
		}else if("/".equals(separator)){
			rsPath = "/home/weblogic/qingbao.properties";
		}
		return rsPath;
		
	}
	
	//区分Window和linux的文件路径符号
	public static String getFileSeparator(){
		
		return System.getProperty("file.separator");
		
	}
	
	//取得log4j的配置文件
	public static void setLog4jFilePath(String appCfgFileName){
		// Set before the lookup so that a later getServicePlatformProperties call resolves the
		// same application subdirectory.
		APP_TYPE = appCfgFileName;
		InputStream in = null;
		// Lookup order: the external QINGBAO_CFG_DIR/APP_TYPE/log4j.properties, then
		// /PLATFORM/log4j.properties on the classpath, then /log4j.properties at the classpath
		// root. For example, dir "/cfg", separator "/" and app "zdry" give
		// "/cfg/zdry/log4j.properties". A missing external file throws at once without falling
		// back to the classpath.
		if(!org.apache.commons.lang.StringUtils.isBlank(QINGBAO_CFG_DIR)){
			File file = new File(QINGBAO_CFG_DIR + FILE_SEPARATOR + APP_TYPE + FILE_SEPARATOR + "log4j.properties");
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e1) {
				throw new RuntimeException(e1);
			}
			
		}else if(!org.apache.commons.lang.StringUtils.isBlank(PLATFORM)){
			in = ConfigurationUtils.class.getResourceAsStream("/"
					+ PLATFORM + "/log4j.properties");
		}else{
			in = ConfigurationUtils.class.getResourceAsStream("/"
					+ "log4j.properties");
		}
		// A missing classpath resource gives null and ends in the RuntimeException below; an
		// IOException while loading is only printed, and this call then leaves log4j unconfigured.
		if(in != null){
			Properties properties = new Properties();
			try {
				properties.load(in);
				PropertyConfigurator.configure(properties);
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}else{
			throw new RuntimeException("log4j.properties file can not find!");
		}
	}
	
	//得到hibernate.properties
	public static Properties getServicePlatformProperties() {
		InputStream is = null;
		// Same lookup as setLog4jFilePath but with no classpath-root fallback; if APP_TYPE is
		// still empty, a dir of "/cfg" gives "/cfg//hibernate.properties".
		if(!org.apache.commons.lang.StringUtils.isBlank(QINGBAO_CFG_DIR)){
			String path = QINGBAO_CFG_DIR + FILE_SEPARATOR + APP_TYPE + FILE_SEPARATOR + "hibernate.properties";
			File file = new File(path);
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		}else if(!org.apache.commons.lang.StringUtils.isBlank(PLATFORM)){
			is = ConfigurationUtils.class.getResourceAsStream("/"
					+ PLATFORM + "/hibernate.properties");
		}
		// Returns null when neither source is configured or the PLATFORM resource is absent;
		// unlike the log4j loader, a load failure here is rethrown.
		if (is != null) {
			Properties extraProperties = new Properties();
			try {
				extraProperties.load(is);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}finally{
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return extraProperties;
		}
		return null;
	}
	
	/**
	 * Prints the platform key read from a fixed Windows path.
	 */
	public static void main(String[] args) {

		System.out.println(getPlatform("C:\\hibernate.cfg.xml"));
		
	}
	
}
