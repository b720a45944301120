/*
 * Extends FlowComponent with cellAlignment and its own rows, columnsNum and rowsNum, which hide
 * the parent's same-named fields. The overridden count accessors use these copies, while direct
 * field access through a FlowComponent-typed reference reaches the parent's fields.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

public class FlowTableComponent extends FlowComponent{
    public ArrayList<ArrayList<FlowComponent>> rows;
    public int columnsNum;
    public int rowsNum;
    public String cellAlignment;

    public String getCellAlignment() {
        return cellAlignment;
    }

    @Override
    public int getColumnsNum() {
        return columnsNum;
    }

    @Override
    public int getRowsNum() {
        return rowsNum;
    }

    public void setCellAlignment(String cellAlignment) {
        this.cellAlignment = cellAlignment;
    }

    @Override
    public void setColumnsNum(int columnsNum) {
        this.columnsNum = columnsNum;
    }

    @Override
    public void setRowsNum(int rowsNum) {
        this.rowsNum = rowsNum;
    }
}
