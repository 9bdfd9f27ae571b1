/*
 * Numbers the messages passed on the event bus: each constant is a plain int action code, so a
 * receiver tells events apart only by number and every code has to stay unique.
 */
package com.talvenix.mobile.constants;

/**
 * Codes run without a gap from 30000 to 30031, plus 1002, 1004 and 1007 in a separate low range; a
 * new code can take 30032 or any value not listed here, and the 100 to 102 codes of EventConstants
 * are a different set.
 */
public interface EventBusConstants {
    // 刷新主页
    int EVENTBUS_ACTION_REFRESH_MAIN = 30000;

    //刷新交易记录
    int EVENTBUS_ACTION_REFRESH_DEALLIST = 30001;

    //获取条款成功
    int EVENTBUS_ACTION_REFRESH_RISK_LEGAL = 30002;

    //成功获取法律条属性
    int EVENTBUS_ACTION_POST_RISK_LEGAL = 30003;

    //验证关闭项目
    int EVENTBUS_ACTION_CLOSE_VERIFIED = 30004;

    //判断主题轮动是否允许投票
    int EVENTBUS_REFRESH_SET_TO_VOTE = 30005;

    //登录成功
    int EVENTBUS_ACTION_LOGIN_SUCCESS = 30006;

    //新闻直接跳入
    int EVENTBUS_ACTION_NEWS = 30007;

    //新闻未开户
    int EVENTBUS_ACTION_NEWS_NO_ACCOUNT = 30008;
    //新闻已开户
    int EVENTBUS_ACTION_NEWS_HAS_ACCOUNT = 30009;

    //从品牌页进入
    int EVENTBUS_ACTION_COME_FROM_BRAND = 30010;

    //分享朋友圈发送
    int EVENTBUS_ACTION_SHARE = 30011;

    //分享朋友至微信
    int EVENTBUS_ACTION_SHARE_WX = 30012;

    //切换网络环境
    int EVENTBUS_ACTION_NET_CHANGE = 30013;

    //运行过主页
    int EVENTBUS_ACTION_HAS_RUNNING = 30014;

    //投资者风险变化
    int EVENTBUS_ACTION_INVEST_RISK = 30015;

    //我的界面投资者风险变化
    int EVENTBUS_ACTION_MINE_RISK = 30016;

    //投票消息已读
    int EVENTBUS_ACTION_READ = 30017;

    //进度条刷新
    int EVENTBUS_DATE_PROGRESS = 30018;

    //APP更新内容
    int EVENTBUS_GET_UPDATE_INFO = 30019;

    //发送交易入口
    int EVENTBUS_ENTRANCE_NAME = 30020;

    //关注主题轮动
    int EVENTBUS_REFRESH_SET_TO_VOTE_LIST = 30021;
    //关注主题轮动集合为空或查不到数据
    int EVENTBUS_REFRESH_SET_TO_VOTE_NO_PERMISSION = 30022;

    //刷新单个定投项
    int EVENTBUS_REFRESH_SINGLE_AIP_ITEM = 30023;

    //分享
    int EVENTBUS_SHARE = 30024;

    //选择银行卡
    int EVENTBUS_GET_BANK_CARD_NUM = 30025;

    //关闭交易页的下单页面（二分类）
    int EVENTBUS_CLOSE = 30026;

    //投教跳转信息页面
    int EVENTBUS_TO_INVEST_PAGE = 30027;


    //提交电子介质文件成功
    int EVENTBUS_PROVE_FILE_POST_SUCCESS = 30028;


    //Sensor 关闭交易流程
    int EVENTBUS_CLOSE_PROCESS = 30029;

    //停止进度
    int EVENTBUS_STOP_PROGRESS = 30030;

    //取消订单
    int EVENTBUS_CANCEL_ORDER = 30031;




    //刷新账户资产列表
    int EVENTBUS_ACTION_RELOAD_ASSET_VIEW = 1002;
    //交易密码从后台获取成功
    int EVENTBUS_ACTION_TRADE_PWD_PUT=1004;
    //忘记交易密码
    int EVENTBUS_ACTION_FORGET_DEAL_PASSWORD = 1007;
}
