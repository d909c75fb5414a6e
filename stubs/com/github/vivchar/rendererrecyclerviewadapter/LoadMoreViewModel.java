// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar.rendererrecyclerviewadapter), not served by any
// registry here: the item that showLoadMore() puts at the end of the list.
package com.github.vivchar.rendererrecyclerviewadapter;

/**
 * The "loading more" row at the end of the list.
 */
public class LoadMoreViewModel implements ViewModel {
}
