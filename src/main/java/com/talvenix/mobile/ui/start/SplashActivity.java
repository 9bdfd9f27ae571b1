/*
 * Shows a boot screen that either sends a first-run user to the StartActivity intro or, when
 * SpUtils reports the database as inited, fetches a splash ad on a background thread and shows it
 * with a three-second skip countdown before opening MainActivity. The worker thread only hands the
 * ad to the handler field as a SPLASH_DISPLAY_SUCCESS message, and every later step, including the
 * countdown ticks and the fallback timeout, runs through that handler. onResume arms a 15-second
 * timeout that reaches MainActivity about a second after it fires, and onDestroy clears all
 * pending messages and nulls the handler.
 */
package com.talvenix.mobile.ui.start;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;
import com.talvenix.mobile.FundApplication;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.model.AdInfo;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.NomalCenterDialog;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends FragmentActivity implements DialogInterface.OnClickListener, IgnoreSecurityCheck {

    /**
     * Set once by ajc$preClinit in the static block, so it is ready before any onClick builds a
     * join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Message code the worker thread sends when a non-null AdInfo arrives; its Bundle holds the ad
     * under the key "data".
     */
    private final int SPLASH_DISPLAY_SUCCESS = 11;

    /**
     * Posted from onResume 15 seconds ahead; when it fires it schedules UPDATE_TEAY_TIMES one
     * second later.
     */
    private final int MSG_VERSION_CHECK_TIMEOUT = 102;
    /**
     * Countdown tick sent once a second while delayTime is above zero; its case does nothing
     * itself and falls through to the countdown step after the switch.
     */
    private final int UPDATE_TEAY_TIME = 103;
    /**
     * Ends the splash by opening MainActivity and finishing, without running the countdown step.
     */
    private final int UPDATE_TEAY_TIMES = 104;

    private boolean dbInited;
    private int version;
    private int repeat;
    /**
     * Seconds left on the skip countdown. It starts at 3 and is set to 0 when the stored ad
     * version matches and repeat is 0, which skips the ad.
     */
    private int delayTime = 3;
    /**
     * Set when the ad image is tapped, so the countdown reaching zero does not also open
     * MainActivity.
     */
    private boolean clickes;
    private String pic_url1;
    private AdInfo adInfo;
    private ImageView adImg;
    private RelativeLayout adLayout;
    private TextView dTime;
    private LinearLayout breakad;

    // Join point describing onClick, handed to the analytics aspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.start.SplashActivity",
                        "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 89);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The join point is only handed to the dialog-click aspect. Anything thrown, checked
            // or not, is rethrown unwrapped through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialogInterface, Conversions.intObject(i));
            DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_splash);

        // Read before any branch below; it chooses between the ad path and the intro path in
        // next().
        dbInited = SpUtils.isDbInited(this);
        adLayout = (RelativeLayout) findViewById(R.id.rl_show_ad);
        dTime = (TextView) findViewById(R.id.tv_time);
        adImg = (ImageView) findViewById(R.id.iv_ad_img);
        breakad = (LinearLayout) findViewById(R.id.break_ad);
        // Runs before the network check, so the application context is set on every path.
        init();
        // Without network only a dialog is shown; confirming it just finishes, and no next screen
        // is started.
        if (!ZlApplication.application.isNetworkAvailable()) {
            new NomalCenterDialog.Build(SplashActivity.this)
                    .setOneNote()
                    .setSubmitText("确定")
                    .setContent("似乎已断开与互联网的链接，请检查网络。")
                    .setTitle("网络异常")
                    .setOnSubmitListener(v -> {
                        finish();
                    })
                    .show();
        } else {
            if (dbInited) {
                try {
                    // The ad request runs on a new thread. Its result reaches the UI only as a
                    // handler message; a null ad or an error jumps straight to MainActivity
                    // instead.
                    new Thread(() -> {
                        final Message message = new Message();
                        Bundle data = new Bundle();
                        message.setData(data);
                        new PublicInfoModel().getBootSplashInfo(new CommonParserCallback<AdInfo>() {

                            @Override
                            public void onResponse(AdInfo adInfo) {
                                if (adInfo != null) {
                                    message.what = SPLASH_DISPLAY_SUCCESS;
                                    data.putSerializable("data", adInfo);
                                    // onDestroy nulls the handler, so a response arriving after
                                    // the activity is gone sends nothing.
                                    if (SplashActivity.this.handler != null) {
                                        SplashActivity.this.handler.sendMessage(message);
                                    }
                                } else {
                                    jumpToMain();
                                    finish();
                                }

                            }

                            @Override
                            public void onError(Exception e) {
                                jumpToMain();
                                finish();
                            }
                        });
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The skip button first removes every pending tick and timeout, so none of them
                // can open MainActivity a second time.
                if (breakad != null) {
                    breakad.setOnClickListener(v -> {
                        if (UtilTools.isFastClick()) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            finish();
                            jumpToMain();
                        }
                    });
                }
            } else {
                // Not inited means first run, so next() opens StartActivity instead of fetching an
                // ad.
                next();
            }
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper. runOnUiThread below therefore runs its Runnable at once, before the countdown
     * check after the switch reads delayTime.
     */
    Handler handler = new Handler() {
        private int version_id;

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case UPDATE_TEAY_TIME:
                    break;
                case UPDATE_TEAY_TIMES:
                    jumpToMain();
                    finish();
                    return;
                case SPLASH_DISPLAY_SUCCESS:
                    // Read back from the Bundle under the same "data" key the worker thread used.
                    adInfo = (AdInfo) data.getSerializable("data");
                    pic_url1 = adInfo.getPic_url();
                    version = adInfo.getVersion();
                    repeat = adInfo.getRepeat();
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences sharedPreferences = getSharedPreferences("adUrl", Context.MODE_PRIVATE);
                            // The stored version defaults to 1 when none was saved. Example:
                            // stored 1, ad version 1 and repeat 0 set delayTime to 0, so no ad is
                            // shown. Ad version 2 saves 2, records an exposure and loads the image
                            // with the full 3-second countdown.
                            version_id = sharedPreferences.getInt("version", 1);
                            if (version == version_id && repeat == 0) {
                                delayTime = 0;
                            } else {
                                if (version != version_id) {
                                    SharedPreferences.Editor edit = getSharedPreferences("adUrl", Context.MODE_PRIVATE).edit();
                                    edit.putInt("version", version);
                                    // commit writes at once, so the next launch compares against
                                    // the new version.
                                    edit.commit();
                                }
                                SensorAnalyticsManager.trackZLExposure(SplashActivity.this, "开屏", pic_url1);
                                try {
                                    Glide.with(SplashActivity.this).load(pic_url1).into(adImg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });


                    // Tapping the ad opens AdActivity with the target URL and sets clickes, so the
                    // countdown's zero step does not also open MainActivity.
                    adImg.setOnClickListener(view -> {
                        Intent intent = new Intent(SplashActivity.this, AdActivity.class);
                        intent.putExtra("url", adInfo.getTarget_url());
                        startActivity(intent);
                        finish();
                        clickes = true;
                    });
                    break;
                case MSG_VERSION_CHECK_TIMEOUT:
                    skipToLoginOrMain();
                    return;
                default:
                    return;
            }
            // Countdown step shared by SPLASH_DISPLAY_SUCCESS and each UPDATE_TEAY_TIME tick. From
            // delayTime 3 it shows 跳过3, 跳过2 and 跳过1 a second apart, then opens MainActivity on the
            // next tick, about three seconds after the ad arrived. With delayTime 0 it goes there
            // at once.
            if (delayTime > 0) {
                adLayout.setVisibility(View.VISIBLE);
                dTime.setText("跳过" + delayTime);
                handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIME, 1000);
                delayTime--;
            } else {
                if (!clickes) {
                    jumpToMain();
                    finish();
                }

            }

        }
    };

    /**
     * Only starts MainActivity; each caller finishes this activity itself.
     */
    final void jumpToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);

    }

    /**
     * Called when the 15-second timeout fires; the extra second passes through UPDATE_TEAY_TIMES
     * before MainActivity opens.
     */
    private void skipToLoginOrMain() {
        handler.sendEmptyMessageDelayed(UPDATE_TEAY_TIMES, 1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ZlApplication.application.isNetworkAvailable()) {
            // Fallback in case the ad path never finishes. It is posted again on every resume, and
            // onDestroy removes it.
            handler.sendEmptyMessageDelayed(MSG_VERSION_CHECK_TIMEOUT, 15000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops every pending tick, timeout and ad message before the handler is nulled, so
            // nothing fires after destruction.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(MSG_VERSION_CHECK_TIMEOUT);
            handler = null;
        }
        super.onDestroy();
        long startTime = ZlApplication.app_start_time;

        // Sends the milliseconds elapsed since ZlApplication.app_start_time as a string.
        SensorAnalyticsManager.trackWebPerformance(null, null, (System.currentTimeMillis() - startTime) + "", null);
        //记录应用打开时长，如果没有正常退出应用 不会统计
    }


    private void init() {
        FundApplication.getInstance().setContext(getApplicationContext());
    }

    private void next() {
        // Only reached when dbInited is false, so it opens StartActivity with request code 1 and
        // finishes.
        if (!dbInited) {
            startActivityForResult(new Intent(this, StartActivity.class), 1);
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating any menu items.
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
