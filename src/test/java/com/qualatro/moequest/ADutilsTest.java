/*
 * Robolectric tests of ADutils. They check which hours count as ad time for each app channel, the
 * hour-dependent change of MoeQuestApp.KAD, and VPN detection stored through SPUtil. The current
 * hour is steered by moving the JVM default time zone; the @After method restores it and the
 * channel.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.qualatro.moequest.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ADutilsTest {

    /**
     * Captured when the test instance is created, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        ADutils.appChannel = "op";
    }

    /** Makes Calendar's current hour the given one by moving the default time zone. */
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset from UTC in whole hours, brought into 0..23. For example, wanting hour 2 when
        // UTC is 20 gives (2 - 20) % 24 = -18, then (-18 + 24) % 24 = 6.
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        // Offsets above 12 become negative, so 20 becomes GMT-04:00; %+03d gives a sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        // Fails if the UTC hour changes between the two Calendar reads.
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void effectiveTimePerChannelAndShowadByTheHour() {
        ADutils.appChannel = "hw";
        for (int hour = 0; hour < 24; hour++) {
            // For hw, ad time runs from 22 through 7, so 21 and 8 fall outside.
            assertEquals("hw " + hour, hour > 21 || hour < 8, ADutils.isEffectiveTime(hour));
        }
        for (String channel : new String[]{"op", "vi", "xm", "other"}) {
            ADutils.appChannel = channel;
            assertFalse(channel, ADutils.isEffectiveTime(0));
            // Other channels are only spot-checked: midnight is excluded, while 1 and 23 are
            // included.
            assertTrue(channel, ADutils.isEffectiveTime(1) && ADutils.isEffectiveTime(23));
        }
        ADutils.appChannel = "hw";
        setHour(21);
        // showad is checked at the hw boundary: 21 is outside and 22 is inside.
        assertFalse(ADutils.showad("com.zd.wananyulu"));
        setHour(22);
        assertTrue(ADutils.showad("com.zd.wananyulu"));
    }

    @Test
    public void showkhdAdSwitchesTheSplashIdOnlyAtNight() {
        int[] hours = {22, 23, 0, 6, 7};
        // 22 and 7 are the edges, so the change is expected only from 23 through 6.
        boolean[] night = {false, true, true, true, false};
        for (int i = 0; i < hours.length; i++) {
            // KAD is reset each round, so a day hour cannot show a change left over from an
            // earlier round.
            MoeQuestApp.KAD = "day";
            setHour(hours[i]);
            ADutils.showkhdAD();
            assertEquals("hour " + hours[i], night[i] ? "888941984" : "day", MoeQuestApp.KAD);
        }
    }

    @Test
    public void vpnIsFoundThenRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no networks there is no VPN, and nothing is stored, so the default 0 comes back.
        assertFalse(ADutils.isVpnConnected(app));
        assertEquals(0, SPUtil.get(app, "vpnconnected", 0));

        Network vpn = ShadowNetwork.newInstance(77);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        connectivity.addNetwork(vpn, null);
        connectivity.setNetworkCapabilities(vpn, capabilities);
        assertTrue(ADutils.isVpnConnected(app));
        assertEquals(1, SPUtil.get(app, "vpnconnected", 0));

        connectivity.clearAllNetworks();
        // Still true after every network is removed, because the VPN found earlier is remembered.
        assertTrue(ADutils.isVpnConnected(app));
    }
}
