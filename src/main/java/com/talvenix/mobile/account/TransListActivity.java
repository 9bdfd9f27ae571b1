/*
 * Shows the user's in-process or historical transactions in an expandable list and lets the user
 * narrow them by transaction type. A worker thread started in onCreate runs the load; the loader
 * methods send their results or errors as Messages to resultHandler, which the Handler delivers on
 * the thread that created the activity. The allTrans, mctList and transTypeId fields feed
 * filterTransList, whose output goes into filteredTrans, the list the click methods index into.
 * After a type change, filteredTrans must be recomputed before adapter.notifyDataSetChanged is
 * called.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.ConfirmListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.TypePickerDialog;
import com.talvenix.mobile.TypePickerFragment;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.BillListApi;
import com.talvenix.mobile.request.TransInProcessService;
import com.talvenix.mobile.trans.SubActivity;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.ConfigUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.web.CommonWebActivity;

import java.util.ArrayList;

public class TransListActivity extends BaseActionBarActivity implements ConfirmListener, BankSearchListener {
	/**
	 * Simple class name of this activity.
	 */
	static final String className=TransListActivity.class.getSimpleName();
	
	View headerView;
	TransListAdapter adapter;
	
	UserInfo userInfo;
	/**
	 * Cast to FundInfo-keyed list elsewhere; used by the "zlpay" filter and passed on to the
	 * detail page.
	 */
	ArrayList mctList;
	ArrayList allTrans;
	ArrayList filteredTrans;
	
	ActionBar actionBar;
	private Button transTypeButton;
	
	/**
	 * Set from the "history" intent extra; it chooses between history and in-process lists and
	 * changes the title icon, label, empty text and list listeners.
	 */
	boolean history;
	/**
	 * Configured type id of the active filter; empty or null means no filtering.
	 */
	private String transTypeId;//交易类型标识
	
	//异步加载交易列表
	private Runnable loadTransRunnable=new LoadTransTask(this);
	
	/**
	 * Handler built during field initialisation, so it is bound to the main looper and
	 * TransResultCallback runs on the UI thread.
	 */
	private Handler resultHandler=new Handler(new TransResultCallback(this));
	
	/**
	 * 打开交易的详情页面
	 * @param index index in the list
	 */
	private void openTransActivity(int index){
		// Does nothing until a filtered list exists; an index outside filteredTrans makes
		// ArrayList.get throw.
		if(filteredTrans!=null){
			TransItem item=(TransItem)filteredTrans.get(index);
			if(item!=null){
				Intent intent=new Intent(this,TransActivity.class);
				
				// Extras use the class simple names as keys, so the receiving page must read them
				// with the same keys.
				intent.putExtra(TransItem.class.getSimpleName(), item);
				intent.putExtra(FundInfo.class.getSimpleName(), mctList);
				
				ActivityLauncher.launch(this,intent);
			}
		}
	}
	
	/** Get whether the trans category is belong to "other" */
	private boolean isOtherCategory(String value){
		// Starts as true, so a value that matches no configured type counts as "other".
		boolean isOther=true;
		
		//Filter valid trans categories
		String[] vals=getResources().getStringArray(R.array.trans_type_id);
		for(String item : vals){
			// Blank ids in the array are skipped, and each id is mapped to its type value before
			// the comparison.
			if(!StringUtils.isEmpty(item)&&StringUtils.isEqual(ConfigUtils.getTypeValue(this, item),value)){
				isOther=false;
				break;
			}
		}
		
		return isOther;
	}
	
	/**
	 * 弹出交易类别选择对话框
	 */
	final void showTransTypeDialog(){
		TypePickerDialog dialog=new TypePickerDialog();
		dialog.setListener(this);
		dialog.show(getSupportFragmentManager(), TypePickerFragment.class.getName());
	}
	
	/**
	 * Open transaction detail page by index
	 * @param index item index in the list
	 */
	final void openTransItem(int index){
		if(filteredTrans!=null){
			TransItem item=(TransItem)filteredTrans.get(index);
			if(item!=null){
				
				//PZB交易使用网页打开
				if(item.getFundCode().startsWith("PZB")){
					Intent intent=new Intent(TransListActivity.this,CommonWebActivity.class);
					
					intent.putExtra("url", ConfigUtils.formatUrl(WebUrl.PzbBuy.getUrl(),AppSession.getInstance().getSessionId(),item.getFundCode()));
					intent.putExtra("title", getResources().getString(R.string.app_name));
					startActivity(intent);
				}else{
					Intent intent=new Intent(TransListActivity.this,SubActivity.class);
					
					// The fund code and name go under the suggest_text_2 and suggest_text_1 keys
					// that SubActivity reads.
					intent.putExtra("suggest_text_2", item.getFundCode());
					intent.putExtra("suggest_text_1", item.getFundName());
					ActivityLauncher.launch(this,intent);
				}
			}
		}
	}
	
	/**创建列表尾部分隔线*/
	private View createDivider(){
		View view=new View(this);
		// One dp tall and full width, so it acts as a separator line below the last group.
		AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,ViewUtils.dpToPx(1));
		view.setBackgroundColor(getResources().getColor(R.color.bg_content));
		view.setLayoutParams(params);
		return view;
	}
	
	/**加载交易列表*/
	final boolean loadTransList(){
		boolean isOk=true;
		
		// The Bundle is attached first and filled afterwards; both the success and error paths
		// reuse it.
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		TransInProcessService service=new TransInProcessService();
		
		try {
			ArrayList list=null;
			
			// history and isMct pick one of four service calls; for example, history=true
			// with mctFlag=true calls getMctHistory.
			if(history){
				list=isMct?service.getMctHistory():service.getHistory();
			}else{
				list=isMct?service.getMctInProcess():service.getInProcess();
			}
			
			// what=1 carries the transaction list under "data"; any exception is sent instead as
			// what=5 under the key "Exception".
			msg.what=1;
			data.putSerializable("data", list);
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			isOk=false;			
			msg.what=5;
			data.putSerializable(Exception.class.getSimpleName(),e);
			resultHandler.sendMessage(msg);
		}
		
		return isOk;
	}
	
	final boolean loadTransTypeList(){
		boolean isOk=true;
		
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		BillListApi billListApi=new BillListApi();
		try {
			// The local list shadows the allTrans field, and the field is not touched here; the
			// list only goes out in a what=2 message.
			ArrayList allTrans=billListApi.execute();
			msg.what=2;
			
			data.putSerializable("data", allTrans);
			resultHandler.sendMessage(msg);
		}catch (Exception e) {
			isOk=false;			
			msg.what=5;
			data.putSerializable(Exception.class.getSimpleName(),e);
			resultHandler.sendMessage(msg);
		}
		
		return isOk;
	}
	
	/**加载用户信息*/
	final boolean loadUserInfo(){
		boolean isOk=true;
		
		Message msg=new Message();
		Bundle data=new Bundle();
		
		msg.setData(data);
		
		AccountInfoRequest request=new AccountInfoRequest();
		try {
			UserInfo userInfo=request.fetchUserInfo();
			// Success is what=3 with the UserInfo under "data"; failures use the shared what=5
			// error message.
			msg.what=3;
			
			data.putSerializable("data", userInfo);
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			isOk=false;			
			msg.what=5;
			data.putSerializable(Exception.class.getSimpleName(),e);
			resultHandler.sendMessage(msg);
		}
		
		return isOk;
	}
	
	/**筛选符合类别的交易列表*/
	final ArrayList filterTransList(){
		ArrayList dataList=null;
		
		// Returns null rather than an empty list when nothing is loaded yet, so callers must allow
		// a null filteredTrans.
		if(allTrans==null){
			dataList=null;
		}else{
			dataList=new ArrayList();
			
			if(!StringUtils.isEmpty(transTypeId)){
				for(TransItem item:(ArrayList<TransItem>)allTrans){
					
					// "zlpay" keeps items whose fund code appears in mctList; "other" keeps items
					// whose type matches no configured type; any other id keeps exact matches of
					// its configured type value.
					if("zlpay".equals(transTypeId)){
						if(ViewUtils.containsFundCode(item.getFundCode(), mctList)){
							dataList.add(item);
						}
					}else if("other".equals(transTypeId)){
						if(isOtherCategory(item.getTransType())){
							dataList.add(item);
						}
					}else{
						if(StringUtils.isEqual(ConfigUtils.getTypeValue(this, transTypeId), item.getTransType())){
							dataList.add(item);
						}
					}
				}
			}else{
				// With no filter the result is a new list holding the same items, so later changes
				// to it do not alter allTrans.
				dataList.addAll(allTrans);
			}
		}
		
		return dataList;
	}
	
	@Override
	public void onConfirm(String code, String text) {
		// The busy dialog is passed to BusyDialogHandler, which is created on the UI thread and
		// takes the reply from TypeSwitchTask's worker thread.
		ProgressDialog dialog=ProgressDialog.show(this, null, null);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.view_busy, null));
		
		Handler handler=new Handler(new BusyDialogHandler(this, code, dialog));
		
		//启动异步线程
		Thread th=new Thread(new TypeSwitchTask(this, code, text,handler));				
		th.start();
	}
	
	@Override
	public void onItemSelected(String code, String value, String text) {
		transTypeButton.setText(text);
		// The stored id is the picked value, not its display text, because filterTransList
		// compares against configured type values.
		transTypeId=value;
					
		filteredTrans=filterTransList();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_list);
		
		headerView=ViewUtils.createHeaderView(this);
		userInfo=(UserInfo)getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
		history=getIntent().getBooleanExtra("history", false);
		// Sets the isMct flag inherited from the base class; it selects the merchant
		// variants of the service calls.
		isMct=getIntent().getBooleanExtra("mctFlag", false);
		transTypeId=getIntent().getStringExtra("transTypeId");
		
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Title comes from the UserInfo passed in the intent, otherwise from the session; if both
		// are null the default title stays.
		if(userInfo!=null){
			actionBar.setTitle(userInfo.getName());
		}else if(AppSession.getInstance().getUserInfo()!=null){
			actionBar.setTitle(AppSession.getInstance().getUserInfo().getName());
		}
		
		//如果是历史交易，需要改变图标和标题
		if(history){
			ImageView imgCategory=((ImageView)findViewById(R.id.imgCategory));
			
			imgCategory.setImageDrawable(getResources().getDrawable(R.drawable.ic_trans_history));
			
			TextView lblCategory=(TextView)findViewById(R.id.lblCategory);
			lblCategory.setText(getResources().getString(R.string.label_trans_history));
		}
		
		ExpandableListView listView=(ExpandableListView)findViewById(R.id.lstTrans);
		
		// The footer is added before setAdapter is called.
		listView.addFooterView(createDivider());
		
		//添加空视图
		String emptyWarning=history?"暂无历史交易":"暂无进行中交易";
		
		TextView emptyView=ViewUtils.createEmptyView(this,emptyWarning);
		
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		
		adapter=new TransListAdapter(this,getLayoutInflater());
		
		listView.setAdapter(adapter);
		
		//添加列表事件
		if(history){
			listView.setOnGroupClickListener(new HistoryGroupClickListener(this));
		}else{
			listView.setOnGroupExpandListener(new GroupExpandListener(this, listView));
		}
		
		transTypeButton=(Button)findViewById(R.id.btnTransType);
		transTypeButton.setOnClickListener(new TypeButtonClickListener(this));
		
		//如果交易类别不为空，则更新按钮文字
		if(!StringUtils.isEmpty(transTypeId)){
			transTypeButton.setText(ConfigUtils.getTypeName(this, transTypeId));
		}
		
		//启动异步线程
		Thread th=new Thread(loadTransRunnable);
		
		th.start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true with no items added, so the menu is empty.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up button acts as Back, not as navigation to a parent activity.
			super.onBackPressed();
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports page pause and resume to StatService to keep its statistics paired.
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
}
