/*
 * Holds the app's server base addresses, service endpoint prefixes and fixed web page addresses as
 * public static strings. Each service prefix joins a host field with a path, and this happens
 * once, when the class is first initialized. One prefix takes its host from OtherUrls.AwsUrls
 * instead of from a field here. How a prefix ends tells callers what to append: a query string
 * after '?', a path after '/', or one value after '='. No field is final, so any code can reassign
 * one, but prefixes already built from the old value keep it.
 */
package com.veltarel.commoncode;

/**
 * Fields must keep their declaration order. Java rejects a static initializer that reads, by
 * simple name, a field declared further down. Each composed prefix also captures its host's value
 * at that moment.
 */
public class ApiUrls {

    /**
     * Host for financeQuoteUrl and financeQuoteV2Url. Reassigning it later leaves both of those on
     * the old value.
     */
    public static String jinUrl = "https://jin.backend.example";

    public static String ijyUrl = "https://ijy.backend.example";

    /**
     * Shared host for most gateway prefixes below, including base server, stock base, search, data
     * analyze, secondary page and bullion shop. apiGwStockUrl and apiGwMainUrl hold the same text
     * but are separate fields, so reassigning this one does not move them.
     */
    public static String apiGwUrl = "https://apigw.backend.example";

    /**
     * Only stockDataProvideUrl is composed from this field, so it can point the stock data service
     * elsewhere without touching the other gateway prefixes.
     */
    public static String apiGwStockUrl = "https://apigw.backend.example";

    public static String ajinUrl = "https://ajin.backend.example";

    public static String tradeUrl = "https://ttrade.backend.example";

    public static String ghTradeUrl = "https://ghtrade.backend.example";

    public static String bocUrl = "https://boc.backend.example";

    //广告接口地址
    public static String advUrl = "https://adv.backend.example";

    //采集地址地址
    public static String collectUrl = "https://collect.backend.example";

    //消息服务器地址
    public static String cmsgUrl = "https://cmsg.backend.example";

    //搜索地址
    public static String searchUrl = "https://search.backend.example";

    //银行列表配置地址
    public static String bankListUrl = "https://c.portal.example/api/bankList.json";

    /**
     * Host for klineApiUrl and klineConfigUrl. stockKlineApiUrl uses the same /KLineAPI/api/ path
     * under stockApiUrl instead.
     */
    public static String klineUrl = "https://k.backend.example";

    public static String stockApiUrl = "https://stockapi.backend.example";

    //apigw的主域名
    public static String apiGwMainUrl = "https://apigw.backend.example";

    /**
     * Holds a host and a port separated by a colon, with no scheme or path, unlike the URL fields
     * around it.
     */
    public static String quoteIpAddress = "203.0.113.10:2235";

    //接口域名
    public static String dcUrl = "https://dc.portal.example/";

    /**
     * Ends with '?', so callers append query parameters straight after it. The V2 prefix below
     * differs only in the action name.
     */
    public static String financeQuoteUrl = jinUrl + "/FinanceQuoteServer/client.action?";

    public static String financeQuoteV2Url = jinUrl + "/FinanceQuoteServer/clientV2.action?";

    /**
     * Ends with '/', so the method path is appended with no leading slash.
     */
    public static String financeCircleUrl = ijyUrl + "/FinanceTradingCircle/client.action/";

    /**
     * Ends with '/'. captchaImageUrl and captchaAccessTokenUrl depend on that, since they append
     * "captcha/..." with no leading slash.
     */
    public static String userWebUrl = ajinUrl + "/UserWebServer/";


    public static String financeBaseApiUrl = apiGwUrl + "/BaseServer/FinanceBaseApi/";

    public static String indexWarnUrl = apiGwUrl + "/BaseServer/indexWarn/";

    /**
     * Reading OtherUrls.AwsUrls.awsUrl here initializes that nested class first. This is the only
     * prefix here whose host is not a field of this class.
     */
    public static String chinaMoneyUrl = OtherUrls.AwsUrls.awsUrl + "/dataCollectionIndex/infrasturcture/getLatestChinaMoney";

    public static String dataAnalyzeUrl = apiGwUrl + "/BaseServer/dataAnalyze/";

    //股票基本数据
    public static String stockBaseUrl = apiGwUrl + "/StockBaseServer/";

    //行情搜索地址
    public static String stockSearchUrl = apiGwUrl + "/StockSearchInterface/";

    //股票其他基本数据
    public static String stockBaseApiUrl = apiGwUrl + "/StockBaseServer/FinanceBaseApi/";

    //行情K线
    public static String stockKlineApiUrl = stockApiUrl + "/KLineAPI/api/";


    /**
     * Composes to apiGwStockUrl + "/StockDataProvideServer/".
     */
    public static String stockDataProvideUrl = apiGwStockUrl + "/StockDataProvideServer/";

