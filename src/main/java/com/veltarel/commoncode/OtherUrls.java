/*
 * Groups an extra gateway host in a nested class, which ApiUrls.chinaMoneyUrl reads.
 */
package com.veltarel.commoncode;

public class OtherUrls {
    public static class AwsUrls{
        public static String awsUrl = "https://apigwaws.backend.example";
    }
}
