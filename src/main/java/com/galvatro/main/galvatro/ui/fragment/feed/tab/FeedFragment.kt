/*
 * Declares an empty FeedFragment class with no members or supertype.
 */
package com.galvatro.main.galvatro.ui.fragment.feed.tab

class FeedFragment
