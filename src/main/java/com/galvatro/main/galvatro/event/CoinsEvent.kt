/*
 * Defines an empty marker event class that carries no data.
 */
package com.galvatro.main.galvatro.event

class CoinsEvent
