/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.galvatro.main.galvatro.event;

public class AvatarUpdateEvent {
}
