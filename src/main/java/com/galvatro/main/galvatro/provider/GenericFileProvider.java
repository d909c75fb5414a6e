/*
 * Declares an empty subclass of the AndroidX FileProvider that keeps all of its inherited
 * behaviour unchanged.
 */
package com.galvatro.main.galvatro.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
