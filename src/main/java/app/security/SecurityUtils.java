/*
 * Static helpers that turn payload bytes into encrypted bytes or URL-ready strings, plus
 * random-letter, MD5-hex and signing-certificate helpers. Each encrypt helper hands the caller's
 * bytes to RsaEncryptor.encrypt together with a different static field of b. The encryptUrl
 * variants then pass the result through ByteEncoder.encode and URL-encode it as UTF-8. No helper
 * lets an exception escape: each prints the stack trace and returns an empty string or empty
 * array, except md5, which returns null. The only shared state is the public static imei string,
 * which getImei returns.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.b;
import com.veltarel.soencryption.ByteEncoder;
import com.veltarel.soencryption.DataEncryptor;
import com.veltarel.soencryption.RsaEncryptor;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

public class SecurityUtils {

    /**
     * 产生24位大写字母随机字符串
     *
     * @return String
     */
    public static String randomLetters() {
        StringBuilder sb = new StringBuilder();
        // A new SecureRandom is made on each call, held as a Random so the plain nextInt(int) API
        // is used.
        Random r = new SecureRandom();
        for (int i = 0; i < 24; i++) {
            // nextInt(26) yields 0 to 25; adding 65 maps that onto 'A' to 'Z', so 0 becomes 'A'
            // and 25 becomes 'Z'.
            int number = r.nextInt(26);
            char ch = (char) (number + 65);
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Creates a new DataEncryptor for each call; if it throws, the initial empty string is
     * returned, so callers must read "" as failure.
     */
    public static String encrypt(byte[] data) {
        String result = "";
        try {
            result = new DataEncryptor().encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Three steps: encrypt with b.d, turn the bytes into text with ByteEncoder, then
     * percent-encode that text as UTF-8 so reserved characters such as '+' or '/' become %XX
     * escapes. If encrypt or ByteEncoder throws, the result is still the empty string.
     */
    public static String encryptUrlB(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.d);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pipeline as encryptUrlB, but passes b.f to encrypt.
     */
    public static String encryptUrlC(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.f);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pipeline as encryptUrlB, with b.g.
     */
    public static String encryptUrlD(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.g);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pipeline as encryptUrlB, with b.h.
     */
    public static String encryptUrlE(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.h);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pipeline as encryptUrlB, with b.i.
     */
    public static String encryptUrlF(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.i);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Raw-bytes variant: returns the encrypt output for b.j unchanged, or a new zero-length array
     * if encrypt throws, so an empty array signals failure.
     */
    public static byte[] rsaEncryptJ(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.j);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.k.
     */
    public static byte[] rsaEncryptK(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.k);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.l.
     */
    public static byte[] rsaEncryptL(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.m.
     */
    public static byte[] rsaEncryptM(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.n.
     */
    public static byte[] rsaEncryptN(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.n);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.o.
     */
    public static byte[] rsaEncryptO(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.stock.
     */
    public static byte[] stockRSA(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.stock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.stock_search.
     */
    public static byte[] quoteSearch(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.stock_search);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.clusteringSearch.
     */
    public static byte[] clusteringSearch(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.clusteringSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.service.
     */
    public static byte[] service(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Same as rsaEncryptJ, with b.p.
     */
    public static byte[] rsaEncryptP(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};

    }

    /**
     * Same pipeline as encryptUrlB, with b.r.
     */
    public static String encryptUrlN(byte[] data) {
        String result = "";
        try {
            byte[] bs = RsaEncryptor.encrypt(data, b.r);
            result = ByteEncoder.encode(bs);
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as rsaEncryptJ, with b.s.
     */
    public static byte[] rsaEncryptS(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};

    }

    /**
     * Same as rsaEncryptJ, with b.t.
     */
    public static byte[] rsaEncryptT(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};

    }

    /**
     * Same as rsaEncryptJ, with b.arbitrage.
     */
    public static byte[] arbitrageRSA(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.arbitrage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }


    /**
     * Same as rsaEncryptJ, with b.course.
     */
    public static byte[] courseRSA(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.course);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }


    /**
     * Same as rsaEncryptJ, with b.video.
     */
    public static byte[] videoRSA(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }


    /**
     * Same as rsaEncryptJ, with b.medal.
     */
    public static byte[] medalRSA(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.medal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }


    /**
     * Public, static and mutable, so any class can assign it; it starts as the empty string.
     */
    public static String imei = "";

    /**
     * Returns the shared imei field as it stands; the Context argument is not read.
     */
    public static String getImei(Context c) {
        return imei;
    }


    /**
     * Reads this app's first signing certificate, parses it as X.509 and cuts the modulus text out
     * of the public key's toString output. Any exception along the way makes it return "".
     */
    public static String getPublicKeyModulus(Context c) {

        try {
            // GET_SIGNATURES is what fills pkg.signatures; only element 0 is used, even when there
            // are more.
            PackageInfo pkg = c.getPackageManager().getPackageInfo(
                    c.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] sig = pkg.signatures[0].toByteArray();
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sig));
            // The key's toString text is parsed rather than its encoded bytes, so the result
            // depends on how the platform formats that string.
            String pubKey = cert.getPublicKey().toString();

            String modulus;

            /* 不同系统版本的公钥字符串格式不同 */
            if (Build.VERSION.SDK_INT < 14) {
                // Below API 14 the text after "modulus" is skipped by 9 characters (the 7 letters
                // plus two separator characters), the end stops one character before "public
                // exponent", and spaces and newlines are stripped.
                modulus = pubKey.substring(pubKey.indexOf("modulus") + 9,
                        pubKey.indexOf("public exponent") - 1).replace(" ", "")
                        .replace("\n", "");
            } else {
                // From API 14 on, the start skips 8 characters (the 7 letters plus one separator)
                // and the end stops one character before "publicExponent"; if that label is
                // absent, indexOf gives -1, the end index becomes -2, substring throws, and the
                // catch returns "".
                modulus = pubKey.substring(pubKey.indexOf("modulus") + 8,
                        pubKey.indexOf("publicExponent") - 1);
            }

            return modulus;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Three outcomes: "" for null or empty input, null if MessageDigest fails, otherwise a
     * 32-character lowercase hex string.
     */
    public static String md5(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        // 用来将字节转换成 16 进制表示的字符
        try {
            // getBytes() uses the platform default charset, so the same text only hashes the same
            // if every platform involved uses the same default.
            byte[] btInput = data.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Two hex characters per digest byte, so the 16-byte MD5 digest yields 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened with sign extension, so the mask is what keeps only the high
                // nibble: 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves
                // 0xA, giving 'a'; the next line gives 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as rsaEncryptJ, with b.stock_data.
     */
    public static byte[] StockData(byte[] data) {
        try {
            return RsaEncryptor.encrypt(data, b.stock_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

}
