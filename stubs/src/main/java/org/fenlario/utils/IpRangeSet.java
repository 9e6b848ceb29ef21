// Stand-in for the host server: turns a comma list of IPv4 addresses, ranges and CIDRs into merged ranges.
package org.fenlario.utils;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;
import org.fenlario.utils.network.NetworkUtils;

public class IpRangeSet {
    /**
     * Each entry ("1.1.1.1", "1.1.1.1-1.1.1.9" or "1.1.1.0/24") becomes a closed range of
     * addresses as longs. Entries sharing an address merge into one range; adjacent ones stay
     * apart. A malformed entry throws IllegalArgumentException.
     */
    public static RangeSet<Long> listAllRanges(String ips) {
        RangeSet<Long> set = TreeRangeSet.create();
        for (String ip : ips.split(",")) {
            if (ip.contains("/")) {
                long[] r = NetworkUtils.cidrToRange(ip);
                set.add(Range.closed(r[0], r[1]));
            } else if (ip.contains("-")) {
                String[] r = ip.split("-", -1);
                if (r.length != 2) {
                    throw new IllegalArgumentException(String.format("%s is not an IPv4 range", ip));
                }
                NetworkUtils.validateIpRange(r[0], r[1]);
                set.add(Range.closed(NetworkUtils.ipv4StringToLong(r[0]), NetworkUtils.ipv4StringToLong(r[1])));
            } else {
                set.add(Range.singleton(NetworkUtils.ipv4StringToLong(ip)));
            }
        }
        return set;
    }
}
