/*
 * Builds a signed query string from a Bundle. It copies the parameters and adds gameId from PJApi.
 * It joins them sorted by name, with URL-encoded values, and appends sign, the lowercase MD5 hex
 * of that joined text immediately followed by PJApi's private key.
 */
package com.solnevio.sdk.utils.sign;

import android.os.Bundle;

import com.solnevio.sdk.PJApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeSet;

/**
 * <h3>签名的查询串</h3>
 */
public class MySecurityUrlBuilder {

    /**
     * 参数连同gameId按名称排序、值URL编码后以&amp;连接，
     * 再附上sign = md5(该串 + 游戏私钥)
     *
     * @return 不含"?"的查询串
     */
    public static String generateSecurityUrl(Bundle params) {
        // Copying keeps the caller's Bundle free of the added gameId. A gameId already present in
        // params is overwritten.
        Bundle all = new Bundle(params);
        all.putString("gameId", String.valueOf(PJApi.getCpGameId()));
        StringBuilder query = new StringBuilder();
        try {
            // TreeSet gives ascending key order, so the signed text never depends on Bundle
            // iteration order. For example, price, ext and gameId come out as
            // ext=..&gameId=..&price=...
            for (String key : new TreeSet<String>(all.keySet())) {
                Object value = all.get(key);
                // Null values are skipped completely, leaving neither key nor separator in the
                // query.
                if (value == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(key).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
            // The signature covers the encoded query exactly as sent, with no separator before the
            // key. UTF-8 is a charset every Java platform must support.
            return query + "&sign=" + md5(query + PJApi.getCpPrivateKey());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) throws UnsupportedEncodingException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and printing with %02x gives two lowercase hex digits per
                // byte, 32 characters in all. For example, byte -1 becomes ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
