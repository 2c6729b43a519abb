/*
 * Enumerates two page kinds, Access and AppInfo.
 */
package app.androidlink.coroutine;

public enum PageKind {
	Access,
	AppInfo;

}
