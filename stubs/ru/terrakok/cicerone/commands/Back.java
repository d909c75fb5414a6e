// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the Back command.
package ru.terrakok.cicerone.commands;

/**
 * Leaves the current screen.
 */
public class Back implements Command {
    @Override
    public String toString() {
        return "Back";
    }
}
