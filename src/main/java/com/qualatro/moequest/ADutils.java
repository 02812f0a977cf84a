/*
 * Holds static ad settings for one store channel and decides from the current hour, or a
 * remembered VPN result, whether and which ads to show. The ad slot keys are built once from
 * appVersion and appChannel when the class loads, so later changes to those fields do not change
 * the keys. showad feeds the current hour to isEffectiveTime, which picks the channel's hour pair;
 * showkhdAD overwrites MoeQuestApp.KAD at night; isVpnConnected keeps a positive VPN result in
 * preferences.
 */
package com.qualatro.moequest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.qualatro.moequest.utils.SPUtil;

import java.util.Calendar;

/**
 * 广告位配置
 */
public class ADutils {
    public static String appChannel = "op";
    public static String appChannelCode = "3";//应用市场代码

    //版本号
    public static String appVersion = "10";

    public static int PbresultCode;
    /**
     * With the defaults, the keys are "10" + "op" + suffix, so kaiping is "10opk".
     */
    public static String kaipingcy = appVersion + appChannel + "cy";//开屏广告
    public static String kaiping = appVersion + appChannel + "k";//开屏广告id
    public static String chaping = appVersion + appChannel + "c";//插屏广告id
    public static String banner = appVersion + appChannel + "b";//Banner广告
    public static String jili = appVersion + appChannel + "j";//激励广告

    //广告弹出时间记录
    public static String kaipingcytime = "kaipingcytime";


    //广告显示时间，0点到24点
    public static int hwWhour = 21;
    /**
     * For hw, ads show when the hour is above 21 or below 8, a window that wraps past midnight.
     */
    public static int hwZhour = 8;
    public static int viWhour = 0;
    public static int viZhour = 0;

    public static int opWhour = 0;
    public static int opZhour = 0;

    public static int xmWhour = 0;
    public static int xmZhour = 0;

    public static int isshowchaping = 0;
    public static int isshowchapinghd = 0;//聚合插屏广告活动
    public static int showchapinghdtime = 0;
    public static int isshowbanner = 0;
    public static int isshowjili = 0;


    /**
     * desc:按当前小时判断是否展示广告
     */

    public static boolean showad(String appPackageName) {
        int appHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return isEffectiveTime(appHour);
    }

    /**
     * @方法名 isEffectiveTime
     * @功能 按渠道的时间段判断给定小时是否可展示广告
     */
    public static boolean isEffectiveTime(int appHour) {

        // Channels other than the four listed keep 0 and 0, so ads show for hours 1 to 23 but not
        // hour 0.
        int appEndhours1 = 0;
        int appEndhours2 = 0;

        // 在这里进行广告展示时长控制
        if (appChannel.equals("hw")) {
            appEndhours1 = hwWhour;
            appEndhours2 = hwZhour;
        } else if (appChannel.equals("vi")) {
            appEndhours1 = viWhour;
            appEndhours2 = viZhour;
        } else if (appChannel.equals("op")) {
            appEndhours1 = opWhour;
            appEndhours2 = opZhour;
        } else if (appChannel.equals("xm")) {
            appEndhours1 = xmWhour;
            appEndhours2 = xmZhour;
        }

        // With the hw pair 21/8, hour 22 gives true, hour 3 gives true and hour 12 gives false.
        return appHour > appEndhours1 || appHour < appEndhours2;
    }

    /**
     * 23点到早上7点前切换开屏广告位
     */
    public static void showkhdAD() {
        int appHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Matches hours 23 through 6 inclusive.
        if (appHour > 22 || appHour < 7) {
            MoeQuestApp.KAD = "888941984";

        }
    }

    //vpn链接检测，检测到后记住结果
    public static boolean isVpnConnected(Context context) {

        // 0 means no VPN seen yet; once 1 is stored, the method returns true without checking the
        // network, and this class never resets it.
        int vpnConnected = (int) SPUtil.get(context, "vpnconnected", 0);
        if (vpnConnected == 0) {
            boolean connected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network[] allNetworks = connectivityManager.getAllNetworks();
                for (Network network : allNetworks) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities == null) {
                        continue;
                    }
                    // The loop breaks at the first VPN network, so a later non-VPN network cannot
                    // reset the result to false.
                    connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                    if (connected) {
                        break;
                    }
                }
            }
            // A false result is not stored, so the network check runs again on each call until a
            // VPN is found.
            if (connected) {
                SPUtil.put(context, "vpnconnected", 1);
                return true;
            }

        } else {
            return true;
        }
        return false;
    }
}
