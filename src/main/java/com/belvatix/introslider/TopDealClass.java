/*
 * Holds one deal image string, null until setImg_deal is called.
 */
package com.belvatix.introslider;

public class TopDealClass {
    String imgDeal;

    public String getImg_deal() {
        return imgDeal;
    }

    public void setImg_deal(String img_deal) {
        this.imgDeal = img_deal;
    }
}
