/*
 * Holds the config section of the startup response, with field initializers supplying defaults.
 * Several switches are read through helpers that compare against one value: quote_protocol against
 * "tcp", browser_engine against "x5", and isOffline, mineJumpSwitch and tradeTDFloatSwitch against
 * 1. goldBarSwitch is kept as raw JSON text and parsed again on each call to its two getters. Each
 * getter falls back to a default when the text is empty or cannot be read. toString joins the
 * fields into one line for logging.
 */
package com.veltarel.initconfig;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.privovex.kdcoremodel.BaseModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息
 */
public class ConfModule extends BaseModel {
    public int launchTime;
    public UpdateModule update;

    public String quote_protocol = "tcp";//行情提供方式
    public String browser_engine = "x5";//webview内核默认都是X5内核
    /**
     * Gson reads the JSON key compressed_quote_tcp_ip into this field, so renaming the field does
     * not change the key.
     */
    @SerializedName("compressed_quote_tcp_ip")
    public String quote_tcp_ip = "";
    public String msg_tcp_ip = "";

    public int maxQuotesSize = 26;   //最大行情条数
    public int quotesRefreshInterval = 5;  //行情刷新间隔


    /**
     * Gson fills this field from the indexButtonSwitch key, not from a key named after the field.
     */
    @SerializedName("indexButtonSwitch")
    public int hasQuickEntry = 0;
    public int icbcRechargeWithdrawAbilitySwitch = 0;  // 开关。此配置决定是否开启充值和提现能力
    public String icbcAppDownloadUrl = "";

    // 客服界面配置
    public String supportQQ = "";
    public String supportPhone = "";
    public String hot_search = "";

    public String openAccountDesc = "";

    public String goldSignedUrl = "";

    public String openAccountUrl = "";

    public String tradeImage = "";

    public int isOffline = 0;

    //跳转配置开始
    public int mineJumpSwitch = 0;
    public String mineJumpName = "";
    public String mineJumpAction = "";
    public String mineJumpUrl = "";
    public String mineJumpUpdateTime = "0";
    /**
     * Defaults to 1, so isLimitFloat returns true unless the config sends another value.
     */
    public int tradeTDFloatSwitch = 1;

    public String tags = "";

    //跳转配置信息
    public ArrayList<ConfigListModule> jumpConfigList;

    public String stock_trade_open_android;

    public String transactionPageFinancialRiskTips = "";

    public String transactionPageFinancialRiskTips_ICBC = "";

    public String transactionPageFinancialRiskTips_JLJ = "";

    public String transactionPageFinancialRiskTips_GX = "";

    //大咖动态的名称。
    public String celebrityDynamicsName = "";

    public String gjzq_trade_home;

    //北证50的开关。
    public int stock_bj50_open = 0;

    public String sp_channels;

    public int futuresTradeSwitch = 0;

    public long customerServiceSingleServiceCycle;

    public long customerServiceEvaluationNoLongerTriggersTime;

    public long customerServiceEvaluationAutoWindowTime;

    // 坏的原因 多个时用 & 分隔
    public String customerServiceEvaluationBadEvaluateReason = "回复太慢&对业务不了解&服务态度差&问题没有得到解决";

    public int indexBOCGoldSwitch = 0;

    public String privacyTipsPage = "";

    public String androidOneKeyLoginPrivateKeyDownloadUrl = "";

    public int androidHideMT4TransactionDataSwitch = 0;

    public String aAdGoldConfig;

    public String new_future_control;

    public String communityVideo_Android;

    public String custServConfig;

    public int tradeTalentSwitch = 0;

    public String realTimeInfoDocRemind = "部分数据来源于金十数据";

    public String guideConfig = "";

    public String cardConfig;

    public int quickEntryRowsConfig =  2;

    public String opearteConfig;

    public String postOpen;

    public String cowOpen;

    public String communityVideo;


    public String strongFlat;

    /**
     * A string defaulting to "0", unlike the int switches, so any check against it must compare
     * text.
     */
    public String homePageRightsSwitch = "0";

    public String videoOpen;

    /**
     * 用户是否要开启tcp
     *
     * @return true open, else close
     */
    public boolean isTcpOpen() {
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a null
        // quote_protocol gives false. The match is case-sensitive, so "TCP" also gives false.
        return TextUtils.equals(quote_protocol, "tcp");
    }

    public boolean isTcpLogoutOpen() {
        // Only the exact value 1 counts as open; 0, 2 or any negative value gives false.
        return isOffline == 1;
    }

    public boolean jumpSwitchOpen() {
        // Applies the same exact-1 rule to mineJumpSwitch.
        return mineJumpSwitch == 1;
    }

    public boolean isUsedX5Service() {
        // True with the default "x5". Null, any other engine text, or "X5" with a capital letter
        // gives false.
        return TextUtils.equals(browser_engine, "x5");
    }

    public boolean isLimitFloat() {
        // True only when tradeTDFloatSwitch is 1, which is also its default.
        return tradeTDFloatSwitch == 1 ? true : false;
    }

    /**
     * Raw JSON object text. The two getters below read its isOpen and miniId keys and parse it
     * fresh on each call.
     */
    public String goldBarSwitch;

