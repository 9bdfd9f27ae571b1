package com.lanvilio.chinapay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.chinapay.core.InputState;
import com.lanvilio.chinapay.core.OrderSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Shared helpers of the payment screens: resources looked up by name in the host's package, the
 * result handed back to the host, error ends, the dialog keyboard and the payment service's
 * requests.
 */
public class ChinapayUtils {

	/** The payment service's session of the current payment (from the init reply). */
	public static String sessionState = "";
	public static String packageName = "";
	/** What the host reads when the payment screens close: respCode, and respDesc on failure. */
	public static String payResult = "";
	public static Context context;

	private static final String SETTINGS = "HttpUrl_PRO.properties";
	private static final long CLICK_GAP = 500;
	private static long lastClick;

	/** The id of resource {@code name} of {@code type} in package {@code pkg}'s R class; 0 if none. */
	public static int getResId(String pkg, String type, String name) {
		try {
			return Class.forName(pkg + ".R$" + type, true, ChinapayUtils.class.getClassLoader()).getField(name).getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static int getResId(Context context, String type, String name) {
		return getResId(context.getPackageName(), type, name);
	}

	public static void setPackageName(String name) {
		packageName = name;
	}

	/** Keeps the application context and reads the payment service's address from the app's settings. */
	public static void init(Context c) {
		context = c.getApplicationContext();
		InputStream in = null;
		try {
			in = context.getAssets().open(SETTINGS);
			Properties props = new Properties();
			props.load(in);
			PayConfig.serverUrl = props.getProperty("CHINAPAY_URL", "").trim();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** The order xml as the parser takes it: null gives "", text before the first tag goes. */
	public static String normalizeXml(String xml) {
		if (xml == null) {
			return "";
		}
		int start = xml.indexOf('<');
		return start < 0 ? "" : xml.substring(start).trim();
	}

	/** Ends the payment with an error code: the host gets it, the user sees why, then the screen closes. */
	public static void returnError(Activity activity, String code, String title, String desc) {
		boolean hasDesc = desc != null && !desc.equals("");
		payResult = "<respCode>" + code + "</respCode><respDesc>" + (hasDesc ? desc : title) + "</respDesc>";
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setCancelable(false);
		if (hasDesc) {
			builder.setMessage(desc);
		}
		builder.setPositiveButton("确定", closes(activity)).show();
	}

	/** Shows {@code message}; the screen closes when the user confirms. */
	public static void showError(Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setCancelable(false)
				.setPositiveButton("确定", closes(activity)).show();
	}

	private static DialogInterface.OnClickListener closes(final Activity activity) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};
	}

	public static void showToast(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/** Asks whether to leave the payment; leaving hands the host a cancelled result. */
	public static void exit(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要放弃本次支付吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						payResult = "<respCode>9901</respCode><respDesc>用户取消支付</respDesc>";
						OrderSession.currentOrder = null;
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** True for a click within half a second of the one before. */
	public static boolean isRepeatClick() {
		long now = SystemClock.elapsedRealtime();
		boolean repeat = lastClick != 0 && now - lastClick < CLICK_GAP;
		if (!repeat) {
			lastClick = now;
		}
		return repeat;
	}

	/**
	 * The digit keyboard: up to {@code maxLength} digits, shown masked, go into {@code view} (or
	 * the view {@code viewId}) on confirm. {@code random} shuffles the keys; {@code onDone} and
	 * {@code onCancel} run when they are Runnables.
	 */
	public static void showKeyboardDialog(Activity activity, View view, int viewId, final int maxLength, boolean random,
			final Object onDone, final Object onCancel, String title, int styleId, int layoutId) {
		final TextView target = (TextView) (view != null ? view : activity.findViewById(viewId));
		final Dialog dialog = new Dialog(activity, styleId);
		dialog.setContentView(layoutId);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		String pkg = activity.getPackageName();
		((TextView) dialog.findViewById(getResId(pkg, "id", "keyboard_title"))).setText(title);
		final TextView input = (TextView) dialog.findViewById(getResId(pkg, "id", "keyboard_input"));
		final StringBuilder typed = new StringBuilder();
		List<String> digits = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			digits.add(String.valueOf(i));
		}
		if (random) {
			Collections.shuffle(digits);
		}
		for (int i = 0; i < 10; i++) {
			final TextView key = (TextView) dialog.findViewById(getResId(pkg, "id", "key_" + i));
			key.setText(digits.get(i));
			key.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (typed.length() < maxLength) {
						typed.append(key.getText());
						input.setText(mask(typed.length()));
					}
				}
			});
		}
		dialog.findViewById(getResId(pkg, "id", "key_del")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (typed.length() > 0) {
					typed.setLength(typed.length() - 1);
					input.setText(mask(typed.length()));
				}
			}
		});
		dialog.findViewById(getResId(pkg, "id", "key_ok")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				target.setTransformationMethod(PasswordTransformationMethod.getInstance());
				target.setText(typed.toString());
				dialog.dismiss();
				if (onDone instanceof Runnable) {
					((Runnable) onDone).run();
				}
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				if (onCancel instanceof Runnable) {
					((Runnable) onCancel).run();
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				InputState.keyboardShowing = false;
			}
		});
		dialog.show();
	}

	private static String mask(int length) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < length; i++) {
			out.append('●');
		}
		return out.toString();
	}

	/** An amount in fen as yuan with two decimals: "12345" gives "123.45". */
	public static String formatAmount(String amount) {
		try {
			return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2).toPlainString();
		} catch (RuntimeException e) {
			return amount == null ? "" : amount;
		}
	}

	/** yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss; other text stays as it is. */
	public static String formatTime(String time) {
		if (time == null || !time.matches("\\d{14}")) {
			return time == null ? "" : time;
		}
		return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
				+ time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
	}

	public static String getPayResult() {
		return payResult;
	}

	/** GETs {@code path} of the payment service with the given name/value pairs; the reply's text. */
	public static String request(String path, String... nameValues) throws IOException {
		StringBuilder url = new StringBuilder(PayConfig.serverUrl).append(path);
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(nameValues[i]).append('=')
					.append(URLEncoder.encode(nameValues[i + 1] == null ? "" : nameValues[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
