/*
 * Keeps a list of the SlideLayout instances reported as open, so that opening one can close the
 * others. onChange keeps the list in step, and closeOthers and closeAll act on it and then reset
 * it.
 */
package org.welnovel.ui.myviews.slidelayout;

import java.util.ArrayList;
import java.util.List;

public class SlideLayoutManager {
    private List<SlideLayout> slides = new ArrayList<>();
    public boolean isMoving;
    public SlideLayoutManager(){
    }

    /**
     * If the same layout is reported open twice, it gets two entries, and each close event removes
     * only one of them.
     */
    public void onChange(SlideLayout slideLayout, boolean isOpen){
        if(isOpen){
            slides.add(slideLayout);
        }else{
            slides.remove(slideLayout);
        }
    }

    /**
     * Closes every tracked layout except the given one, then leaves it as the only entry. If the
     * list is empty, nothing is added.
     */
    public void closeOthers(SlideLayout slideLayout){
        if(slides != null && slides.size() > 0){
            for(SlideLayout slide : slides){
                if(slide != null && slide != slideLayout){
                    slide.close();
                }
            }
            slides.clear();
            slides.add(slideLayout);
        }
    }

    /**
     * This uses restore rather than close on each tracked layout, then empties the list.
     */
    public void closeAll() {
        if(slides != null && slides.size() > 0){
            for(SlideLayout slide : slides){
                if(slide != null){
                    slide.restore();
                }
            }
            slides.clear();
        }
    }
}