    public int getGoldBarConfigIsOpen() {
        // Starts at 0, so empty text, malformed JSON, a missing isOpen key or a non-numeric value
        // all return 0.
        int open = 0;
        try {
            if (!TextUtils.isEmpty(goldBarSwitch)) {
                // For example, {"isOpen":1,"miniId":"m1"} gives 1 here.
                JSONObject jsonObject = new JSONObject(goldBarSwitch);
                open = jsonObject.getInt("isOpen");
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, so callers get the default value instead of
            // an exception.
            e.printStackTrace();
        }
        return open;
    }

    public String getGoldBarConfigMiniId() {
        // Returned when goldBarSwitch is empty, malformed or lacks miniId, because miniId is
        // reassigned only after getString succeeds.
        String miniId = "YOUR_MINI_PROGRAM_ID";
        try {
            if (!TextUtils.isEmpty(goldBarSwitch)) {
                JSONObject jsonObject = new JSONObject(goldBarSwitch);
                miniId = jsonObject.getString("miniId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return miniId;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and renders update and jumpConfigList
        // through their own toString.
        return "ConfModule{" +
                "launchTime=" + launchTime +
                ", update=" + update +
                ", quote_protocol='" + quote_protocol + '\'' +
                ", browser_engine='" + browser_engine + '\'' +
                ", quote_tcp_ip='" + quote_tcp_ip + '\'' +
                ", msg_tcp_ip='" + msg_tcp_ip + '\'' +
                ", maxQuotesSize=" + maxQuotesSize +
                ", quotesRefreshInterval=" + quotesRefreshInterval +
                ", hasQuickEntry=" + hasQuickEntry +
                ", icbcRechargeWithdrawAbilitySwitch=" + icbcRechargeWithdrawAbilitySwitch +
                ", icbcAppDownloadUrl='" + icbcAppDownloadUrl + '\'' +
                ", supportQQ='" + supportQQ + '\'' +
                ", supportPhone='" + supportPhone + '\'' +
                ", hot_search='" + hot_search + '\'' +
                ", openAccountDesc='" + openAccountDesc + '\'' +
                ", goldSignedUrl='" + goldSignedUrl + '\'' +
                ", openAccountUrl='" + openAccountUrl + '\'' +
                ", tradeImage='" + tradeImage + '\'' +
                ", isOffline=" + isOffline +
                ", mineJumpSwitch=" + mineJumpSwitch +
                ", mineJumpName='" + mineJumpName + '\'' +
                ", mineJumpAction='" + mineJumpAction + '\'' +
                ", mineJumpUrl='" + mineJumpUrl + '\'' +
                ", mineJumpUpdateTime='" + mineJumpUpdateTime + '\'' +
                ", tradeTDFloatSwitch=" + tradeTDFloatSwitch +
                ", tags='" + tags + '\'' +
                ", jumpConfigList=" + jumpConfigList +
                ", stock_trade_open_android='" + stock_trade_open_android + '\'' +
                ", transactionPageFinancialRiskTips='" + transactionPageFinancialRiskTips + '\'' +
                ", transactionPageFinancialRiskTips_ICBC='" + transactionPageFinancialRiskTips_ICBC + '\'' +
                ", transactionPageFinancialRiskTips_JLJ='" + transactionPageFinancialRiskTips_JLJ + '\'' +
                ", transactionPageFinancialRiskTips_GX='" + transactionPageFinancialRiskTips_GX + '\'' +
                ", celebrityDynamicsName='" + celebrityDynamicsName + '\'' +
                ", gjzq_trade_home='" + gjzq_trade_home + '\'' +
                ", stock_bj50_open=" + stock_bj50_open +
                ", sp_channels='" + sp_channels + '\'' +
                ", futuresTradeSwitch=" + futuresTradeSwitch +
                ", customerServiceSingleServiceCycle=" + customerServiceSingleServiceCycle +
                ", customerServiceEvaluationNoLongerTriggersTime=" + customerServiceEvaluationNoLongerTriggersTime +
                ", customerServiceEvaluationAutoWindowTime=" + customerServiceEvaluationAutoWindowTime +
                ", customerServiceEvaluationBadEvaluateReason='" + customerServiceEvaluationBadEvaluateReason + '\'' +
                ", indexBOCGoldSwitch=" + indexBOCGoldSwitch +
                ", privacyTipsPage='" + privacyTipsPage + '\'' +
                ", androidOneKeyLoginPrivateKeyDownloadUrl='" + androidOneKeyLoginPrivateKeyDownloadUrl + '\'' +
                ", androidHideMT4TransactionDataSwitch=" + androidHideMT4TransactionDataSwitch +
                ", aAdGoldConfig='" + aAdGoldConfig + '\'' +
                ", new_future_control='" + new_future_control + '\'' +
                ", communityVideo_Android='" + communityVideo_Android + '\'' +
                ", custServConfig='" + custServConfig + '\'' +
                ", tradeTalentSwitch=" + tradeTalentSwitch +
                ", realTimeInfoDocRemind='" + realTimeInfoDocRemind + '\'' +
                ", guideConfig='" + guideConfig + '\'' +
                ", cardConfig='" + cardConfig + '\'' +
                ", quickEntryRowsConfig=" + quickEntryRowsConfig +
                ", opearteConfig='" + opearteConfig + '\'' +
                ", postOpen='" + postOpen + '\'' +
                ", cowOpen='" + cowOpen + '\'' +
                ", communityVideo='" + communityVideo + '\'' +
                ", strongFlat='" + strongFlat + '\'' +
                ", homePageRightsSwitch='" + homePageRightsSwitch + '\'' +
                ", videoOpen='" + videoOpen + '\'' +
                ", goldBarSwitch='" + goldBarSwitch + '\'' +
                '}';
    }
}
