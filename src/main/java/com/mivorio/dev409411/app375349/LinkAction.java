/*
 * Lists three constants naming ways of handling a link, with no attached behavior.
 */
package com.mivorio.dev409411.app375349;

public enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER;
}
