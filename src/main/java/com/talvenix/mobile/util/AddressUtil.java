/*
 * Reorganises a flat address list into the nested province, city and district lists that a
 * three-level picker needs, and reports the current network type and device IP. It also starts a
 * single AMap location request that writes the resolved address into an EditText. The network
 * methods depend on NetEventReceiver's current type: WiFi reads the address from WifiManager,
 * mobile scans the network interfaces, and anything else falls back to DEFAULT_IP. All methods are
 * static and keep no state between calls.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.bean.AddressBean;
import com.talvenix.zlfundlibrary.broadcast.NetEventReceiver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressUtil {
    /**
     * Loopback fallback returned by getIpAddr and its helpers whenever no address can be read.
     */
    public static final String DEFAULT_IP = "127.0.0.1";
    /**
     * 定位模式：仅网络
     */
    private static final int LOCATION_NET_ONLY = 0;
    /**
     * 定位模式：仅手机
     */
    private static final int LOCATION_GPS_ONLY = 1;
    /**
     * 定位模式：网络和手机
     */
    private static final int LOCATION_GPS_NET = 2;


    /**
     * Fills three parallel outputs so that provinceData.get(i), cityData.get(i).get(j) and
     * districtData.get(i).get(j) describe the same place. Provinces are the level-1 beans, and
     * cities are linked to a province by equal getSheng(). Districts are linked to a city by equal
     * getDi() and getSheng(). Example: province A, city X (sheng A, di x) and districts d1 and d2
     * (sheng A, di x) give [A], [[X]] and [[[d1, d2]]].
     */
    public static void sortAddress(List<AddressBean> addressBeans,
                                   List<String> provinceData,
                                   List<List<String>> cityData,
                                   List<List<List<String>>> districtData) {
        List<AddressBean> provinceList = new ArrayList<>();
        List<AddressBean> cityList = new ArrayList<>();
        List<AddressBean> districtList = new ArrayList<>();
        List<List<AddressBean>> cityAddressList = new ArrayList<>();
        int size = addressBeans.size();
        // Beans whose level is not 1, 2 or 3 are dropped without notice. Level-1 names go straight
        // into provinceData, so it keeps the input order of the provinces.
        for (int i = 0; i < size; i++) {
            if (addressBeans.get(i).getLevel() == 1) {
                provinceList.add(addressBeans.get(i));
                provinceData.add(addressBeans.get(i).getName());
            }
            if (addressBeans.get(i).getLevel() == 2) {
                cityList.add(addressBeans.get(i));
            }
            if (addressBeans.get(i).getLevel() == 3) {
                districtList.add(addressBeans.get(i));
            }
        }
        int provinceSize = provinceList.size();
        int citySize = cityList.size();
        int districtSize = districtList.size();
        for (int i = 0; i < provinceSize; i++) {
            String province = provinceList.get(i).getSheng();
            List<String> cityNameList = new ArrayList<>();
            List<AddressBean> addressBeanList = new ArrayList<>();
            for (int j = 0; j < citySize; j++) {
                // Every city is scanned once for every province, so the cost is provinces times
                // cities. Cities are grouped by sheng value and not by list position.
                if (cityList.get(j).getSheng().equals(province)) {
                    cityNameList.add(cityList.get(j).getName());
                    addressBeanList.add(cityList.get(j));
                }
            }
            // A province with no cities still gets one "" entry and one matching bean, so cityData
            // and cityAddressList both keep one entry per province.
            if (cityNameList.size() == 0) {
                cityNameList.add("");
                AddressBean addressBean = new AddressBean();
                addressBean.setName("");
                addressBeanList.add(addressBean);
            }
            cityData.add(cityNameList);
            cityAddressList.add(addressBeanList);
        }
        // The loop bound comes from cityData, but the code indexes the local cityAddressList.
        // cityData must therefore be empty on entry, or the two lists go out of step.
        for (int i = 0; i < cityData.size(); i++) {
            List<AddressBean> addressBeanList = cityAddressList.get(i);
            List<List<String>> districtDatas = new ArrayList<>();
            for (int j = 0; j < addressBeanList.size(); j++) {
                String district = addressBeanList.get(j).getDi();
                String shengName = addressBeanList.get(j).getSheng();
                List<String> areasNameList = new ArrayList<>();
                // A city with a null di gets a single "" district. A city with a non-null di but
                // no matching districts gets an empty list instead.
                if (district == null) {
                    areasNameList.add("");
                    districtDatas.add(areasNameList);
                } else {
                    for (int k = 0; k < districtSize; k++) {
                        AddressBean addressBean = districtList.get(k);
                        if (addressBean.getDi().equals(district) && addressBean.getSheng().equals(shengName)) {
                            areasNameList.add(addressBean.getName());
                        }
                    }
                    districtDatas.add(areasNameList);
                }
            }
            districtData.add(districtDatas);
        }
    }

    /**
     * 获取当前网络类型
     *
     * @param context 上下文
     */
    public static String getNet(Context context) {
        // Maps the receiver's cached network type to "wifi" or "mobile", and returns "" for any
        // other type.
        if (NetEventReceiver.getNetType() == NetEventReceiver.NET_TYPE.WIFI) {
            return "wifi";
        } else if (NetEventReceiver.getNetType() == NetEventReceiver.NET_TYPE.MOBILE) {
            return "mobile";
        }
        return "";
    }

    /**
     * 获取当IP地址
     *
     * @param context 上下文
     */
    public static String getIpAddr(Context context) {
        // Starts from DEFAULT_IP and replaces it only when the receiver reports WiFi or mobile.
        String ipAddr = DEFAULT_IP;
        if (NetEventReceiver.getNetType() == NetEventReceiver.NET_TYPE.WIFI) {
            ipAddr = getWifiIpAddr(context);
        } else if (NetEventReceiver.getNetType() == NetEventReceiver.NET_TYPE.MOBILE) {
            ipAddr = getMobileNetIp(context);
        }
        return ipAddr;
    }

    /**
     * 获取移动网络连接的 IP
     *
     * @param context 上下文
     */
    private static String getMobileNetIp(Context context) {
        try {
            // Walks every interface and address in the order the platform lists them, and returns
            // the first non-loopback address that looks like IPv4. A SocketException, or finding
            // no such address, gives DEFAULT_IP.
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String address = inetAddress.getHostAddress();
                        // matches() requires the whole string to be four dot-separated groups of
                        // one to three digits, so IPv6 text is skipped. The digit groups are not
                        // checked against 255.
                        Pattern pattern = Pattern.compile("^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}");
                        Matcher matcher = pattern.matcher(address);
                        if (matcher.matches()) {
                            return address;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            //ignore
        }
        return DEFAULT_IP;
    }

    /**
     * 获取 WiFi 连接的 IP
     *
     * @param context 上下文
     */
    private static String getWifiIpAddr(Context context) {
        String ipAddr;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断 wifi 是否处于打开状态
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipInt = wifiInfo.getIpAddress();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ipInt & 0xff)
                    .append(".")
                    .append(ipInt >> 8 & 0xff)
                    .append(".")
                    .append(ipInt >> 16 & 0xff)
                    .append(".")
                    .append(ipInt >> 24 & 0xff);
            ipAddr = stringBuilder.toString();
        } else {
            ipAddr = DEFAULT_IP;
        }
        return ipAddr;
    }

    /**
     * 根据当前设备状态动态设置定位模式
     */
    public static void getLocation(final EditText editText) {
        try {
            int locationMode;
            // 根据当前设备的状态,动态设置定位模式 当Android版本不低于21并且当前电量大于70% , 使用高精度模式, 否则使用低功耗模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager batteryManager = (BatteryManager) ZlApplication.application.getSystemService(Context.BATTERY_SERVICE);
                int currentBatteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // The comparison is strict: a level of 71 selects GPS_NET, but exactly 70 selects
                // NET_ONLY.
                locationMode = currentBatteryLevel > 70 ? LOCATION_GPS_NET : LOCATION_NET_ONLY;
            } else {
                locationMode = LOCATION_NET_ONLY;
            }
            // 初始化定位模式
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 只定位一次
            option.setOnceLocation(true);
            // 获得最近一次定位结果
            option.setOnceLocationLatest(true);
            // 关闭定位缓存
            option.setLocationCacheEnable(false);
            // GPS_ONLY and GPS_NET both map to Hight_Accuracy. NET_ONLY and any other value map to
            // Battery_Saving.
            switch (locationMode) {
                case LOCATION_GPS_ONLY:
                case LOCATION_GPS_NET:
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    break;
                case LOCATION_NET_ONLY:
                default:
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                    break;
            }
            // The client is stopped and released once the single result arrives.
            final AMapLocationClient locationClient = new AMapLocationClient(ZlApplication.application);
            // 设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // The text changes only on error code 0, and the cursor is then moved to the
                    // end of the new address. A null result or a non-zero code leaves the field as
                    // it was.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            editText.setText(amapLocation.getAddress());
                            editText.setSelection(editText.getText().length());
                        }
                    }
                    // This cleanup runs on every callback, including null or failed results, so
                    // each client serves only one request.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
            });
            locationClient.setLocationOption(option);
            // The request runs asynchronously and the address arrives later through the listener.
            // Any exception during setup is swallowed, and then the field is never updated.
            locationClient.startLocation();
        } catch (Exception e) {
            //ignore
        }
    }
}
