// Stand-in for the host server: IPv4 address, CIDR and range checks, with addresses as longs.
package org.fenlario.utils.network;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {
    private static final Pattern IPV4 = Pattern.compile("(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})\\.(0|[1-9]\\d{0,2})");
    private static final Pattern CIDR = Pattern.compile("([^/]+)/(0|[1-9]\\d?)");

    public static boolean isIpv4Address(String ip) {
        Matcher m = IPV4.matcher(ip);
        if (!m.matches()) {
            return false;
        }
        for (int i = 1; i <= 4; i++) {
            if (Integer.parseInt(m.group(i)) > 255) {
                return false;
            }
        }
        return true;
    }

    public static boolean isCidr(String cidr) {
        Matcher m = CIDR.matcher(cidr);
        return m.matches() && isIpv4Address(m.group(1)) && Integer.parseInt(m.group(2)) <= 32;
    }

    public static long ipv4StringToLong(String ip) {
        if (!isIpv4Address(ip)) {
            throw new IllegalArgumentException(String.format("%s is not an IPv4 address", ip));
        }
        long value = 0;
        for (String octet : ip.split("\\.")) {
            value = (value << 8) | Integer.parseInt(octet);
        }
        return value;
    }

    public static String longToIpv4String(long ip) {
        return String.format("%d.%d.%d.%d", (ip >> 24) & 0xFF, (ip >> 16) & 0xFF, (ip >> 8) & 0xFF, ip & 0xFF);
    }

    /** First and last address of a CIDR block, whatever host bits the address carries. */
    public static long[] cidrToRange(String cidr) {
        if (!isCidr(cidr)) {
            throw new IllegalArgumentException(String.format("%s is not an IPv4 CIDR", cidr));
        }
        String[] parts = cidr.split("/");
        long mask = (0xFFFFFFFFL << (32 - Integer.parseInt(parts[1]))) & 0xFFFFFFFFL;
        long network = ipv4StringToLong(parts[0]) & mask;
        return new long[]{network, network | (~mask & 0xFFFFFFFFL)};
    }

    /** Throws IllegalArgumentException unless both are IPv4 addresses and start is not above end. */
    public static void validateIpRange(String startIp, String endIp) {
        if (ipv4StringToLong(startIp) > ipv4StringToLong(endIp)) {
            throw new IllegalArgumentException(String.format("start ip %s is greater than end ip %s", startIp, endIp));
        }
    }

    /** Whether two inclusive ranges share an address. */
    public static boolean isIpv4RangeOverlap(String startIp1, String endIp1, String startIp2, String endIp2) {
        return ipv4StringToLong(startIp1) <= ipv4StringToLong(endIp2) && ipv4StringToLong(startIp2) <= ipv4StringToLong(endIp1);
    }
}
