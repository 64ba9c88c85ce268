package net.tsz.afinal.http;

import net.tsz.afinal.FinalHttp;

/**
 *@Description 请求拦截器
 *
 */
public interface RequestInterpator {
	/**
	 * 重新构建请求URL
	 * @param httpConfig
	 * @param url	原始的请求URL
	 * @return	new Request Url
	 */
	public String redirectResult(FinalHttp.HttpConfig httpConfig,String url);
	/**
	 * 判断请求是否需要进行拦截
	 * @param taskid
	 * @param url
	 * @return true 代表这请求可以进行转发
	 */
	public boolean intercept(String taskid, String url);

}
