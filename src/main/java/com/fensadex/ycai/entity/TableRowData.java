/*
 * One table row, holding the list of cell strings it was given.
 */
package com.fensadex.ycai.entity;

import java.util.List;

public class TableRowData {

    public List<String> cells;

    public TableRowData(List<String> cells) {
        this.cells = cells;
    }
}
