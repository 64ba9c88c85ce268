package com.solrifen.service.util.config;

/**
 * 配置接口: a store of named settings, loaded once before use.
 */
public interface IConfig {

	boolean isLoadConfig();

	/**
	 * Callers check isLoadConfig and call this before any get or set.
	 */
	void loadConfig();

	void setString(String key, String value);

	boolean getBoolean(String key, boolean defaultValue);
}
