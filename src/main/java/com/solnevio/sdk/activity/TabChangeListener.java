/*
 * Callback contract for showing or hiding a tab bar, with four extra integers.
 */
package com.solnevio.sdk.activity;

public interface TabChangeListener {
    public void showTabs( boolean show, int game, int cards, int raider ,int solnevio );
}
