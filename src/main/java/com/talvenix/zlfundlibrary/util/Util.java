/*
 * Static helpers that turn a bitmap, an HTTP response body, an input stream or a slice of a local
 * file into a byte array, check a password field, and read the app's version code and name.
 * getHtmlByteArray hands its connection stream to inputStreamToByte, so a failed request surfaces
 * as a null array rather than an exception. readFromFile checks offset and length against the file
 * size before any read. The version getters fall back to an empty string when the package lookup
 * fails.
 */
package com.talvenix.zlfundlibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Util
{
	/**
	 * Log tag used by readFromFile.
	 */
	private static final String TAG = "Util";

    /**
     * Encodes the bitmap as PNG into memory; PNG is lossless, so the quality value 100 does not
     * change the output. With needRecycle true the bitmap is recycled after compressing, so the
     * caller must not draw or reuse it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle)
        {
            bmp.recycle();
        }
        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
        // them.
        byte[] result = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取html
     *
     * @param string
     * @return
     */
    public static byte[] getHtmlByteArray(final String string)
    {
        InputStream stream = null;

        try
        {
            URL url = new URL(string);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // getResponseCode sends the request. Only a 200 response assigns the stream; any other
            // code, a malformed URL or an IO error leaves it null, and inputStreamToByte then
            // fails on the first read, catches that and returns null.
            int code = conn.getResponseCode();

            if (code == 200)
            {
                stream = conn.getInputStream();
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return inputStreamToByte(stream);
    }

    /**
     * 将一个InputStream流转换成字节数组
     *
     * @param is
     * @return
     */
    public static byte[] inputStreamToByte(final InputStream is)
    {
        try
        {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // Reads one byte per call until read returns -1 at end of stream. The input stream is
            // not closed here and stays the caller's to close.
            while ((ch = is.read()) != -1)
            {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached on any exception, including a null input stream.
        return null;
    }

    public static byte[] readFromFile(final String fileName, int offset, int len)
    {
        if (fileName == null) { return null; }

        File file = new File(fileName);
        if (!file.exists())
        {
            Log.i(TAG, "readFromFile: file not found");
            return null;
        }

        // -1 means the whole file length. Combined with a non-zero offset this fails the bounds
        // check below: a 100-byte file with offset 10 gives 10 + 100 = 110 > 100, so null is
        // returned.
        if (len == -1)
        {
            len = (int) file.length();
        }

        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));
        if (offset < 0)
        {
            Log.e(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0)
        {
            Log.e(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // The end of the range may equal the file length: a 100-byte file with offset 90 and len
        // 10 gives 100, which is accepted.
        if ((offset + len) > (int) file.length())
        {
            Log.e(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        byte[] b = null;

        try
        {
            RandomAccessFile in = new RandomAccessFile(fileName, "r");
            b = new byte[len];  //创建合适文件大小的数组
            in.seek(offset);
            in.readFully(b);
            in.close();
        }
        catch (Exception e)
        {
            Log.e(TAG, "readFromFile : errMsg = " + e.getMessage());

            e.printStackTrace();
        }
        return b;
    }

    /**
     * 校验密码长度
     *
     * @param passWord
     * @return
     */
    public static boolean checkPassword(final Context context, final EditText passWord)
    {

        // Empty text is checked first and anything under 6 characters second; both show a short
        // toast and move focus back to the field so the user can retype at once.
        if (StringUtils.isNullOrEmpty(passWord.getText().toString()))
        {
            ToastUtil.showShort("密码不能为空");
            passWord.requestFocus();
            return false;
        }

        if (passWord.getText().toString().length() < 6)
        {
            ToastUtil.showShort("无效的密码！");
            passWord.requestFocus();
            return false;
        }


        return true;

    }

    /**
     * 获取当前应用的版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersionCode(final Context context)
    {
        String versionCodeString = "";

        try
        {
            // Looks up this app's own package; a NameNotFoundException leaves the empty-string
            // default in place.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCodeString = String.valueOf(packageInfo.versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCodeString;
    }

    /**
     * 获取当前应用的版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(final Context context)
    {
        String versionCodeString = "";

        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Returns versionName as the manifest supplies it, or "" if the lookup throws.
            versionCodeString = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCodeString;
    }
}
