// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the navigation command type.
package ru.terrakok.cicerone.commands;

/**
 * A navigation command that a {@link ru.terrakok.cicerone.Navigator} applies.
 */
public interface Command {
}
