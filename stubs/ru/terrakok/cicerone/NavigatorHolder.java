// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: attaches and detaches the
// current navigator.
package ru.terrakok.cicerone;

/**
 * Holds the navigator of the screen that is in front. Commands sent while none is set wait until one is.
 */
public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
