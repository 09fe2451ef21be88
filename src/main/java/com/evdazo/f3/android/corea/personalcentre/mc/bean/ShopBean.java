package com.evdazo.f3.android.corea.personalcentre.mc.bean;

/** A page of the card set's stores; only the total count is read. */
public class ShopBean {
	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}
}
