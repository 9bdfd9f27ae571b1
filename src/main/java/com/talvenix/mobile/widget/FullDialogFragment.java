/*
 * Shows a full-screen dialog that hosts a WebFragment loading the URL given to newInstance. The
 * layout supplies a close button and a container. onActivityCreated removes the title, makes the
 * window transparent and full size, and sets status bar flags. It then puts a new WebFragment into
 * the container through the child fragment manager. onDestroy destroys that fragment's WebView if
 * one was created.
 */
package com.talvenix.mobile.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.zlfundlibrary.util.StatusBarUtils;

public class FullDialogFragment extends DialogFragment {
  private WebFragment mWebFragment;
  private static final String ARG_URL = "url";
  /**
   * Read from the fragment arguments, so each instance keeps its own URL across recreation.
   */
  private String mUrl;

  /**
   * Use this factory rather than the constructor: without the arguments bundle, initWebFragment
   * passes a null URL to the WebFragment.
   */
  public static FullDialogFragment newInstance(String url) {
    FullDialogFragment fullDialogFragment = new FullDialogFragment();
    Bundle args = new Bundle();
    args.putString(ARG_URL, url);
    fullDialogFragment.setArguments(args);
    return fullDialogFragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_load_webview, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // requestFeature has to come before super.onActivityCreated, where DialogFragment sets the
    // content view on the dialog, because window features cannot be requested once content has
    // been added.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    super.onActivityCreated(savedInstanceState);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    setImmersionStatus();
    initWebFragment();
  }

  private void initWebFragment() {
    Bundle args = getArguments();
    mUrl = args != null ? args.getString(ARG_URL) : null;
    mWebFragment = WebFragment.webViewInstance(mUrl,false);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // replace runs on every onActivityCreated, so a recreated dialog gets a new WebFragment in
    // place of whatever the container held.
    fragmentTransaction.replace(R.id.ll_webview_container,mWebFragment);
    fragmentTransaction.commit();
  }

  private void setImmersionStatus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // Applied to the hosting activity rather than to the dialog's own window.
    StatusBarUtils.setStatusBarLightMode(getActivity());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //webview内存回收
    if(mWebFragment != null && mWebFragment.getmWebView() != null){
      mWebFragment.getmWebView().destroy();
    }
  }
}
