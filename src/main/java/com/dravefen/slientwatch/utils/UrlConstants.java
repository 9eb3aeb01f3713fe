/*
 * Holds one mutable static URL string that ends with an empty ip= parameter.
 */
package com.dravefen.slientwatch.utils;

public class UrlConstants {
    public static String getLocalUrl = "http://ip.taobao.com/service/getIpInfo.php?ip=";
}
