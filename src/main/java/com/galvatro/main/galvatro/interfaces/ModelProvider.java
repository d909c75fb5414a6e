/*
 * Declares no members, so implementing it adds only a marker type.
 */
package com.galvatro.main.galvatro.interfaces;

public interface ModelProvider {
}
