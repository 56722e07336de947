/*
 * Stand-in for com.rance.library.ButtonEventListener (the library is not served here): what a
 * SectorMenuButton tells of taps on its sub-buttons and of opening and closing.
 */
package com.rance.library;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
