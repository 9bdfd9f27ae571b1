package com.lanvilio.chinapay.core;

/** A supported bank: what its row shows (the bank's name) and its type ("1": debit cards only). */
public class BankItem {

	private final Object icon;
	private final String type;

	public BankItem(Object icon, String type) {
		this.icon = icon;
		this.type = type == null ? "" : type;
	}

	public Object getIcon() {
		return icon;
	}

	public String getType() {
		return type;
	}
}
