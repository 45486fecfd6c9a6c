// Stand-in for the modified Volley's key table `b` (obfuscated names kept). The keys are this project's own:
// one RSA key pair made once for the stand-in backend (org.veltarel.backend holds the private half), and the
// default reply key the backend uses when a request names none.
package com.android.volley;

public class b {
    /** X.509 RSA public key (Base64) of the stand-in backend; every server entry below uses it. */
    private static final String SERVER_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA++3OhgpDHS5t+B4ND6ZERlpklEXRIggNaX9eL0lkkWOkX6t0EV3Izc5g9qaPammyDSYToLUIdByatOBaKRoaFWgU+Xfqwt2gB2edSxI5ikojQTR+hTpEEP+wZsZFaj62al+szOlFv9V4owp5V3p2oCmZBh0nZ4xZ/ZPsLddGdKKZDzzUJwIhYdP7pohkHtRZc7RX8lf0H70yLiAPT6vyS75/HDDnN0U7CdsGjZTq/rPgTgArtkMoJn99NLb0eC//Zj8eSIUfxyHwC/CdL8nfuwNDaoNafHTnOwxlhujLzTJLMwlW7neQa9f40iclRckV3EXyZK1e8LZjpbVgPpF43QIDAQAB";

    /** Default AES key (16 chars) for replies to requests that carry no key of their own. */
    public static final String a = "V6mSwWmFlmt2dliA";

    public static final String d = SERVER_PUBLIC_KEY;
    public static final String f = SERVER_PUBLIC_KEY;
    public static final String g = SERVER_PUBLIC_KEY;
    public static final String h = SERVER_PUBLIC_KEY;
    public static final String i = SERVER_PUBLIC_KEY;
    public static final String j = SERVER_PUBLIC_KEY;
    public static final String k = SERVER_PUBLIC_KEY;
    public static final String l = SERVER_PUBLIC_KEY;
    public static final String m = SERVER_PUBLIC_KEY;
    public static final String n = SERVER_PUBLIC_KEY;
    public static final String o = SERVER_PUBLIC_KEY;
    public static final String p = SERVER_PUBLIC_KEY;
    public static final String r = SERVER_PUBLIC_KEY;
    public static final String s = SERVER_PUBLIC_KEY;
    public static final String t = SERVER_PUBLIC_KEY;
    public static final String stock = SERVER_PUBLIC_KEY;
    public static final String stock_search = SERVER_PUBLIC_KEY;
    public static final String clusteringSearch = SERVER_PUBLIC_KEY;
    public static final String service = SERVER_PUBLIC_KEY;
    public static final String arbitrage = SERVER_PUBLIC_KEY;
    public static final String course = SERVER_PUBLIC_KEY;
    public static final String video = SERVER_PUBLIC_KEY;
    public static final String medal = SERVER_PUBLIC_KEY;
    public static final String stock_data = SERVER_PUBLIC_KEY;
}
