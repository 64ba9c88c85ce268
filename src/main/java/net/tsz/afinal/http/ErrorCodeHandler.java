package net.tsz.afinal.http;

/**
 *@Description 异常码处理程序
 *
 */
public interface ErrorCodeHandler {
	/**
	 * 处理错误码
	 * @param errorCode
	 * @return
	 */
	public String processError(int errorCode);

}
