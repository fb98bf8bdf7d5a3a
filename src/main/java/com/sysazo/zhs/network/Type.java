/*
 * Names the requests HttpFactory can send. Each constant's lower-cased name is the request path.
 */
package com.sysazo.zhs.network;

public enum Type {
	SEARCH
}
