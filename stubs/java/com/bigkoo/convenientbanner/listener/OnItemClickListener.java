/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves: a tap on
 * a banner page, given the position of its data.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
