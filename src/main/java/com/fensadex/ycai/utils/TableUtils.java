package com.fensadex.ycai.utils;

import com.fensadex.ycai.entity.MsgSSEObj;
import com.fensadex.ycai.entity.TableRowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class TableUtils {
    /**
     * 将 objs 列表转换为 rows 格式
     *
     * @param objs 原始数据（每个 obj 是一列）
     * @return 转换后的 rows 格式
     */
    public static List<TableRowData> convertToRows(List<MsgSSEObj.ObjData> objs) throws JSONException {
        // 1. 按 `sort` 排序（确保列顺序正确）
        Collections.sort(objs, Comparator.comparingInt(o -> o.sort));

        // 2. 转换 objs → rows（二维表格）
        List<TableRowData> rows = new ArrayList<>();
        // An empty list throws here. A column with fewer values than the first one throws in the
        // loop below.
        int rowCount = objs.get(0).values.size(); // 假设所有列的值数量相同

        // 2.1 添加数据行
        for (int i = 0; i < rowCount; i++) {
            List rowValues = new ArrayList<>();
            for (MsgSSEObj.ObjData obj : objs) {
                rowValues.add(obj.values.get(i));
            }
            rows.add(new TableRowData(rowValues));
        }

        // 2.2 添加标题行（从 obj 的 `name` 提取）
        List<String> headerValues = new ArrayList<>();
        for (MsgSSEObj.ObjData obj : objs) {
            headerValues.add(obj.name); // 提取列名作为标题
        }
        // Example: two columns with three values each give four rows, the header first.
        rows.add(0, new TableRowData(headerValues)); // 标题行插入到第一行
        return rows;
    }
}
