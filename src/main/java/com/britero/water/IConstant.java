/*
 * Groups the app's fixed values as nested constant interfaces: the download folder for upgrade
 * packages, the app version string, the remote endpoints for water quality, news, industry and
 * plan data, the error codes carried by upgrade failures, and intent extra keys. Most endpoints
 * end in a query key such as code= or id= and are completed by appending a value. The plan and
 * stop-notice endpoints are built differently: a START prefix, then a code, then an END suffix.
 */
package com.britero.water;

public interface IConstant {

    interface Upgrade {
        /**
         * 升级包下载目录
         */
        String FOLDER_NAME = "upgrade";
    }

    /**
     * 当前版本
     */
    interface VER {
        /**
         * Not read by the update check, which compares against the installed version name returned
         * by DeviceUtils.
         */
        String app_version = "1.0.3";
    }

    /**
     * URL
     */
    interface URL {
        /**
         * 检测APK版本url
         */
        String SHANGHAI_WATER_VERSION_URL = "http://www.waterauthority.example/1125/update/Andriod_update.xml";
        /**
         * 上海CCS水质数据URL
         */
        String SHANGHAI_WATER_CCS_DATA_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/waterrequest.html&type=ccs&code=";
        /**
         * 上海GWS水质数据URL
         */
        String SHANGHAI_WATER_GWS_DATA_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/waterrequest.html&type=gws&code=";
        /**
         * 上海月水质数据URL
         */
        String SHANGHAI_WATER_MOUTHS_DATA_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/waterrequest.html&type=months&code=";
        /**
         * 上海年水质数据URL
         */
        String SHANGHAI_WATER_YEAR_DATA_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/waterrequest.html&type=year&code=";

        /**
         * 上海水费账单查询URL
         */
        String SHANGHAI_WATER_BILL_INQUIRY = "http://www.waterbilling.example/phoneweb/pages/zdfw_zdcx.aspx";

        String SHANGHAI_WATER_SEND_BILL = "http://www.waterbilling.example/pages/zdfw_bjzd.aspx";

        /**
         * 上海水务相关信息URL（获取相关信息列表）
         */
        String SHANGHAI_WATER_WATER_COMMON_LIST_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/newsrequest.html";

        /**
         * 上海水务相关信息URL（根据ID获取相关信息）
         */
        String SHANGHAI_WATER_WATER_COMMON_INFO_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/newsrequest.html&id=";

        /**
         * 上海水务资讯信息URL（获取水务资讯列表）
         */
        String SHANGHAI_WATER_WATER_SPACE_LIST_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/hynewsrequest.html";

        /**
         * 上海水务资讯信息URL（根据ID获取水务资讯信息）
         */
        String SHANGHAI_WATER_WATER_SPACE_INFO_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/hynewsrequest.html&id=";

        /**
         * 上海水务行业简介
         */
        String SHANGHAI_WATER_WATER_INTRO_URL = "http://demo.watersvc.example/alazls/index.php?s=/xml/hyjj.html";

        /**
         * 上海水务供水计划信息URL
         */
        String SHANGHAI_WATER_WATER_PLAN_INFO_URL_START = "http://demo.watersvc.example/alazls/index.php?s=/xml/planrequest.html&code=";
        /**
         * Appended after the code, so a full plan request is
         * SHANGHAI_WATER_WATER_PLAN_INFO_URL_START + code + this suffix.
         */
        String SHANGHAI_WATER_WATER_PLAN_INFO_URL_END = "&type=0";

        /**
         * 上海水务停水信息URL
         */
        String SHANGHAI_WATER_WATER_STOP_INFO_URL_START = "http://demo.watersvc.example/alazls/index.php?s=/xml/planrequest.html&code=";
        /**
         * Shares its base with the plan URL; only this type=1 suffix separates stop notices from
         * plans.
         */
        String SHANGHAI_WATER_WATER_STOP_INFO_URL_END = "&type=1";


    }

    /**
     * UpgradeManagerImpl wraps any failure of the version check in an UpgradeException carrying
     * CHECK_VERSION_CODE.
     */
    interface ExceptionCode {

        /**
         * 未知异常
         */
        int UNKNOW_CODE = 100;

        /**
         * 升级版本错误
         */
        int UPGRADE_VERSION_CODE = 101;

        /**
         * 检测版本错误
         */
        int CHECK_VERSION_CODE = 102;

    }

    /* city water extra string */
    interface Extra {
        /**
         * Each string value is the key itself, so the side that stores the extra and the side that
         * reads it must use the same constant.
         */
        String CITY_WATER_EXTRA_STRING = "city_water_extra_string";

        String CITY_WATER_EXTRA_INDEX = "city_water_extra_index";
    }

}
