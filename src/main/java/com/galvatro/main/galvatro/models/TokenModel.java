/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.galvatro.main.galvatro.models;

public class TokenModel {
}
