package com.sysazo.zhs.network;

/** The request kinds; each is a path on the hotel search server. */
public enum Type {
	SEARCH
}
