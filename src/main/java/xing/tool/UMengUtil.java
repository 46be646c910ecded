/*
 * Holds a flat set of string keys grouped by screen under Chinese section notes, each value
 * spelled exactly like its field name. The fields are public static but not final, so they are not
 * compile-time constants. They cannot serve as switch case labels, and an assignment anywhere
 * changes the value seen by every later reader.
 */
package xing.tool;

public class UMengUtil {
    //主页面
    public static String MainPageEnterMap = "MainPageEnterMap";
    public static String MainPageEnterManager = "MainPageEnterManager";
    public static String MainPageUserDataDown = "MainPageUserDataDown";
    public static String MainPageEnterSyn = "MainPageEnterSyn";
    public static String MainPageEnterRadio = "MainPageEnterRadio";
    public static String MainPageQFEvent = "MainPageQFEvent";
    public static String RadioRecommand1 = "RadioRecommand1";
    public static String RadioRecommand2 = "RadioRecommand2";
    public static String SynNowSyn = "SynNowSyn";
    public static String RadioCategoryCell = "RadioCategoryCell";
    public static String RadioRecommendIntoProgrameLis = "RadioRecommendIntoProgrameLis";

    /**
     * Sits outside any headed section and starts with a lower-case letter, unlike the main page
     * keys above it.
     */
    public static String controlEvent ="controlEvent";


    //首页左滑
    public static String PanMainPageintoLeftSiderBar = "PanMainPageintoLeftSiderBar";
    /**
     * leftSiderIntoFaceBack and userFaceback below carry the same Chinese note but hold different
     * strings, so they remain two separate keys.
     */
    public static String leftSiderintoUserInfo = "leftSiderintoUserInfo";//个人资料修改
    public static String leftSiderIntoAbout = "leftSiderIntoAbout";//关于
    public static String leftSiderIntoFaceBack = "leftSiderIntoFaceBack";//意见反馈
    public static String userChangePhoto = "userChangePhoto";
    public static String userChangeAge = "userChangeAge";
    public static String userChangeSex = "userChangeSex";
    public static String userChangeZone = "userChangeZone";//区域变化
    public static String userChangeCarNo = "userChangeCarNo";//车牌号码变化
    public static String userorunlockbtn = "userorunlockbtn";//车牌解锁
    public static String userIntoLockorUnLock = "userIntoLockorUnLock";//添加解锁车牌
    public static String userFaceback = "userFaceback";//意见反馈
    public static String userOutside = "userOutside";//退出
    public static String aboutPhone = "aboutPhone";
    public static String aboutWeixin = "aboutWeixin";//微信公众号交流
    public static String aboutQQ = "aboutQQ";//q群交流
    public static String aboutCacheClear = "aboutCacheClear";//缓存清除
    public static String aboutOpenUrl = "aboutOpenUrl";//打开盒子官网
    public static String faceBackPan = "faceBackPan";//反馈时拖动
    public static String changeNameAndPasswordchange = "changeNameAndPasswordchange";//手机和邮箱切换



    //联系人
    public static String adressbookClikcell = "adressbookClikcell";//点击地址
    /**
     * This key and addressBookIntohomeAndcompay further down differ in letter case and spelling
     * and hold different values.
     */
    public static String addressbookIntohomeandcompany1 = "addressbookIntohomeandcompany1";//进入家和公司
    public static String addressbookchangeName = "addressbookchangeName";//进入修改名字
    public static String addressbookdele = "addressbookdele";//进入删除
    public static String addressbookAddBottom ="addressbookAddBottom";//点击添加
    public static String addressbookmangerorComplete ="addressbookmangerorComplete";//点击管理或者完成
    public static String addressbookisDeleClickCell ="addressbookisDeleClickCell";//删除状态下点击表格
    public static String addressbookTotop ="addressbookTotop";//点击回到顶部
    public static String addressbookIntomapsearch ="addressbookIntomapsearch";//点击进入跳转
    public static String addressBookIntohomeAndcompay = "addressBookIntohomeAndcompay";


    //地图
    public static String mapIntoMapSearch = "mapIntoMapSearch";//点击进入地图搜索
    public static String mapIntoSetup = "mapIntoSetup";//进入设置页面
    public static String mapIntoFootprint = "mapIntoFootprint";//进入足迹页面
    /**
     * mapIntoAddress and mapSearchIntoAddressbook share a note yet are distinct keys for two
     * different screens' sections.
     */
    public static String mapIntoAddress = "mapIntoAddress";//进入地址簿
    public static String mapAddBtn = "mapAddBtn";//加号按钮
    public static String mapSubBtn = "mapSubBtn";//减号按钮
    public static String mapRouthChange = "mapRouthChange";//改变轨迹
    public static String mapResearchLong = "mapResearchLong";//长按重新查询
    public static String mapLongIntoResults = "mapLongIntoResults";//长按搜索框进入搜索界面
    public static String mapSearchIntoAddressbook = "mapSearchIntoAddressbook";//进入地址簿
    public static String mapSearchSearchbarReturn = "mapSearchSearchbarReturn";
    /**
     * Not the same key as mapsearchCellClick in the plain search section; the word order and case
     * both differ.
     */
    public static String mapSearchClickCell = "mapSearchClickCell";//点击cell
    public static String mapSearchSendCompanyInfo = "mapSearchSendCompanyInfo";//搜索页面发送车到公司

