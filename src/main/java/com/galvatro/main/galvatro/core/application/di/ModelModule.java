/*
 * Declares an empty module that adds no bindings to the graph.
 */
package com.galvatro.main.galvatro.core.application.di;

import dagger.Module;

@Module
public class ModelModule {
}
