/*
 * Holds one column's content for FMCColumns: the components stacked in it and a divisor that
 * FMCColumns turns into the column's layout weight as 12 / columnPercente.
 */
package com.weltetix.mobile.core.columns;

import com.weltetix.mobile.core.FMCComponent;

import java.util.ArrayList;

public class ColumnsComponents {
    /**
     * Must be non-zero; for example, 3 gives weight 4 and 12 gives weight 1.
     */
    public int columnPercente;
    public ArrayList<FMCComponent> components;

    public ColumnsComponents(ArrayList<FMCComponent> components,int columnPercente) {
        this.components=components;
        this.columnPercente=columnPercente;
    }

    public int getColumnPercente() {
        return columnPercente;
    }

    public ArrayList<FMCComponent> getComponents() {
        return components;
    }

    public void setColumnPercente(int columnPercente) {
        this.columnPercente = columnPercente;
    }

    public void setComponents(ArrayList<FMCComponent> components) {
        this.components = components;
    }
}
