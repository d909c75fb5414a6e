/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.domain

class StreamPageInteractor
