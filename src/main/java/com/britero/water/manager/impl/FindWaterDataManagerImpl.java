/*
 * Fetches water data with HTTP GET and extracts fields from the XML replies by plain string
 * search, with no XML parser. Each public find method calls connectionResponse for the body,
 * returns null when that body is null or empty, and otherwise hands it to a transform method. List
 * transforms split the body into item fragments with subStringList, then pull each field out of a
 * fragment with getSubString. Detail transforms read fields straight from the whole body and
 * unwrap CDATA content. Nothing is shared between calls; each request builds its own client.
 */
package com.britero.water.manager.impl;

import com.britero.water.manager.FindWaterDataManager;
import com.britero.water.model.WaterCommonItem;
import com.britero.water.model.WaterInfoTableItem;
import com.britero.water.model.WaterPlanItem;
import com.britero.water.model.WaterQualityTableItem;
import com.britero.water.model.WaterSpaceItem;
import com.britero.water.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class FindWaterDataManagerImpl implements FindWaterDataManager {

    @Override
    public List<WaterQualityTableItem> findWaterData(String URL) throws IOException {
        // A non-200 status comes back as null and so ends in the same null return as an empty
        // body; network failures propagate as IOException.
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformQualityXML(result);
    }

    @Override
    public List<WaterInfoTableItem> findWaterInfoData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformInfoXML(result);
    }

    /**
     * Builds one WaterInfoTableItem per item fragment from its name, xianzhi, tel and time
     * elements. A missing element is passed as null, and one with no closing tag as an empty
     * string.
     */
    private List<WaterInfoTableItem> transformInfoXML(String result) {
        List<WaterInfoTableItem> list = new ArrayList<WaterInfoTableItem>();
        List<String> xmls = subStringList(result, "<item", "</item>");
        for (int i = 0; i < xmls.size(); i++) {
            list.add(new WaterInfoTableItem(getSubString(xmls.get(i), "<name>", "</name>"),
                    getSubString(xmls.get(i), "<xianzhi>", "</xianzhi>"),
                    getSubString(xmls.get(i), "<tel>", "</tel>"),
                    getSubString(xmls.get(i), "<time>", "</time>")));
        }
        // The list is built even when there are no fragments, but that case is reported as null to
        // match the other list transforms.
        return xmls.size() == 0 ? null : list;
    }

    @Override
    public List<WaterCommonItem> findWaterCommonListData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformCommonListXML(result);
    }

    @Override
    public List<WaterSpaceItem> findWaterSpaceListData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformWaterListXML(result);
    }

    @Override
    public WaterSpaceItem findWaterSpaceInfoData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformSpaceInfoXML(result);
    }

    /**
     * Reads title and create_time from the whole reply, not from an item fragment, so only the
     * first occurrence of each tag counts.
     */
    private WaterSpaceItem transformSpaceInfoXML(String result) {
        WaterSpaceItem item = new WaterSpaceItem();
        String xml = getSubString(result, "<title>", "</title>");
        item.setTitle(xml);
        xml = getSubString(result, "<create_time>", "</create_time>");
        item.setCreate_time(xml);
        xml = getSubString(result, "<content>", "</content>");
        // The content element is expected to wrap its text in CDATA, and this second pass strips
        // the wrapper. The reply must contain a content element: if it does not, the first pass
        // returns null and this call throws NullPointerException.
        xml = getSubString(xml, "<![CDATA[", "]]>");
        item.setContent(xml);
        return item;
    }

    @Override
    public WaterCommonItem findWaterCommonInfoData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformCommonInfoXML(result);
    }

    @Override
    public String findWaterIntroData(String URL) throws IOException {
        String result = connectionResponse(URL);
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        // Intro text is the CDATA body inside the first content element; a reply without a content
        // element fails the same way as in the detail transforms.
        result = getSubString(result, "<content>", "</content>");
        result = getSubString(result, "<![CDATA[", "]]>");
        return result;
    }

    @Override
    public List<WaterPlanItem> findWaterPlanInfoData(String URL) throws IOException {
        String result = connectionResponse(URL);
        return StringUtils.isEmpty(result) ? null : transformPlanListXML(result);
    }

    private List<WaterPlanItem> transformPlanListXML(String result) {
        List<WaterPlanItem> list = new ArrayList<WaterPlanItem>();
        List<String> xmls = subStringList(result, "<item", "</item>");
        // Returns the list filled by getWaterPlanTableItemList, or null when the reply holds no
        // item fragments.
        return xmls.size() == 0 ? null : getWaterPlanTableItemList(xmls, list);
    }

    /**
     * Fills and returns the caller's list, reading id, title, start_time and end_time from each
     * fragment as strings; plan ids are kept as text, not parsed.
     */
    private List<WaterPlanItem> getWaterPlanTableItemList(List<String> xmlList, List<WaterPlanItem> list) {
        for (int i = 0; i < xmlList.size(); i++) {
            WaterPlanItem item = new WaterPlanItem();
            String xml = getSubString(xmlList.get(i), "<id>", "</id>");
            item.setId(xml);
            xml = getSubString(xmlList.get(i), "<title>", "</title>");
            item.setTitle(xml);
            xml = getSubString(xmlList.get(i), "<start_time>", "</start_time>");
            item.setStartTime(xml);
            xml = getSubString(xmlList.get(i), "<end_time>", "</end_time>");
            item.setEndTime(xml);
            list.add(item);
        }
        return list;
    }

    private WaterCommonItem transformCommonInfoXML(String result) {
        WaterCommonItem item = new WaterCommonItem();
        String xml = getSubString(result, "<title>", "</title>");
        item.setTitle(xml);
        xml = getSubString(result, "<create_time>", "</create_time>");
        item.setTime(xml);
        xml = getSubString(result, "<content>", "</content>");
        xml = getSubString(xml, "<![CDATA[", "]]>");
        item.setContent(xml);
        return item;
    }

    private List<WaterCommonItem> transformCommonListXML(String result) {
        List<WaterCommonItem> list = new ArrayList<WaterCommonItem>();
        List<String> xmls = subStringList(result, "<item", "</item>");
        return xmls.size() == 0 ? null : getWaterCommonListItemList(xmls, list);
    }

    private List<WaterCommonItem> getWaterCommonListItemList(List<String> xmlList, List<WaterCommonItem> commonItemList) {
        for (int i = 0; i < xmlList.size(); i++) {
            WaterCommonItem commonItem = new WaterCommonItem();
            String xml = getSubString(xmlList.get(i), "<id>", "</id>");
            // Ids in the common list are parsed to int, so a fragment with no id element (null) or
            // with non-numeric text throws NumberFormatException. That exception is unchecked and
            // escapes the find method.
            commonItem.setId(Integer.parseInt(xml));
            xml = getSubString(xmlList.get(i), "<title>", "</title>");
            commonItem.setTitle(xml);
            xml = getSubString(xmlList.get(i), "<create_time>", "</create_time>");
            commonItem.setTime(xml);
            commonItemList.add(commonItem);
        }
        return commonItemList;
    }

    private List<WaterSpaceItem> transformWaterListXML(String result) {
        List<WaterSpaceItem> list = new ArrayList<WaterSpaceItem>();
        List<String> xmls = subStringList(result, "<item", "</item>");
        return xmls.size() == 0 ? null : getWaterListItemList(xmls, list);
    }

    private List<WaterSpaceItem> getWaterListItemList(List<String> xmlList, List<WaterSpaceItem> list) {
        for (int i = 0; i < xmlList.size(); i++) {
            WaterSpaceItem item = new WaterSpaceItem();
            String xml = getSubString(xmlList.get(i), "<id>", "</id>");
            // Same int parsing as the common list: a missing or non-numeric id throws
            // NumberFormatException out of findWaterSpaceListData.
            item.setId(Integer.parseInt(xml));
            xml = getSubString(xmlList.get(i), "<title>", "</title>");
            item.setTitle(xml);
            xml = getSubString(xmlList.get(i), "<create_time>", "</create_time>");
            item.setCreate_time(xml);
            list.add(item);
        }
        return list;
    }

    private List<WaterQualityTableItem> transformQualityXML(String result) {
        List<WaterQualityTableItem> list = new ArrayList<WaterQualityTableItem>();
        List<String> xmls = subStringList(result, "<item", "</item>");
        return xmls.size() == 0 ? null : getWaterTableItemList(xmls, list);
    }

    private List<WaterQualityTableItem> getWaterTableItemList(List<String> xmlList, List<WaterQualityTableItem> list) {
        for (int i = 0; i < xmlList.size(); i++) {
            WaterQualityTableItem item = new WaterQualityTableItem();
            String xml = getSubString(xmlList.get(i), "<name>", "</name>");
            item.setName(xml);
            xml = getSubString(xmlList.get(i), "<xianzhi>", "</xianzhi>");
            item.setXianzhi(xml);
            xml = getSubString(xmlList.get(i), "<max>", "</max>");
            item.setMax(xml);
            xml = getSubString(xmlList.get(i), "<min>", "</min>");
            item.setMin(xml);
            xml = getSubString(xmlList.get(i), "<ave>", "</ave>");
            item.setAve(xml);
            xml = getSubString(xmlList.get(i), "<shuiliang>", "</shuiliang>");
            item.setShuiliang(xml);
            xml = getSubString(xmlList.get(i), "<start_time>", "</start_time>");
            item.setStartTime(xml);
            xml = getSubString(xmlList.get(i), "<end_time>", "</end_time>");
            item.setEndTime(xml);
            xml = getSubString(xmlList.get(i), "<date_time>", "</date_time>");
            item.setDateTime(xml);
            list.add(item);
        }
        return list;
    }

    /**
     * Performs one GET with commons-httpclient and returns the body, or null for any status other
     * than 200, including other 2xx codes. It sets a 5000 ms connection timeout and a 10000 ms
     * socket read timeout on the client, and the default retry handler on the method.
     */
    private String connectionResponse(String url) throws IOException {
        HttpClient http = new HttpClient();
        GetMethod httpGet = new GetMethod(url);
        httpGet.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
        http.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
                5000);
        http.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
        try {
            int statusCode = http.executeMethod(httpGet);

            if (statusCode != HttpStatus.SC_OK) {
                return null;
            }
            byte[] responseBody = httpGet.getResponseBody();
            // Decodes with the platform default charset, since none is given.
            return new String(responseBody);
        } finally {
            // 释放连接
            httpGet.releaseConnection();
        }
    }

    /**
     * Returns the text between the first pre and the next post after it. Example: for
     * "<name>pH</name>" with pre "<name>", start is 0 + 6 = 6 and end is 8, giving "pH". When pre
     * is absent the result is null; when no post follows it, end is -1 and the result is the empty
     * string. A null xml throws NullPointerException.
     */
    private String getSubString(String xml, String pre, String post) {
        String str;
        if (xml.indexOf(pre) == -1) {
            str = null;
        } else {
            int start = xml.indexOf(pre) + pre.length();
            int end = xml.indexOf(post, start);
            if (start < 0 || end < 0 || start > end) {
                str = "";
            } else {
                str = xml.substring(start, end);
            }
        }
        return str;
    }

    /**
     * Collects the text between successive open and close markers, and returns null if any
     * argument is null. Open is passed as "<item" without the closing bracket, so each fragment
     * keeps the rest of the start tag: "<item>a</item>" yields ">a". Fields are then found by
     * their own tags inside that fragment.
     */
    protected List<String> subStringList(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        int x = 0;
        String t = "";
        do {
            // Each search starts one character past the previous match position, so the next match
            // is a later occurrence. The loop ends when no further open marker exists or its close
            // marker is missing.
            x = str.indexOf(open, x + 1);
            if (x == -1) {
                break;
            }
            int y = str.indexOf(close, x + open.length());
            if (y == -1) {
                break;
            }
            t = str.substring(x + open.length(), y);
            list.add(t);
        } while (StringUtils.isNotEmpty(t));
        return list;
    }
}