    public static String secondaryPageUrl = apiGwUrl + "/BaseServer/secondaryPage/";

    public static String klineApiUrl = klineUrl + "/KLineAPI/api/";

    public static String klineConfigUrl = klineUrl + "/KLineAPI/api/config/";

    //广告接口地址
    public static String advApiUrl = advUrl + "/Advertising/api/";

    //用户信息接口
    public static String userInfoUrl = collectUrl + "/User_info?";

    /**
     * Ends with '?', like msgDetailListUrl. Both are built from cmsgUrl on their own, so each
     * needs only its query appended.
     */
    public static String msgApiUrl = cmsgUrl + "/MsgServer/msg?";

    //获取消息列表
    public static String msgDetailListUrl = cmsgUrl + "/MsgServer/msg/getDetailList?";

    //搜索接口地址
    public static String searchClusterUrl = searchUrl + "/ClusteringSearch/search/";

    //搜索接口地址
    public static String searchClusterApiUrl = apiGwUrl + "/ClusteringSearch/search/";


    /**
     * The two trade prefixes share tradeUrl and differ only in the last segment, api/ or td/.
     * tdCaptchaUrl builds on the td/ one.
     */
    public static String tradeApiUrl = tradeUrl + "/Trade/api/";
    public static String tradeTdUrl = tradeUrl + "/Trade/td/";

    /**
     * Unlike the trade prefixes, ghTdUrl and ghApiUrl put td/ and api/ directly after the host,
     * with no service segment in between.
     */
    public static String ghTdUrl = ghTradeUrl + "/td/";

    public static String ghApiUrl = ghTradeUrl + "/api/";

    //累积金
    public static String bocGoldUrl = bocUrl + "/BOCAccumulationGold/";

    /**
     * Written out in full instead of being built from apiGwUrl. Reassigning apiGwUrl therefore
     * leaves this and the next three gateway literals unchanged.
     */
    public static String courseInfoUrl = "https://apigw.backend.example/CoursesServer/courseInfo/";

    public static String futuresArbitrageUrl = "https://apigw.backend.example/FuturesArbitrage/";

    //视频服务器
    public static String videoUrl = "https://apigw.backend.example/VideoServer/video/";

    //用户行为收集系统
    public static String userDataCollectionUrl = "https://apigw.backend.example/UserDataCollection/";

    //广告页地址
    public static String advLoadPageUrl = advUrl + "/Advertising/loadpage?";

    //图像验证码
    public static String captchaImageUrl = userWebUrl + "captcha/getImage?account=";

    //图像验证码AccessToken
    public static String captchaAccessTokenUrl = userWebUrl + "captcha/getImageByAccessToken?accessToken=";

    /**
     * Composes to tradeUrl + "/Trade/td/TDCaptcha?account=". It ends with '=', so the account
     * value goes last.
     */
    public static String tdCaptchaUrl = tradeTdUrl + "TDCaptcha?account=";

    public static String imUrl = "https://im.portal.example/";

    //trade-strategy-2 mock trading
    public static String mockTradeStrategy2Url = "https://act.portal.example/mock-trading/trade-strategy-2/index.html";

    //trade-strategy-waves mock trading
    public static String mockTradeWavesUrl = "https://act.portal.example/mock-trading/trade-strategy-waves/index.html";

    /**
     * Same page as knifeTargetUrl; the two differ only in the route after '#'.
     */
    public static String swordTargetUrl = "https://act.portal.example/sword-target/#/SwordIndex";

    public static String knifeTargetUrl = "https://act.portal.example/sword-target/#/KnifeIndex";

    /**
     * The two billion indicator addresses share one page and differ only in the category query
     * value, futures or stock.
     */
    public static String billionIndicatorFuturesUrl="https://act.portal.example/a-billion-indicator/?category=futures";
    public static String billionIndicatorStockUrl="https://act.portal.example/a-billion-indicator/?category=stock";

    public static String cgListUrl="https://act.portal.example/cg/listNew/index.html";

    /**
     * Shares its host with payUrl and adds the order path, so the two must be changed together
     * when that host moves.
     */
    public static String payOrderUrl = "https://4ndrc7timqelmk.portal.example/pay/order";

    public static String dataIllustrateUrl = "https://act.portal.example/agreement/data-illustrate/index.html";

    public static String vipLevelUrl="https://act.portal.example/vipLevel/#/";

    public static String goldPayUrl = "https://act.portal.example/gold-pay/index.html";

    public static String qualificationUrl = "https://act.portal.example/authentication/qualification.html";

    //我要申请圈子
    public static String circleOrderApplyUrl = "https://act.portal.example/circleOrder/circleOrderApply/";

    //人才计划申请
    public static String talnetApplyUrl = "https://talnet.portal.example/apply/";

    public static String myIncomeUrl = "https://act.portal.example/my-income/#/";

