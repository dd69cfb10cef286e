/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal, served by no registry): what a request
 * reports back on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
