/*
 * Holds a label with an integer width and height, which are read-only here because no setter or
 * constructor assigns them.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class MediaSize {
    private String label;
    private int    width;
    private int    height;



    public String getLabel() {
        return this.label;
    }

    public int getHeight(){
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

}
