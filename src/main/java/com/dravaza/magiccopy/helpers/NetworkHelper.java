/*
 * Reads the wlan0 interface's hardware address through java.net and formats it as colon-separated
 * hex. It uses a single shared instance that holds no state.
 */
package com.dravaza.magiccopy.helpers;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkHelper {

    private static NetworkHelper singleton = new NetworkHelper();

    private NetworkHelper() {

    }

    public static NetworkHelper getInstance() {
        return singleton;
    }

    /**
     * The hardware address of the wlan0 interface as "AA:BB:CC:DD:EE:FF", or "" where there is
     * none or it can't be read.
     */
    public String getMACAddress() {
        try {
            // getNetworkInterfaces can throw SocketException, which the catch below handles.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] address = networkInterface.getHardwareAddress();
                // The first interface named wlan0 decides the result; no other interface is tried.
                if (address == null) return "";

                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) builder.append(':');
                    // %02X on a byte prints two upper-case digits, e.g. 10 as 0A and -1 as FF.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // no readable interfaces
        }
        return "";
    }
}
