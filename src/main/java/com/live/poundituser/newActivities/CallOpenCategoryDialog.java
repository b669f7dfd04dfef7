/*
 * Declares one callback that receives an id, a name, a title and a description.
 */
package com.live.poundituser.newActivities;

public interface CallOpenCategoryDialog {
    public void callOpenDialog(int id,String name,String title,String description);
}
