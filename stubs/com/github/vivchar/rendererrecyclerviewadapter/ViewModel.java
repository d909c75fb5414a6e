// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: the marker type of the items that the adapter shows.
package com.github.vivchar.rendererrecyclerviewadapter;

/**
 * An item of a {@link RendererRecyclerViewAdapter}; the renderer registered for its class draws it.
 */
public interface ViewModel {
}
