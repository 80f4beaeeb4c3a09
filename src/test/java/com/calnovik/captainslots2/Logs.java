package com.calnovik.captainslots2;

import org.robolectric.shadows.ShadowLog;

/** What the app, the native stand-in and the service stand-ins have logged under a tag, a line each. */
final class Logs {
	static String of(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	static int count(String tag, String text) {
		return of(tag).split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}
}
