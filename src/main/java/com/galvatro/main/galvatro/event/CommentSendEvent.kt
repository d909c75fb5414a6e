/*
 * Defines an event carrying one post id; as a data class, events with equal ids are equal.
 */
package com.galvatro.main.galvatro.event

data class CommentSendEvent(val idPost: String)
