package com.lanvilio.chinapay.core;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.lanvilio.chinapay.activity.SustainBankList;
import com.lanvilio.chinapay.util.ChinapayUtils;

import java.io.StringReader;
import java.util.ArrayList;

/** Loads the supported banks from the payment service into the bank list screen. */
public class BankLoadTask extends AsyncTask<Void, Void, ArrayList<BankItem>> {

	private final SustainBankList activity;

	public BankLoadTask(SustainBankList activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<BankItem> doInBackground(Void... params) {
		try {
			XmlParser parser = new XmlParser();
			parser.setSchema(XmlParser.BANK_LIST);
			parser.parse(new StringReader(ChinapayUtils.request("/banks")));
			return parser.getBanks();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<BankItem> banks) {
		SustainBankList.setBankItems(activity, banks);
		ArrayList rows = SustainBankList.getBankItems(activity);
		if (!rows.isEmpty()) {
			SustainBankList.getListView(activity).setAdapter(new SimpleAdapter(activity, rows,
					ChinapayUtils.getResId(ChinapayUtils.context, "layout", "chinapay_bank_item"),
					SustainBankList.getItemKeys(activity), SustainBankList.getItemViewIds(activity)));
		}
	}
}
