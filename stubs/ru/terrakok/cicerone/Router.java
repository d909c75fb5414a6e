// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the router that screens call.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Turns navigation calls into commands and hands them to the command buffer.
 */
public class Router {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    private void executeCommand(Command command) {
        commandBuffer.executeCommand(command);
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommand(new Forward(screenKey, data));
    }

    /** Clears the chain down to the root and puts the screen in the root's place. */
    public void newRootScreen(String screenKey) {
        newRootScreen(screenKey, null);
    }

    public void newRootScreen(String screenKey, Object data) {
        executeCommand(new BackTo(null));
        executeCommand(new Replace(screenKey, data));
    }

    /** Goes back to the root and opens the screen on top of it. */
    public void newScreenChain(String screenKey, Object data) {
        executeCommand(new BackTo(null));
        executeCommand(new Forward(screenKey, data));
    }

    /** Puts the screen in place of the current one. */
    public void replaceScreen(String screenKey, Object data) {
        executeCommand(new Replace(screenKey, data));
    }

    /** Goes back to the screen with this key (null: the root). */
    public void backTo(String screenKey) {
        executeCommand(new BackTo(screenKey));
    }

    /** Leaves the current screen. */
    public void exit() {
        executeCommand(new Back());
    }
}
