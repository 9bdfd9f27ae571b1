/*
 * Shows the banks supported for payment, loaded by a BankLoadTask started in onCreate. The static
 * accessors let code outside the class, given this activity, set the raw BankItem list and read it
 * back converted into per-row maps. They also expose the key array, the view-id array and the
 * ListView used for binding. buildBankItems turns each BankItem into a map keyed by entries of
 * itemKeys.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.lanvilio.chinapay.core.BankItem;
import com.lanvilio.chinapay.core.BankLoadTask;
import com.lanvilio.chinapay.util.ChinapayUtils;
import com.lanvilio.chinapay.util.PayConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支持的银行列表
 */
public class SustainBankList extends Activity implements View.OnClickListener {
	
	/**
	 * Index-aligned with itemViewIds: "icon" pairs with the bankname view and "goto" with ig_jie.
	 * The ids are resolved when the activity object is built, before onCreate.
	 */
	private String[] itemKeys = { "icon", "goto" };
	private int[] itemViewIds = {
			ChinapayUtils.getResId(ChinapayUtils.context, "id", "bankname"),
			ChinapayUtils.getResId(ChinapayUtils.context, "id", "ig_jie") };
	private Button userButton;
	private ListView bankListView;
	private ArrayList bankItems;
	private BankLoadTask loadTask;
	private ArrayList buildBankItems(){
		ArrayList data = new ArrayList();
		// A null or empty list, or a first item with no icon, counts as a failed load: the user is
		// told, the activity finishes and an empty list is returned.
		if(bankItems == null || bankItems.size() == 0 || ((BankItem)bankItems.get(0)).getIcon() == null){
			Toast.makeText(this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
			finish();
		}
		else{
			for (int i = 0; i < bankItems.size(); i++) {	
				HashMap map = new HashMap();
				map.put("icon", ((BankItem)bankItems.get(i)).getIcon());
				// Only type "1" items get a "goto" entry; for example, types 1, 0, 1 yield three
				// maps, with the drawable on the first and third only.
				if(((BankItem)bankItems.get(i)).getType().equals("1"))
					map.put("goto", ChinapayUtils.getResId(ChinapayUtils.context, "drawable", "chinapay_help_bank_list_icon1"));
				data.add(map);
			}

		}
		return data;
	}
	public static ArrayList getBankItems(SustainBankList activity) {
		return activity.buildBankItems();
	}
	public static void setBankItems(SustainBankList activity, ArrayList bankItems) {
		activity.bankItems = bankItems;
	}
	public static String[] getItemKeys(SustainBankList activity) {
		return activity.itemKeys;
	}
	public static int[] getItemViewIds(SustainBankList activity) {
		return activity.itemViewIds;
	}
	public static ListView getListView(SustainBankList activity) {
		return activity.bankListView;
	}
	

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		if(ChinapayUtils.isRepeatClick())
			return;
		if(v.getId() == ChinapayUtils.getResId(ChinapayUtils.context, "id", "user")){
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null && "".equals(PayConfig.payMode)){
			ChinapayUtils.showToast(this, "非法操作，请退出后重试");
		}
		else{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(ChinapayUtils.getResId(ChinapayUtils.context, "layout", "chinapay_sustainbanklist"));
			userButton = (Button) findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "user"));
			userButton.setOnClickListener(this);
			loadTask = new BankLoadTask(this);
			loadTask.execute();
			// The list view is looked up after the task is started, so getListView returns null
			// until this line runs.
			bankListView = (ListView) findViewById(ChinapayUtils.getResId(ChinapayUtils.context, "id", "lv_search"));
		}
	}
	
}
