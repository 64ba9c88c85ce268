/*
 * Application base that, on startup, installs a lazily created process-wide uncaught exception
 * handler. It hands out configuration objects backed either by SharedPreferences or by Properties,
 * loading each one on first use, and exposes an HTTP settings hook that returns null here.
 */
package net.tsz.afinal;

import android.app.Application;

import com.solrifen.service.exception.AppException;
import com.solrifen.service.util.config.IConfig;
import com.solrifen.service.util.config.PreferenceConfig;
import com.solrifen.service.util.config.PropertiesConfig;

public class FinalApplication extends Application {

	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	private IConfig mCurrentConfig;

	@Override
	public void onCreate() {
		super.onCreate();
		doOncreate();
	}

	public IConfig getPreferenceConfig() {
		return getConfig(0);// 默认使用IConfig
	}

	/**
	 * 
	 * @param config_Type 0 为 SharedPreferences 配置，其余为 Properties 配置
	 * @return
	 */
	public IConfig getConfig(int config_Type) {

		// Only 0 selects the SharedPreferences config; 1 and every other value, negatives
		// included, take the Properties config, so the else branch matches the 1 branch.
		if (0 == config_Type) {

			mCurrentConfig = PreferenceConfig.getPreferenceConfig(this);

		} else if (1 == config_Type) {

			mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);

		} else {

			mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);
		}

		// Loading happens once per config object, yet each call still overwrites mCurrentConfig
		// with the type last requested.
		if (!mCurrentConfig.isLoadConfig()) {
			mCurrentConfig.loadConfig();
		}
		return mCurrentConfig;
	}

	/**
	 * 提供一个方法的 给用户去进行httpConfig的配置
	 * 
	 * @return
	 */
	public FinalHttp.HttpConfig getHttpConfig() {
		return null;

	}

	/**
	 * 执行一些操作
	 */
	private void doOncreate() {
		Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler());

	}

	private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
		if (uncaughtExceptionHandler == null) {
			uncaughtExceptionHandler = AppException.getInstance(this);
		}
		return uncaughtExceptionHandler;
	}

}
