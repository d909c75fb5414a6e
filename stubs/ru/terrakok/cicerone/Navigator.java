// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the navigator that applies commands.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Turns navigation commands into screen changes (fragment transactions, activity starts).
 */
public interface Navigator {
    void applyCommand(Command command);
}
