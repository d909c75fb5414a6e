/*
 * Lets an implementer hand out a Cicerone Router through one getter.
 */
package com.galvatro.main.galvatro.interfaces;

import ru.terrakok.cicerone.Router;

public interface RouterProvider {

    Router getRouter();

}
