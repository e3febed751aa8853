/*
 * Holds the server base address and the endpoint paths the app posts to.
 * HttpUtils.networkRequest(String, ...) puts URL in front of a path, so the path constants here
 * are relative and start with a slash. RISK_URL and HOME_TITLE are the exceptions: the first is a
 * complete address and the second is display text.
 */
package com.telvilor.jztq.contants;

/**
 * 常量
 */
public class Contast {
    public static final String URL = "https://media-host.example";
    /**
     * Every path in this group begins with /api/ followed by a service segment such as system,
     * user, video, vip, game, browser, searchFor or ad.
     */
    public static final String SYSTEM_LOADING_INITIAL_SYSTEM_INFO="/api/system/loadingInitialSystemInfo";//系统-启动-加载初始化系统信息
    public static final String SYSTEM_OPEN_APP="/api/system/openApp";
    public static final String SYSTEM_CLOSE_APP="/api/system/closeApp";
    public static final String SYSTEM_ERRORLOG="/api/system/errorLog";
    public static final String USER_LOGIN_USER="/api/user/loginUser";//登录接口
    public static final String USER_FIND_USER_INFO="/api/user/findUserInfo";//查询用户基础信息
    public static final String VIDEO_BUYVIDEOS="/api/video/buyVideos";//用户购买剧集接口
    public static final String VIDEO_VIDEO_HOME="/api/video/videoHome";//首页视频资源展示
    /**
     * The path differs from VIDEO_VIDEO_HOME only by its Page suffix, and both constants carry the
     * same note, so choose between them by path.
     */
    public static final String VIDEO_VIDEO_HOME_PAGE="/api/video/videoHomePage";//首页视频资源展示
    public static final String VIDEO_PAGE_FILTER_RESOURCES="/api/video/pageFilteringResources";//分页|筛选资源接口
    public static final String VIDEO_FILTERCRITERIA="/api/video/filterCriteria";//视频服务-加载视频资源筛选条件接口（多选）
    /**
     * The trailing text in this and the following notes repeats the path value, so if a path
     * changes, its note must change with it.
     */
    public static final String VIDEO_HISTORICALRECORD="/api/video/historicalRecords";//查询历史记录api/video/historicalRecords
    public static final String PLAY_END_PLAY="/api/video/endPlay";//播放结束api/video/endPlay
    public static final String VIP_GIFTMEMBERSHIP="/api/vip/giftMembership";//是否赠送会员api/vip/giftMembership
    public static final String VIDEO_ADDCOLLECT="/api/video/addCollect";//收藏api/video/addCollect
    public static final String SEARCHFOR_SEARCHEPISORES="/api/searchFor/searchEpisodes";//查询剧集api/searchFor/searchEpisodes
    public static final String DETERMINEWHETHERTHEVIDEOCANBEPLARED="/api/user/determineWhetherTheVideoCanBePlayed";//判断视频是否可以播放（免费、会员、付费）api/user/determineWhetherTheVideoCanBePlayed
    public static final String VIDEO_FAVORITELIST="/api/video/favoriteList";//查询收藏api/video/favoriteList
    public static final String VIDEO_DELETEFAVORITES="/api/video/deleteFavorites";//取消收藏api/video/deleteFavorites
    public static final String USER_OBTAINVERIFICATIONCODE="/api/user/obtainVerificationCode";//获取验证码api/user/obtainVerificationCode
    public static final String USER_CHECKPHONENUMBERBOUNDBYOTHERACCOUNT="/api/user/checkPhoneNumberBoundByOtherAccount";//检查手机号是否绑定其他账户api/user/checkPhoneNumberBoundByOtherAccount
    public static final String USER_BINDPHONE="/api/user/bindPhone";//api/user/bindPhone
    public static final String VIDEO_CLEARHISTORICALDATA="/api/video/clearHistoricalData";//清空观看历史api/video/clearHistoricalData
    public static final String GAME_GAME_HOME="/api/game/gameHome";//游戏首页api/game/gameHome
    public static final String GAME_IVE_BEEN_PLAYING_RECENTLY ="/api/game/iveBeenPlayingRecently";//最近玩过游戏api/game/iveBeenPlayingRecently
    public static final String USER_UNBINDPHONENUMBER="/api/user/unbindPhoneNumber";//解绑手机号api/user/unbindPhoneNumber
    public static final String BROWSER_SEARCH_URL="/api/browser/searchURL";//近一年搜索数据api/browser/searchURL
    public static final String BROWSER_HOT_SEARCH="/api/browser/hotSearch";//热搜api/browser/hotSearch
    public static final String GAME_GAME_START_RECORDING="/api/game/gameStartRecording";//游戏开始记录api/game/gameStartRecording
    public static final String GAME_GAME_END_RECORD="/api/game/gameEndRecord";//游戏结束记录api/game/gameEndRecord
    public static final String SEARCHFOR_SOURCESITELIST="/api/searchFor/sourceSiteList";//查询源站api/searchFor/sourceSiteList
    /**
     * This path and SEARCHFOR_SEARCHLIST have no description, so only the path shows what each one
     * targets.
     */
    public static final String SEARCHFOR_SEARCHPLAY  ="/api/searchFor/searchPlay";//api/searchFor/searchPlay
    public static final String SEARCHFOR_SEARCHLIST  ="/api/searchFor/searchList";//api/searchFor/searchList
    /**
     * This is a full address rather than a path, so passing it to the path-taking networkRequest
     * would put URL in front of it and break the address. The risk overloads in HttpUtils spell
     * the same address out literally, so a change here does not reach them.
     */
    public static final String RISK_URL  ="https://risk-service.example/api/risk/getStatus";
    /**
     * This is display text rather than an endpoint path, which is why it has no leading slash.
     */
    public static final String HOME_TITLE  ="电影";
    /**
     * Unlike the other ad endpoints below, this path sits under the system service.
     */
    public static final String LOADADVERTISEMENTCONFIGURATION  ="/api/system/loadAdvertisementConfiguration";//广告加载api/system/loadAdvertisementConfiguration
    public static final String AD_GETADGROUPING  ="/api/ad/getAdGrouping";//api/ad/getAdGrouping
    public static final String AD_ADCALLBACK  ="/api/ad/adCallback";//api/ad/adCallback
    public static final String AD_INCENTIVECALLBACK  ="/api/ad/incentiveCallback";//激励广告callbackapi/ad/incentiveCallback
    /**
     * Together with the next constant, this mirrors the VIDEO_VIDEO_HOME and VIDEO_VIDEO_HOME_PAGE
     * pair, with a DongMan suffix added to both paths.
     */
    public static final String VIDEO_VIDEOHOMEDONGMAN  ="/api/video/videoHomeDongMan";//主页动漫数据api/video/videoHomeDongMan
    public static final String VIDEO_VIDEOHOMEPAGEDONGMAN  ="/api/video/videoHomePageDongMan";//主页动漫分页api/video/videoHomePageDongMan






}
