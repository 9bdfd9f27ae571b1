package com.lanvilio.chinapay.core;

import android.util.Xml;

import com.lanvilio.chinapay.util.PayConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the xml of the payment flow: the merchant's order (schema 5, copied into PayConfig), a
 * reply of the payment service (schema 1: its leaf elements by name) or the bank list (schema 3:
 * the bank elements as BankItems). An absent element stays null; an empty one gives "".
 */
public class XmlParser {

	public static final int REPLY = 1;
	public static final int BANK_LIST = 3;
	public static final int ORDER = 5;

	private int schema = REPLY;
	private final Map<String, String> fields = new HashMap<String, String>();
	private final ArrayList<BankItem> banks = new ArrayList<BankItem>();

	public void setSchema(int schema) {
		this.schema = schema;
	}

	public Map<String, String> parse(Reader reader) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(reader);
		String open = null;
		StringBuilder text = new StringBuilder();
		Map<String, String> bank = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				open = parser.getName();
				text.setLength(0);
				if (schema == BANK_LIST && open.equals("bank")) {
					bank = new HashMap<String, String>();
				}
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String name = parser.getName();
				if (name.equals(open)) { // a leaf element
					if (bank != null) {
						bank.put(name, text.toString().trim());
					} else if (!fields.containsKey(name)) {
						fields.put(name, text.toString().trim());
					}
				} else if (bank != null && name.equals("bank")) {
					banks.add(new BankItem(bank.get("name"), bank.get("type")));
					bank = null;
				}
				open = null;
			}
		}
		if (schema == ORDER) {
			PayConfig.merchantId = value("merchantId");
			PayConfig.orderId = value("orderId");
			PayConfig.orderTime = value("orderTime");
			PayConfig.featureCode = value("featureCode");
			PayConfig.signature = value("signature");
		}
		return fields;
	}

	public ArrayList<BankItem> getBanks() {
		return banks;
	}

	private String value(String name) {
		String v = fields.get(name);
		return v == null ? "" : v;
	}
}
