// Stand-in for Baidu location's listener (com.baidu.location), part of a location host that cannot be had here.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
