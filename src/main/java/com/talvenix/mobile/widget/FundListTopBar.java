/*
 * Lays out a horizontal header of column labels whose fourth label opens a drop-down list of
 * period names. The constructor inflates the header into this layout and loads two period arrays
 * from resources. It also builds a PopupWindow around a ListView fed by TopBarAdapter. Tapping the
 * fourth label toggles the popup and flips the arrow icon. The public setters switch the list data
 * or relabel, enable and disable the fourth column, and the adapter widens the popup to fit its
 * rows as it builds them.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.DensityUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ResourceUtil;

public class FundListTopBar extends AutoLinearLayout {


  private TextView mTvCustom;
  private TextView mTvName;
  private TextView mTvThird;
  private TextView mTvForth;
  private ImageView mIvStatus;
  private ListView mLvForth;
  /**
   * Focusable and outside-touchable, so a tap outside closes it and runs the dismiss listener,
   * which resets the arrow.
   */
  private PopupWindow mWindowForth;
  private TopBarAdapter mAdapter;
  private String[] aipFundes;
  private String[] rankFundes;
  private int fundType;
  private int mModelType;
  private String mSelectedText;

    public FundListTopBar(Context context) {
        this(context,null);
    }

    public FundListTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FundListTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        rankFundes = ResourceUtil.getStringArray(R.array.fund_periods);
        aipFundes = ResourceUtil.getStringArray(R.array.fund_aip_periods);
        int paddingTB = DensityUtils.dp2px(context,5);
        setPadding(0,paddingTB,0,paddingTB);
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the children it just received.
        View view = LayoutInflater.from(context).inflate(R.layout.module_include_fund_list_top_bar, this, true);
        mTvCustom = (TextView) view.findViewById(R.id.tv_custom);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvThird = (TextView) view.findViewById(R.id.tv_third);
        mTvForth = (TextView) view.findViewById(R.id.tv_forth);
        mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
        mAdapter = new TopBarAdapter();
        mAdapter.setData(rankFundes);
        // Inflated with no parent, so it becomes the popup content directly and the layout
        // parameters of its XML root are not applied.
        mLvForth = (ListView) LayoutInflater.from(context).inflate(R.layout.module_include_list_fund_period, null);
        mLvForth.setAdapter(mAdapter);
        mLvForth.setBackgroundResource(R.drawable.module_hot_list_item_bg_normal);
        mWindowForth = new PopupWindow(mLvForth, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindowForth.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindowForth.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindowForth.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.main_grid_item_fund_value));
        mWindowForth.setOutsideTouchable(true);
        mWindowForth.setFocusable(true);
        // Calls dismiss on the same window from its own dismiss callback; the arrow icon is
        // reset to point down on this path.
        mWindowForth.setOnDismissListener(()->{
          mIvStatus.setImageResource(R.mipmap.icon_arrow_down_gray);
          mWindowForth.dismiss();
        });
        mTvForth.setOnClickListener((anchorView)->{
          if (mWindowForth.isShowing()) {
            mIvStatus.setImageResource(R.mipmap.icon_arrow_down_gray);
            mWindowForth.dismiss();
          } else {
            mIvStatus.setImageResource(R.mipmap.icon_arrow_up_gray);
            // Drops the list under the tapped label, shifted down by DensityUtils.dp2px(context,
            // 10).
            mWindowForth.showAsDropDown(anchorView,0, DensityUtils.dp2px(context,10));
            Logger.i(mLvForth.getWidth()+"==="+mLvForth.getMeasuredWidth());
          }
        });
    }

  /**
   * Type 4 shows the aip periods, and any type other than 4 and 6 shows the rank periods. Type 6
   * only sets mTvCustom to "排名" and keeps whichever list was set before.
   */
  public void setFundType(int fundType) {
    this.fundType = fundType;
    if(fundType == 4){
      mAdapter.setData(aipFundes);
    }else if(fundType == 6){
      mTvCustom.setText("排名");
    }else {
      mAdapter.setData(rankFundes);
    }
  }

  public void setForthText(CharSequence str){
      mTvForth.setText(str);
    }

  public void setTvThird(CharSequence text) {
    mTvThird.setText(text);
  }
  /**
   * @param type 货币型货币 其他:非货币型货币
   */
  public void setSwichHbType(String type) {
    if(type.equals("货币型")){
      mIvStatus.setVisibility(View.INVISIBLE);
      mTvForth.setEnabled(false);
      setForthText("七日年化");
      setTvThird("万份收益");
    }
  }
  /**
   * 自选
   */
  public void setFavorate(){
    mIvStatus.setVisibility(View.INVISIBLE);
    mTvForth.setEnabled(false);
    setForthText("日涨幅");
  }

  /**
   * Reverses the hiding and disabling done by setFavorate or setSwichHbType, but sets only the
   * third label and leaves the fourth label's text as it was.
   */
  public void setModelType(){
    mIvStatus.setVisibility(View.VISIBLE);
    mTvForth.setEnabled(true);
    //设置第三个Tv为最新净值
    setTvThird("最新净值");
  }

  private class TopBarAdapter extends BaseAdapter {

    private String[] mData;

    @Override
    public int getCount() {
      return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
      return mData[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are reused when the ListView passes back a convertView, so only new rows are
      // inflated.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_include_tv_top_bar_list,parent,false);
      }
      TextView mTvItem = (TextView) convertView;
      mTvItem.setText(mData[position]);
      // 弹窗宽度仍为自适应时，按条目宽度加 50 调整
      if (mWindowForth.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
        // Two zero specs are UNSPECIFIED, so the row reports its natural width; a 120 px row makes
        // the popup 170 px wide.
        convertView.measure(0,0);
        Logger.i("convertViewWidth : "+convertView.getMeasuredWidth());
        mWindowForth.update(convertView.getMeasuredWidth()+50, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      return mTvItem;
    }

    /**
     * Replaces the list wholesale and tells the ListView to refresh; a null array yields an empty
     * list through getCount.
     */
    public void setData(String[] mData) {
      this.mData = mData;
      notifyDataSetChanged();
    }
  }

  public void setSelectedText(String selectedText) {
    this.mSelectedText = selectedText;
  }

  public ListView getListView(){
    return mLvForth;
  }

  /**
   * Closing the popup this way also runs its dismiss listener, which resets the arrow icon.
   */
  public void dismiss() {
    mWindowForth.dismiss();
  }
}
