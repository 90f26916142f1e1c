/*
 * Serializable payload of one stream message: record id, title, answer, a raw JSON string in
 * odata, button and type codes, and paged table columns in data.
 */
package com.fensadex.ycai.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tangxg.libcommon.utils.TLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgSSEObj implements Serializable {

    public String recordId;
    public String title;
    public String answer;
    public String odata;
    public int buttonType;
    public int type;
    public int size;//当前页
    public List<ObjData> data;


    public static class ObjData implements Serializable {
        public String name;//标题
        public int sort;
        public List<String> values; //每页数据内容
    }


    /**
     * Parses odata as a JSON array of objects, returning each as a map and logging every key and
     * value. Null or empty odata returns null, not an empty list. For example, odata [{"a":1}]
     * yields one map, logged as "a = 1".
     */
    public List<Map<String, Object>> parseOdata() {
        if (TextUtils.isEmpty(odata)) return null;
        JSONArray jsonArray = JSON.parseArray(odata);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.getJSONObject(i));
        }
        for (Map<String, Object> map : list) {
            TLog.info("--------");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                TLog.info(entry.getKey() + " = " + entry.getValue());
            }
        }
        return list;
    }

}
