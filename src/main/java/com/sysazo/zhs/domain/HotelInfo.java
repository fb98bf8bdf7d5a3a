/*
 * Gathers one map per hotel element of the server's reply, keyed by attribute name, and travels
 * between screens as a Serializable extra.
 */
package com.sysazo.zhs.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** The search result: the hotels found, each with the attributes the server gives it. */
public class HotelInfo implements Serializable {
	private final ArrayList<HashMap<String, String>> hotels = new ArrayList<HashMap<String, String>>();

	public ArrayList<HashMap<String, String>> getHotels() {
		return hotels;
	}
}
