// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: passes commands to the
// navigator, keeping them while no navigator is set.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * Applies each command to the navigator that is set; while there is none, keeps the commands in order and applies
 * them when a navigator is set.
 */
class CommandBuffer implements NavigatorHolder {
    private final Queue<Command> pending = new ArrayDeque<>();
    private Navigator navigator;

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        // A command may remove the navigator (e.g. by finishing the activity): the rest then waits again.
        while (this.navigator != null && !pending.isEmpty()) {
            this.navigator.applyCommand(pending.poll());
        }
    }

    @Override
    public void removeNavigator() {
        navigator = null;
    }

    void executeCommand(Command command) {
        if (navigator != null) {
            navigator.applyCommand(command);
        } else {
            pending.add(command);
        }
    }
}
