/*
 * Declares the data source behind the app's water screens. Each method takes a complete request
 * address, fetches it and turns the reply into model objects, a single item, or a plain text body.
 * Every call does network work and may throw IOException.
 */
package com.britero.water.manager;

import com.britero.water.model.WaterCommonItem;
import com.britero.water.model.WaterInfoTableItem;
import com.britero.water.model.WaterPlanItem;
import com.britero.water.model.WaterQualityTableItem;
import com.britero.water.model.WaterSpaceItem;

import java.io.IOException;
import java.util.List;

/**
 * In the shown implementation an empty or non-200 reply, or a reply with no item elements, yields
 * null rather than an empty list, so callers must check for null.
 */
public interface FindWaterDataManager {
    /**
     * 查找水质地数据
     *
     * @param URL 数据地址
     * @return 数据列表
     * @throws IOException
     */
    List<WaterQualityTableItem> findWaterData(String URL) throws IOException;

    /**
     * 查找供水停水数据
     *
     * @param URL 数据地址
     * @return 供水停水数据列表
     * @throws IOException
     */
    List<WaterInfoTableItem> findWaterInfoData(String URL) throws IOException;

    /**
     * 查找通用信息
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    List<WaterCommonItem> findWaterCommonListData(String URL) throws IOException;

    /**
     * 查找水务资讯
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    List<WaterSpaceItem> findWaterSpaceListData(String URL) throws IOException;

    /**
     * 查找水务资讯
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    WaterSpaceItem findWaterSpaceInfoData(String URL) throws IOException;

    /**
     * 查找通用信息详情
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    WaterCommonItem findWaterCommonInfoData(String URL) throws IOException;

    /**
     * 查找行业简介
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    String findWaterIntroData(String URL) throws IOException;

    /**
     * 查找水务计划
     *
     * @param URL 数据地址
     * @return
     * @throws IOException
     */
    List<WaterPlanItem> findWaterPlanInfoData(String URL) throws IOException;
}