    public static String authenticationUrl = "https://act.portal.example/authentication/index.html";

    //交易圈规则
    public static String jyqRuleUrl = "https://www.portal.example/jyq_rule.html";

    /**
     * Same page as circleOrderApplyUrl with a fixed query already attached, so nothing is
     * appended.
     */
    public static String circleOrderTypeUrl = "https://act.portal.example/circleOrder/circleOrderApply/?type=1&source=info";

    //协议
    public static String agreementUrl = "https://ag.portal.example/agreement/a5730221dad1eae72b38e664cd5deb060a5fdccd/index.html";

    //商品店
    public static String shopUrl = "https://shop.backend.example/";

    //互动游戏
    public static String futuresGameUrl="http://act.portal.example/futures-game/#/";

    /**
     * Points at one fixed page by its identifier; activePageUrl2 does the same for another page.
     */
    public static String activePageUrl = "http://edit.portal.example/activePage/72235481854d4d80b5beabc46461fb1f";

    //期货新用户推荐json
    public static String partnerFuturesJsonUrl = "https://c.portal.example/partner/futures.json";

    public static String goShopUrl = "https://act.portal.example/empty/go-shop";

    public static String payUrl = "https://4ndrc7timqelmk.portal.example/pay/";

    public static String secondAgreementUrl = "https://ag.portal.example/agreement/622749616e6c1a7952b58b3c86f0c459856c8ed2/index.html";


    public static String collegeCourseUrl="http://act.portal.example/portal-college-h5/#/courseIntroduce";
    public static String collegeUrl="http://act.portal.example/portal-college-h5/#/";
    /**
     * Addresses here that end in '=' expect one value appended directly, such as a bull id, uid or
     * post id. For example, appending 42 to postDetailUrl ends the address with "?id=42".
     */
    public static String communityUrl = "https://act.portal.example/community/#/?bullId=";
    public static String aqUrl = "https://aq.portal.example/#/";
    public static String videoShareUrl="https://act.portal.example/video-share/#/";
    public static String badgeUrl="https://act.portal.example/badge/index.html#/?uid=";
    public static String postDetailUrl="https://act.portal.example/post-detail/index.html?id=";

    /**
     * Ends with "id=" like the addresses above, so the item id is appended last.
     */
    public static String f10Url = "https://act.portal.example/portal-f10/#/?id=";

    public static String industrialChainUrl = "https://act.portal.example/industrial-chain-h5/#/aa7e2875-5ad6-4b5e-a9b5-de69edb67e50";

    public static String stockCirculationUrl = "https://act.portal.example/stock-circulation/#/stockDetail";

    //开户的地址
    public static String openAccountUrl = "https://act.portal.example/activity/stock/openAccount/";

    public static String relativeUrl = "https://act.portal.example/relative/#/relative/";

    public static String researchReportUrl = "https://act.portal.example/research-report/#/?qid=";

    public static String activePageUrl2 = "http://edit.portal.example/activePage/c88a3e21c4cd4537bd03e9832d9b48b2";

    public static String quoteChangeArticleUrl = "http://act.portal.example/quote-change/#/article?id=";

    /**
     * Unlike quoteChangeArticleUrl, this one already carries its id value, so nothing needs
     * appending.
     */
    public static String quoteChangeUrl = "http://act.portal.example/quote-change/#/?id=1";

    //信用评测
    public static String creditRateUrl = "https://act.portal.example/event/creditRate/";

    //视频学院
    public static String vCollegeUrl = "https://act.portal.example//v-college/";

    public static String frsAliveUrl = "https://act.portal.example/h5-frs-alive/";

    //新手专区
    public static String noviceAreaUrl = "http://act.portal.example/portal-novice-area/#/";

    //新手专区-新手福利
    public static String noviceWelfareUrl = "https://act.portal.example/portal-activity-integration/#/?place=noviceWelfare";

    /**
     * Shares the activity-integration page with noviceWelfareUrl and moreWonderfulUrl; only the
     * place query value differs.
     */
    public static String openAccountActivityUrl = "https://act.portal.example/portal-activity-integration/#/?place=openAccount";

    public static String goldUrl = "https://act.portal.example/gold/#/";

    //更多精彩
    public static String moreWonderfulUrl = "https://act.portal.example/portal-activity-integration/#/?place=moreWonderful";

    //K线倒计时使用方法
    public static String klineCountdownUrl = "https://act.portal.example/instructions/kline-countdown/";

    //视频分享
    public static String noviceVideoShareUrl = "https://act.portal.example/portal-novice-area/#/video-share?id=";

    /**
     * Ends in "id=" like noviceVideoShareUrl, so the article id is appended directly.
     */
    public static String noviceArticleDetailUrl = "https://act.portal.example/portal-novice-area/#/article-detail?id=";

    //金条商城地址
    public static String bullionShopUrl = apiGwUrl + "/BullionShopInterface/";

}
