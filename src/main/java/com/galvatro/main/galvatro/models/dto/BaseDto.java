package com.galvatro.main.galvatro.models.dto;

import java.io.Serializable;

/**
 * Each subclass must supply a string identifier through getId().
 */
public abstract class BaseDto implements Serializable {
    public abstract String getId();
}