    //足迹
    public static String FootprintDele = "FootprintDele";
    public static String FootprintRightBtn = "FootprintRightBtn";
    public static String showFootPrintShare = "showFootPrintShare";

    //地址簿
    public static String homeandcompaydeleHome = "homeandcompaydeleHome";
    public static String homeandcompaydeleCompany = "homeandcompaydeleCompany";
    public static String homeandCompaySetuphoemInfo = "homeandCompaySetuphoemInfo";
    public static String homeandCompaySetupCompyInfo = "homeandCompaySetupCompyInfo";
    public static String homeAndCompanysendhome = "homeAndCompanysendhome";
    public static String homeAndCompanysendcompany = "homeAndCompanysendcompany";


    //纯地图搜索页面
    public static String mapsearchCellClick = "mapsearchCellClick";
    public static String mapsearchDeleHistroy = "mapsearchDeleHistroy";
    public static String mapsearchsub = "mapsearchsub";
    public static String mapnosearchtoresearch = "mapnosearchtoresearch";

    //地图查询结果页面
    public static String mapsearchadd = "mapsearchadd";
    public static String mapsearchExchangeView = "mapsearchExchangeView";
    public static String mapsearchrouth = "mapsearchrouth";
    public static String mapsearchstartNavi = "mapsearchstartNavi";
    public static String mapsearchshare = "mapsearchshare";
    public static String mapsearchSendHomeInfo = "mapsearchSendHomeInfo";
    public static String mapserachcompress = "mapserachcompress";
    public static String mapsearchaddAddressbook = "mapsearchaddAddressbook";


    //地图设置页面
    public static String setuproadFast = "setuproadFast";
    public static String setuptimeFast = "setuptimeFast";
    public static String setupFast = "setupFast";
    public static String setupNoFast = "setupNoFast";

    public static String setupboradermodel="setupboradermodel";
    public static String setupMapmodel = "setupMapmodel";
    public static String setupIntoMapDown="setupIntoMapDown";

    //离线地图下载管理
    public static String mapdownloadPauseorstart = "mapdownloadPauseorstart";
    public static String mapdownloadclick = "mapdownloadclick";

    //地图下载压缩
    public static String mapCompress = "mapCompress";


    //底部菜单
    public static String newaddDele = "newaddDele";
    public static String newAddAllselete = "newAddAllselete";
    public static String newAddrightBtn = "newAddrightBtn";

    //盒子设备
    public static String radiodevicescanbtn = "radiodevicescanbtn";//扫码
    public static String radiodeviceDelete = "radiodeviceDelete";//删除设备
    public static String radiodeviceIntoNewadd = "radiodeviceIntoNewadd";//添加设备

    //广播集锦
    public static String radioprogrammemore = "radioprogrammemore";//广播集锦查看更多
    public static String radiosearchIntoProgrameList = "radiosearchIntoProgrameList";//进入广播列表
    public static String radioSearchSearchBarClcik = "radioSearchSearchBarClcik";//点击搜索这个按钮
    public static String radiotocateory = "radiotocateory";//进入分类
    public static String radiointoSearch ="radiointoSearch";//搜索点击


    //分类列表
    public static String radipprogrammerListchangeData = "radipprogrammerListchangeData";
    /**
     * This key and radioPlayerDown in the play list section are separate values despite the
     * related names.
     */
    public static String radioProgramDownloadClick = "radioProgramDownloadClick";
    public static String radioProgrammerPiLiangDownload = "radioProgrammerPiLiangDownload";
    public static String radioProgrammeListSort = "radioProgrammeListSort";
    public static String radioCategoryEndfresh = "radioCategoryEndfresh";
    public static String radioprogrammeListCollect = "radioprogrammeListCollect";

    //搜索列表
    public static String radiosearchfootView = "radiosearchfootView";

    //推荐收藏
    public static String radioCollectRecommend = "radioCollectRecommend";
    public static String radioCollectDele = "radioCollectDele";

    //播放列表
    public static String radioplayerSetPlay = "radioplayerSetPlay";

    public static String radioplayerShareBtn = "radioplayerShareBtn";
    public static String radioPlayerDown = "radioPlayerDown";//广播集锦播放

    //大分类
    public static String radioprogrammerhotbroadcell = "radioprogrammerhotbroadcell";//大分类下按类型listview的cell
    public static String radioprammerhotbroadsecondcell = "radioprammerhotbroadsecondcell";//大分类下面的广播列表中的cell


    //本地音乐
    public static String localMusicAddtodevice = "localMusicAddtodevice";
    public static String localMusicChooseBtn = "localMusicChooseBtn";
    public static String localMusicIntoWifiImport = "localMusicIntoWifiImport";

    //APP信息模块
    public static String AppUpateOnDownload = "AppUpateOnDownload";
    public static String AppDownloadonInstallButton = "AppDownloadonInstallButton";
    public static String AppUninstallBtn = "AppUninstallBtn";
    public static String AppFindDownBtn = "AppFindDownBtn";
}
