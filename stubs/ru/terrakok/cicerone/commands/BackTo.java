// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the BackTo command.
package ru.terrakok.cicerone.commands;

/**
 * Goes back to the screen with the given key; a null key means the root screen.
 */
public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }

    @Override
    public String toString() {
        return "BackTo{" + screenKey + "}";
    }
}
