/*
 * Contract letting a drag grid move an item between positions and hide one item.
 */
package com.galmelio.adapter;

public interface DragGridBaseAdapter {  
	  
    /** 
     * 重新排列数据 
     *  
     * @param oldPosition 
     * @param newPosition 
     */  
    public void reorderItems(int oldPosition, int newPosition);
    
    public void setHideItem(int hidePosition);
}
