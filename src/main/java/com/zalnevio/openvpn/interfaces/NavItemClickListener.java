/*
 * A callback that receives an integer identifying the clicked navigation item.
 */
package com.zalnevio.openvpn.interfaces;

public interface NavItemClickListener {
    void clickedItem(int which);
}
