/*
 * Holds one pinged address with its loss percentage and delay; compareTo subtracts delays, so
 * sorting puts the lowest delay first.
 */
package com.yx.network.http;

import java.util.ArrayList;
import java.util.Collections;

public class USDKRtppSrvPing implements  Cloneable, Comparable<USDKRtppSrvPing>{
    public int lost;
    public int delay;
    public String ip;
    public static ArrayList<USDKRtppSrvPing> getList(ArrayList<USDKRtppSrvPing> iplist){
        Collections.sort(iplist);
        return iplist;
    }

    @Override
    public int compareTo(USDKRtppSrvPing another) {
        return this.delay-another.delay;
    }
}
