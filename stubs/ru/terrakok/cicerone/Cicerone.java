// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), not served by any registry here: the entry point that pairs a
// router with its navigator holder.
package ru.terrakok.cicerone;

/**
 * Owns one router; its navigator holder receives the router's commands.
 */
public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }

    public T getRouter() {
        return router;
    }
}
