// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the SystemMessage command.
package ru.terrakok.cicerone.commands;

/**
 * Asks the navigator to show a message to the user.
 */
public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SystemMessage{" + message + "}";
    }
}
